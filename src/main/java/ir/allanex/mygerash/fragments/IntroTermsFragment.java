/*
 * Terms slide for a material intro screen that lets the user move on only once the accept checkbox
 * is checked. onCreateView inflates and binds the layout, applies the app's fonts, and adds touch
 * listeners to the scroll view and the checkbox. On each touch those listeners set whether the
 * host's view pager may swipe right, based on canMoveFurther. Going back from this slide is always
 * refused, and the bindings are released in onDestroyView.
 */
package ir.allanex.mygerash.fragments;

import agency.tango.materialintroscreen.MaterialIntroActivity;
import agency.tango.materialintroscreen.SlideFragment;
import agency.tango.materialintroscreen.widgets.SwipeableViewPager;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import ir.allanex.mygerash.R;
import ir.allanex.mygerash.utility.AppSetting;

public class IntroTermsFragment extends SlideFragment {

    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.cbAccept)
    CheckBox cbAccept;
    @BindView(R.id.tv)
    TextView tv;
    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_intro_terms, container, false);
        unbinder = ButterKnife.bind(this, v);
        AppSetting.overrideFonts(getActivity(), v);
        // The cast requires the host activity to be a MaterialIntroActivity; any other host fails
        // here with a ClassCastException.
        final SwipeableViewPager vp = ((MaterialIntroActivity) getActivity()).getViewPager();

        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // This recomputes swipe permission from the checkbox state on every touch event.
                if (canMoveFurther()) vp.setSwipingRightAllowed(true);
                else vp.setSwipingRightAllowed(false);
                // Returning false leaves the event unconsumed, so the scroll view still scrolls
                // and the checkbox still handles the touch itself.
                return false;
            }
        });

        cbAccept.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (canMoveFurther()) vp.setSwipingRightAllowed(true);
                else vp.setSwipingRightAllowed(false);
                return false;
            }
        });

        return v;
    }

    @Override
    public boolean canMoveFurther() {
        // Overrides the SlideFragment hook: advancing depends only on the checkbox. When it is
        // unchecked, the fixed message below is the error text.
        return cbAccept.isChecked();
    }

    @Override
    public String cantMoveFurtherErrorMessage() {
        return "لطفا با قوانین و شرایط موافقت کنید";
    }

    @Override
    public boolean canMoveBackward() {
        // Always false, so this slide never allows a move back to an earlier slide.
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after the superclass teardown and nulls the bound views. Any later touch handling
        // must not rely on them.
        unbinder.unbind();
    }

    @Override
    public int backgroundColor() {
        return R.color.colorPrimary;
    }

    @Override
    public int buttonsColor() {
        return R.color.colorPrimaryDark;
    }
}
