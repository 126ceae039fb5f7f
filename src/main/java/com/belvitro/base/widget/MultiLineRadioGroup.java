/*
 * Keeps a single RadioButton checked among buttons nested at any depth. Each added view passes
 * through hookButtons, which gives every RadioButton an id and points its check changes at one
 * shared childListener. That listener, check and clearCheck all end in setCheckedButton, which
 * unchecks the old button, checks the new one and tells the group listener. The group keeps its
 * own checkedId and listener, and the RadioGroup accessors are overridden to read them.
 */
package com.belvitro.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

/**
 * RadioGroup whose RadioButtons may sit in nested rows (any depth), still only one checked at a
 * time. The listener gets the checked button's id.
 */
public class MultiLineRadioGroup extends RadioGroup {
    private OnCheckedChangeListener onCheckedChangeListener;
    private int checkedId = View.NO_ID;
    /**
     * Raised by setStateOf while it changes a button, so the callback that change fires does not
     * run setCheckedButton again.
     */
    private boolean protectFromCheckedChange;

    private final CompoundButton.OnCheckedChangeListener childListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (protectFromCheckedChange) {
                return;
            }
            if (isChecked) {
                setCheckedButton(buttonView.getId());
            } else if (buttonView.getId() == checkedId) {
                checkedId = View.NO_ID;
            }
        }
    };

    public MultiLineRadioGroup(Context context) {
        super(context);
    }

    public MultiLineRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        // Runs only when a view is added here, so it reaches only the descendants that view holds
        // at that moment.
        hookButtons(child);
    }

    /**
     * RadioGroup wires its direct RadioButtons to itself when they are added; this puts every
     * button, nested ones included, on this group's listener instead.
     */
    private void hookButtons(View view) {
        if (view instanceof RadioButton) {
            RadioButton button = (RadioButton) view;
            // setCheckedButton and findViewById work by id, so a button without one gets a
            // generated id.
            if (button.getId() == View.NO_ID) {
                button.setId(View.generateViewId());
            }
            button.setOnCheckedChangeListener(childListener);
            // A button already checked becomes the group's choice. If several are, each later one
            // unchecks the one before, so the last one hooked wins.
            if (button.isChecked()) {
                setCheckedButton(button.getId());
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                hookButtons(group.getChildAt(i));
            }
        }
    }

    private void setCheckedButton(int id) {
        // Checking the current id again returns here, so check(5) twice gives one callback.
        if (id == checkedId) {
            return;
        }
        if (checkedId != View.NO_ID) {
            setStateOf(checkedId, false);
        }
        checkedId = id;
        if (id != View.NO_ID) {
            setStateOf(id, true);
        }
        if (onCheckedChangeListener != null) {
            onCheckedChangeListener.onCheckedChanged(this, id);
        }
    }

    private void setStateOf(int id, boolean checked) {
        // findViewById searches every descendant, so buttons inside nested rows are found.
        View view = findViewById(id);
        if (view instanceof RadioButton) {
            protectFromCheckedChange = true;
            ((RadioButton) view).setChecked(checked);
            protectFromCheckedChange = false;
        }
    }

    @Override
    public void check(int id) {
        setCheckedButton(id);
    }

    @Override
    public void clearCheck() {
        setCheckedButton(View.NO_ID);
    }

    @Override
    public int getCheckedRadioButtonId() {
        return checkedId;
    }

    @Override
    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        // Stored here rather than passed to RadioGroup, so only setCheckedButton ever calls it.
        this.onCheckedChangeListener = listener;
    }
}
