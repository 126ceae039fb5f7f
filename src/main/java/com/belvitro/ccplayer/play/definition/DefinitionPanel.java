/*
 * Shows a list of definition names in a popup whose bottom edge sits on the top of an anchor view.
 * setDatas stores the names and the current one and installs an adapter that colors the current
 * entry. showAsPullUp places the popup from the stored list's size and a fixed row height. A tap
 * on a row passes that row's text and position to the single registered listener. Call setDatas
 * before showAsPullUp, because both the rows and the position come from the stored list.
 */
package com.belvitro.ccplayer.play.definition;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.belvitro.ccplayer.R;

import java.util.List;

/**
 * Popup above the definition button that lists the video's definitions and marks the current one.
 */
public class DefinitionPanel extends PopupWindow {
    private final Context mContext;
    private final ListView mList;
    private List<String> mDatas;
    private String mCurrent;
    private OnDefinitionClickListener mListener;
    private int mItemHeight;

    public DefinitionPanel(Context context) {
        mContext = context;
        View root = LayoutInflater.from(context).inflate(R.layout.ccplayer_list_panel, null);
        mList = (ListView) root.findViewById(R.id.panel_list);
        // Row height is 44 dp in pixels (density 2.0 gives 88). It is used to work out the popup's
        // height before the popup is measured, so it must match the row layout for the popup to
        // meet the anchor.
        mItemHeight = (int) (44 * context.getResources().getDisplayMetrics().density);
        mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps with no listener registered are dropped; position indexes the list given to
                // setDatas, which is also the adapter's data.
                if (mListener != null) {
                    mListener.onItemClick(mDatas.get(position), position);
                }
            }
        });
        setContentView(root);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        // Being focusable and having a background drawable lets PopupWindow close the panel on
        // Back and on touches outside it.
        setBackgroundDrawable(new BitmapDrawable(context.getResources(), (Bitmap) null));
    }

    public void setDatas(List<String> datas, String current) {
        mDatas = datas;
        mCurrent = current;
        mList.setAdapter(new ArrayAdapter<String>(mContext, R.layout.ccplayer_list_panel_item, R.id.panel_item_text, datas) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                TextView text = (TextView) view.findViewById(R.id.panel_item_text);
                // Every entry equal to the current one gets the highlight color and the rest are
                // white; a null current highlights none.
                text.setTextColor(getItem(position).equals(mCurrent) ? Color.parseColor("#ffc602") : Color.WHITE);
                return view;
            }
        });
    }

    /**
     * Opens above the anchor, one row per entry.
     */
    public void showAsPullUp(View anchor) {
        int[] xy = new int[2];
        anchor.getLocationOnScreen(xy);
        // Example: an anchor top at y=1000 with three entries of 88 px gives y=1000-264=736. With
        // no list set, one row is assumed.
        int rows = mDatas == null ? 1 : mDatas.size();
        showAtLocation(anchor, Gravity.NO_GRAVITY, xy[0], xy[1] - mItemHeight * rows);
    }

    public void registOnClickListener(OnDefinitionClickListener listener) {
        mListener = listener;
    }

    public interface OnDefinitionClickListener {
        void onItemClick(String text, int position);
    }
}
