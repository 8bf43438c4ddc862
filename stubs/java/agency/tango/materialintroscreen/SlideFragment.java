// Stand-in for material-intro-screen: SlideFragment, a slide of a MaterialIntroActivity.
package agency.tango.materialintroscreen;

import android.support.v4.app.Fragment;

public abstract class SlideFragment extends Fragment {

    public abstract boolean canMoveFurther();

    public abstract String cantMoveFurtherErrorMessage();

    public abstract boolean canMoveBackward();

    // Colour resource ids.
    public abstract int backgroundColor();

    public abstract int buttonsColor();
}
