/*
 * Builds a full-width popup whose content is a horizontal list of five fixed filter category
 * labels, and dims the owning activity's window while the popup is open. The constructor inflates
 * the layout and binds the views through init, so the list is filled before any show call.
 * showAsDropDown lowers the activity window alpha to 0.7, and dismiss sets it back to 1.0, so each
 * show needs a matching dismiss to undo the dimming.
 */
package com.belvitro.homework.examination;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belvitro.homework.R;
import com.example.examination.examination.adapter.FiltratePopupAdapter;

import java.util.ArrayList;
import java.util.List;

public class FiltratePopupWindow extends PopupWindow {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Window that is dimmed and restored. It may be null, in which case show and dismiss change
     * only the popup itself.
     */
    private Activity activity;
    @BindView(R.id.pop_window_recy)
    RecyclerView pop_window_recy;
    private FiltratePopupAdapter filtratePopupAdapter;


    public FiltratePopupWindow(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;
        inflater = LayoutInflater.from(this.context);
        init();
    }

    private void init() {
        // Inflated with no parent, so the root's own layout size is dropped and the width and
        // height set below apply instead.
        View view = inflater.inflate(R.layout.pop_window_filtrate, null);
        setContentView(view);
        // Must run after setContentView and before pop_window_recy is touched, because binding
        // fills that field from the inflated view; until then it is null.
        ButterKnife.bind(this,view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Not focusable and not outside-touchable, so taps outside the popup do not close it; it
        // closes only through dismiss.
        setFocusable(false);
        ColorDrawable colorDrawable = new ColorDrawable(75000000);
        setBackgroundDrawable(colorDrawable);
        setOutsideTouchable(false);
        filtratePopupAdapter = new FiltratePopupAdapter(context);
        List<String> list=new ArrayList<>();
        list.add("知识点");
        list.add("难易度");
        list.add("题目类型");
        list.add("题类");
        list.add("教辅品牌");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false);
        pop_window_recy.setLayoutManager(linearLayoutManager);
        pop_window_recy.setAdapter(filtratePopupAdapter);
        // The labels are handed over after the adapter is attached, giving one horizontal item per
        // entry.
        filtratePopupAdapter.setList(list);
    }

    // Dims the activity window while the popup is shown.
    @Override
    public void showAsDropDown(View parent) {
        // Skipped while the activity is finishing so its window is left alone; the popup is still
        // shown.
        if (activity != null && !activity.isFinishing()) {
            WindowManager.LayoutParams params = activity.getWindow().getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            params.alpha = 0.7f;
            activity.getWindow().setAttributes(params);
        }
        super.showAsDropDown(parent);
    }

    @Override
    public void dismiss() {
        // Sets full opacity even when the popup was shown during finishing, when alpha was never
        // lowered; that is harmless because 1.0 is the normal value.
        if (null != activity && !activity.isFinishing()) {
            WindowManager.LayoutParams params = activity.getWindow().getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            params.alpha = 1.0f;
            activity.getWindow().setAttributes(params);
        }
        super.dismiss();
    }

}
