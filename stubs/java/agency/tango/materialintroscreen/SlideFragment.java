// Stand-in for material-intro-screen: SlideFragment, a slide of a MaterialIntroActivity.
package agency.tango.materialintroscreen;

import android.support.v4.app.Fragment;

public class SlideFragment extends Fragment {

    public boolean canMoveFurther() {
        return true;
    }

    public String cantMoveFurtherErrorMessage() {
        return "لطفا این مرحله را کامل کنید";
    }

    public boolean canMoveBackward() {
        return true;
    }

    // Colour resource ids.
    public int backgroundColor() {
        return android.R.color.white;
    }

    public int buttonsColor() {
        return android.R.color.black;
    }
}
