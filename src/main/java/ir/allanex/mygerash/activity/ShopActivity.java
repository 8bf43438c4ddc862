/*
 * Shop screen with two swipeable tabs: position 0 holds ShopMainFragment and position 1 holds
 * ShopCategoryFragment. The pager adapter creates the fragments, and the tab strip takes its
 * labels from getPageTitle.
 */
package ir.allanex.mygerash.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import ir.allanex.mygerash.R;
import ir.allanex.mygerash.fragments.ShopCategoryFragment;
import ir.allanex.mygerash.fragments.ShopMainFragment;
import ir.allanex.mygerash.utility.AppSetting;

/**
 * The shop: its home tab and its categories tab.
 */
public class ShopActivity extends AppCompatActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.pager)
    ViewPager pager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Any position other than 0 yields the categories fragment. getCount keeps
                // positions to 0 and 1, so getItem, getCount and getPageTitle must change together
                // when a tab is added.
                return position == 0 ? ShopMainFragment.newInstance(0) : ShopCategoryFragment.newInstance(1);
            }

            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return position == 0 ? "فروشگاه" : "دسته بندی ها";
            }
        });
        tabs.setupWithViewPager(pager);
        // Fonts are applied after setupWithViewPager because that call creates the tab views.
        // Applying them earlier would miss the tab labels.
        AppSetting.overrideFonts(this, tabs);
    }
}
