/*
 * Checks the project's FragmentPagerAdapter when a page's fragment is replaced in the backing
 * list. Because getItemPosition returns POSITION_NONE, notifyDataSetChanged makes the pager drop
 * the old fragment and ask for the item again. The new fragment must end up added and the old one
 * removed.
 */
package com.belvitro.base.widget;

import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FragmentPagerAdapterTest {

    /**
     * A minimal page whose view is an empty FrameLayout.
     */
    public static class PageFragment extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return new FrameLayout(inflater.getContext());
        }
    }

    @Test
    public void aFragmentSwappedInTheListShowsAfterNotify() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ViewPager pager = new ViewPager(activity);
        // The pager needs a view id because its fragments are attached to the container with that
        // id.
        pager.setId(View.generateViewId());
        activity.setContentView(pager);
        final List<Fragment> pages = new ArrayList<>();
        pages.add(new PageFragment());
        // The adapter reads the mutable pages list on every call, so replacing an entry changes
        // what getItem returns.
        FragmentPagerAdapter adapter = new FragmentPagerAdapter(activity.getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return pages.get(position);
            }

            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public int getItemPosition(Object object) {
                // POSITION_NONE treats every existing page as removed whenever the data set
                // changes.
                return PagerAdapter.POSITION_NONE;
            }
        };
        pager.setAdapter(adapter);
        // Runs the pending fragment transactions so that isAdded reflects the first page.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment first = pages.get(0);
        assertTrue(first.isAdded());

        Fragment second = new PageFragment();
        pages.set(0, second);
        // The pager looks at its items again and removes the fragment it no longer finds.
        adapter.notifyDataSetChanged();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(second.isAdded());
        // The replaced fragment is removed from the fragment manager.
        assertFalse(first.isAdded());
    }
}
