/*
 * Robolectric tests drive FlowTagLayout with a fixed three-tag adapter and check which tags it
 * selects, what it reports and where it lays tags out. setUp builds a real activity as the Context
 * and a fresh layout for each test. It registers a listener that appends every reported selection
 * list to the shared selections field, so a test reads its n-th report as selections.get(n). Each
 * test picks the check or show mode first, then sets the adapter and notifies it, and only then
 * inspects, clicks or measures the children.
 */
package com.belvitro.base.widget.flowtab;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class FlowTagLayoutTest {

    private Activity activity;
    private FlowTagLayout layout;
    /**
     * JUnit creates a new test instance for each method, so this list starts empty in every test.
     */
    private final List<List<Integer>> selections = new ArrayList<>();

    /** Three tags; position 1 is the default of single-check mode. */
    private static class TagAdapter extends BaseAdapter implements OnInitSelectedPosition {
        @Override
        public int getCount() {
            return 3;
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView tv = new TextView(parent.getContext());
            tv.setText("tag" + position);
            return tv;
        }

        /**
         * Positions 0 and 2 answer true here (position % 2 == 0); the multi-check test relies on
         * them being checked before any tap.
         */
        @Override
        public boolean isSelectedPosition(int position) {
            return position % 2 == 0;
        }

        @Override
        public boolean isFirstSelectedPosition(int position) {
            return position == 1;
        }
    }

    @Before
    public void setUp() {
        // setup() runs the activity through create, start and resume, so the layout gets a live
        // Context.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        layout = new FlowTagLayout(activity);
        layout.setOnTagSelectListener(new OnTagSelectListener() {
            @Override
            public void onItemSelect(FlowTagLayout parent, List<Integer> selectedList) {
                selections.add(selectedList);
            }
        });
    }

    @Test
    public void singleCheckStartsOnTheFirstSelectedPositionAndTogglesOnTap() {
        // Mode 1 is single check: at most one tag is selected, starting from the adapter's
        // isFirstSelectedPosition.
        layout.setTagCheckedMode(1);
        TagAdapter adapter = new TagAdapter();
        layout.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        // Position 1 starts selected even though isSelectedPosition is true only for 0 and 2, so
        // single-check mode follows isFirstSelectedPosition alone.
        assertTrue(layout.getChildAt(1).isSelected());
        assertFalse(layout.getChildAt(0).isSelected());

        // Tapping another tag moves the single selection: the report is [2] and tag 1 loses its
        // selected state.
        layout.getChildAt(2).performClick();
        assertEquals(Arrays.asList(2), selections.get(0));
        assertTrue(layout.getChildAt(2).isSelected());
        assertFalse(layout.getChildAt(1).isSelected());

        // Tapping the already selected tag again clears it, and the second report is an empty list
        // rather than [2].
        layout.getChildAt(2).performClick();
        assertTrue(selections.get(1).isEmpty());
        assertFalse(layout.getChildAt(2).isSelected());
    }

    @Test
    public void multiCheckReportsEveryCheckedPosition() {
        // In mode 2, tags 0 and 2 are pre-checked by isSelectedPosition; tapping 1 adds it, so the
        // one report is [0, 1, 2].
        layout.setTagCheckedMode(2);
        TagAdapter adapter = new TagAdapter();
        layout.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        layout.getChildAt(1).performClick();

        assertEquals(Arrays.asList(0, 1, 2), selections.get(0));
    }

    @Test
    public void showModeFourPutsEveryTagOnItsOwnRow() {
        final List<Integer> rowTops = new ArrayList<>();
        layout.setOnItemChangeHeightListener(new FlowTagLayout.OnItemChangeHeightListener() {
            @Override
            public void onItemChangeHeight(int height, int position) {
                rowTops.add(height);
            }
        });
        // Show mode 4 stacks the tags one per row, whatever the available width.
        layout.setTagShowMode(4);
        TagAdapter adapter = new TagAdapter();
        layout.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // A width of exactly 1000 and an unspecified height let the layout choose its full content
        // height.
        layout.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        layout.layout(0, 0, 1000, layout.getMeasuredHeight());

        int rowHeight = layout.getChildAt(0).getMeasuredHeight();
        // Each child's tag holds its adapter position, so the third child carries 2.
        assertEquals(2, (int) (Integer) layout.getChildAt(2).getTag());
        // The listener gets each row's top in order: with equal rows of height h that is 0, h, 2h.
        assertEquals(Arrays.asList(0, rowHeight, 2 * rowHeight), rowTops);
        assertEquals(2 * rowHeight, (int) layout.getHeightArray().get(2));
        // Three rows of h give a total height of 3h.
        assertEquals(3 * rowHeight, layout.getResultHeight());
    }
}
