// Stand-in for material-intro-screen: SwipeableViewPager, a ViewPager whose touch swiping can be turned off.
package agency.tango.materialintroscreen.widgets;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;

public class SwipeableViewPager extends ViewPager {

    private boolean swipingRightAllowed = true;

    public SwipeableViewPager(Context context) {
        super(context);
    }

    // "Right" is towards the next slide; while it is not allowed, touch swipes are ignored. The pager
    // still sees every event but a move, which would start a drag, so its touch state is current
    // when swiping becomes allowed.
    public void setSwipingRightAllowed(boolean allowed) {
        swipingRightAllowed = allowed;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return !blocked(ev) && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return !blocked(ev) && super.onTouchEvent(ev);
    }

    private boolean blocked(MotionEvent ev) {
        return !swipingRightAllowed && ev.getActionMasked() == MotionEvent.ACTION_MOVE;
    }
}
