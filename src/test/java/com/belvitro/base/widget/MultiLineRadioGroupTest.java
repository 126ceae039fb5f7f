/*
 * Checks that MultiLineRadioGroup keeps radio buttons mutually exclusive when each one sits in its
 * own nested LinearLayout row. A plain RadioGroup only links buttons that are its direct children.
 * Clicking one button and then the other should leave only the second checked and report both
 * changes.
 */
package com.belvitro.base.widget;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MultiLineRadioGroupTest {

    @Test
    public void buttonsInDifferentRowsStayMutuallyExclusive() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MultiLineRadioGroup group = new MultiLineRadioGroup(activity);
        LinearLayout row1 = new LinearLayout(activity);
        LinearLayout row2 = new LinearLayout(activity);
        RadioButton a = new RadioButton(activity);
        RadioButton b = new RadioButton(activity);
        // Fixed ids, so the checked id and the listener's arguments can be compared with known
        // values.
        a.setId(101);
        b.setId(102);
        row1.addView(a);
        row2.addView(b);
        // Only the rows are direct children of the group; the buttons are one level further down.
        group.addView(row1);
        group.addView(row2);
        final List<Integer> checked = new ArrayList<>();
        // Records every checked id that the group reports, in order.
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                checked.add(checkedId);
            }
        });

        a.performClick();
        // Clicking b should uncheck a even though the two buttons are in different rows.
        b.performClick();

        assertFalse(a.isChecked());
        assertTrue(b.isChecked());
        assertEquals(102, group.getCheckedRadioButtonId());
        // One report for each click, and the first of them is a's id, 101.
        assertEquals(2, checked.size());
        assertEquals(101, (int) checked.get(0));
    }
}
