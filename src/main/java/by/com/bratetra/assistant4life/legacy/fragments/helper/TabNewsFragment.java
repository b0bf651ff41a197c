/*
 * Hosts a pager with two tabs, StockFragment then NewsFragment, linked to a TabLayout that shows
 * their titles. newInstance stores in the arguments whether the news tab should open first. The
 * first onCreateView reads that flag and selects page 1 when it is true. The layout is built once,
 * and the same rootView is returned on later calls.
 */
package by.com.bratetra.assistant4life.legacy.fragments.helper;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import by.com.bratetra.assistant4life.R;
import by.com.bratetra.assistant4life.legacy.AppLog;
import by.com.bratetra.assistant4life.legacy.fragments.BaseFragment;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class TabNewsFragment extends BaseFragment {
    private View rootView;
    private boolean openNewsTab;

    private static final String TAG = "C";

    private void setUpPager(ViewPager viewPager) {
        // The child fragment manager makes the pages children of this fragment, so their lifecycle
        // follows it.
        TabAdapter adapter = new TabAdapter(getChildFragmentManager());
        // The order of addPage calls sets the indices: 0 is stock and 1 is news, which is why the
        // flag selects item 1.
        adapter.addPage(new StockFragment(), getString(R.string.menu_stock));
        adapter.addPage(new NewsFragment(), getString(R.string.menu_news));
        viewPager.setAdapter(adapter);
    }

    public static TabNewsFragment newInstance(boolean openNewsTab) {
        Bundle args = new Bundle();
        // onCreateView reads the same key through getArguments() with no null check, so instances
        // must be created through this method.
        args.putBoolean("arg_screen_name", openNewsTab);
        TabNewsFragment fragment = new TabNewsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    protected String getScreenName() {
        return getString(R.string.menu_stock_and_news);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AppLog.log(TAG, "onCreateView");

        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_helper_tabnews, container, false);
            openNewsTab = getArguments().getBoolean("arg_screen_name", false);

            ViewPager viewPager = (ViewPager) rootView.findViewById(R.id.viewpager);
            setUpPager(viewPager);

            TabLayout tabLayout = (TabLayout) rootView.findViewById(R.id.result_tabs);
            // TabLayout takes its tab titles from the adapter's getPageTitle, in page order.
            tabLayout.setupWithViewPager(viewPager);

            if (openNewsTab) {
                viewPager.setCurrentItem(1);
            }
        }
        return rootView;
    }

    /**
     * Pages and titles sit in two parallel lists filled together by addPage, so index i of each
     * list belongs to the same tab. getItem returns the stored instance and does not create a new
     * one.
     */
    static class TabAdapter extends FragmentPagerAdapter {
        private final List<Fragment> fragments = new ArrayList<>();
        private final List<String> titles = new ArrayList<>();

        public TabAdapter(FragmentManager manager) {
            super(manager);
        }

        public void addPage(Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }
}
