// Stand-in for material-intro-screen: MaterialIntroActivity, slides in a pager above back/next buttons;
// arriving on the blank page after the last slide finishes the intro.
package agency.tango.materialintroscreen;

import agency.tango.materialintroscreen.widgets.SwipeableViewPager;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

public class MaterialIntroActivity extends AppCompatActivity {

    private final List<SlideFragment> slides = new ArrayList<>();
    private SwipeableViewPager viewPager;
    private LinearLayout buttonsBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewPager = new SwipeableViewPager(this);
        viewPager.setId(ViewCompat.generateViewId());
        Button btnBack = new Button(this);
        btnBack.setText("قبلی");
        Button btnNext = new Button(this);
        btnNext.setText("بعدی");
        buttonsBar = new LinearLayout(this);
        buttonsBar.addView(btnBack, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        buttonsBar.addView(btnNext, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(viewPager, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        root.addView(buttonsBar, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // This stub builds only a pager above two plain back and next buttons; the library's own
        // activity also draws a page indicator and can show a skip button.
        setContentView(root);

        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return position < slides.size() ? slides.get(position) : new Fragment();
            }

            @Override
            public int getCount() {
                return slides.size() + 1;
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            int lastPosition;

            @Override
            public void onPageSelected(int position) {
                final int from = lastPosition;
                if (position > from && !slides.get(from).canMoveFurther()) {
                    showCantMoveFurther(slides.get(from));
                    // Posted, so the pager has finished its own move first.
                    viewPager.post(new Runnable() {
                        @Override
                        public void run() {
                            viewPager.setCurrentItem(from, true);
                        }
                    });
                    return;
                }
                lastPosition = position;
                if (position == slides.size()) {
                    finish();
                } else {
                    showColors(position);
                }
            }
        });
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = viewPager.getCurrentItem();
                if (slides.get(position).canMoveFurther())
                    viewPager.setCurrentItem(position + 1, true);
                else
                    showCantMoveFurther(slides.get(position));
            }
        });
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moveBackward();
            }
        });
    }

    public void addSlide(SlideFragment slide) {
        slides.add(slide);
        viewPager.getAdapter().notifyDataSetChanged();
        if (slides.size() == 1)
            showColors(0);
    }

    public SwipeableViewPager getViewPager() {
        return viewPager;
    }

    @Override
    public void onBackPressed() {
        if (viewPager.getCurrentItem() == 0)
            super.onBackPressed();
        else
            moveBackward();
    }

    private void moveBackward() {
        int position = viewPager.getCurrentItem();
        if (position > 0 && position < slides.size() && slides.get(position).canMoveBackward())
            viewPager.setCurrentItem(position - 1, true);
    }

    private void showCantMoveFurther(SlideFragment slide) {
        Toast.makeText(this, slide.cantMoveFurtherErrorMessage(), Toast.LENGTH_SHORT).show();
    }

    private void showColors(int position) {
        viewPager.setBackgroundColor(ContextCompat.getColor(this, slides.get(position).backgroundColor()));
        buttonsBar.setBackgroundColor(ContextCompat.getColor(this, slides.get(position).buttonsColor()));
    }
}
