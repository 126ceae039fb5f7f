/*
 * Shows a PopupWindow of tappable speed rows that setDatas builds into a vertical LinearLayout.
 * setDatas runs before showAsPullUp, which measures that container to place the panel above its
 * anchor. Each row's click passes its index in the list to the single registered listener. The
 * panel does not dismiss itself on a tap.
 */
package com.belvitro.base.widget.rate;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Pop-up list of playback speeds. The current speed is highlighted; a tap reports the tapped
 * position to the registered listener (which dismisses the panel itself).
 */
public class RatePanel extends PopupWindow {

    public interface OnDefinitionClickListener {
        void onItemClick(int position);
    }

    private static final int COLOR_SELECTED = 0xFF27C08C;
    private final Context mContext;
    private final LinearLayout mContainer;
    private OnDefinitionClickListener mListener;

    public RatePanel(Context context) {
        super(context);
        mContext = context;
        mContainer = new LinearLayout(context);
        mContainer.setOrientation(LinearLayout.VERTICAL);
        setContentView(mContainer);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // With a background drawable set and outside touches allowed, PopupWindow dismisses on a
        // touch outside the panel.
        setBackgroundDrawable(new ColorDrawable(0));
    }

    public void registOnClickListener(OnDefinitionClickListener listener) {
        // Only one listener is kept; a later call replaces it.
        this.mListener = listener;
    }

    /**
     * Fills the list with rates, highlighting current. style "1" shows light text on a dark panel
     * (for the audio player), any other value dark text on a light panel.
     */
    public void setDatas(ArrayList<String> rates, String current, String style) {
        // Old rows are removed, so repeated calls rebuild the list rather than add to it.
        mContainer.removeAllViews();
        boolean dark = "1".equals(style);
        mContainer.setBackgroundColor(dark ? 0xCC000000 : 0xFFFFFFFF);
        int padH = dp(20);
        int padV = dp(10);
        // A null list gives an empty panel.
        List<String> list = rates == null ? new ArrayList<String>() : rates;
        for (int i = 0; i < list.size(); i++) {
            final int position = i;
            String rate = list.get(i);
            TextView item = new TextView(mContext);
            item.setText(rate);
            item.setGravity(Gravity.CENTER);
            item.setPadding(padH, padV, padH, padV);
            item.setTextSize(14);
            // Matched by string equality. A null current highlights nothing, and every entry equal
            // to current is highlighted.
            boolean selected = rate != null && rate.equals(current);
            item.setTextColor(selected ? COLOR_SELECTED : (dark ? 0xFFFFFFFF : 0xFF333333));
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onItemClick(position);
                    }
                }
            });
            mContainer.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * Shows the panel above anchor, centred on it.
     */
    public void showAsPullUp(View anchor) {
        // UNSPECIFIED specs let the container report its natural size before it is shown, which
        // the offsets need.
        mContainer.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // showAsDropDown places the panel below the anchor, so moving it up by both heights puts
        // its bottom at the anchor's top. Anchor 100×40 with panel 160×200 gives xOff -30 and yOff
        // -240.
        int xOff = (anchor.getWidth() - mContainer.getMeasuredWidth()) / 2;
        int yOff = -(anchor.getHeight() + mContainer.getMeasuredHeight());
        showAsDropDown(anchor, xOff, yOff);
    }

    private int dp(int value) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 10 dp at density 1.75 is 17.5,
        // which becomes 18.
        return (int) (value * mContext.getResources().getDisplayMetrics().density + 0.5f);
    }
}
