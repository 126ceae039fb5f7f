/*
 * Wraps a PopupWindow listing PlayFragment.playVideoIds, with the row at selectedPosition drawn in
 * the highlight color. Callers set the selection, call refreshView to redraw, and handle taps
 * through the listener given to setItem, whose position indexes the same data.
 */
package com.belvitro.ccplayer.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.belvitro.ccplayer.R;
import com.belvitro.ccplayer.play.PlayFragment;

/**
 * List of the module's videos (PlayFragment.playVideoIds) dropped over the player; the playing one
 * is marked.
 */
public class PlayChangeVideoPopupWindow {
    private final PopupWindow popupWindow;
    private final ListView listView;
    private final ArrayAdapter<String> adapter;
    /**
     * -1 means no row is highlighted.
     */
    private int selectedPosition = -1;

    public PlayChangeVideoPopupWindow(Context context, int height) {
        View view = LayoutInflater.from(context).inflate(R.layout.ccplayer_list_panel, null);
        listView = (ListView) view.findViewById(R.id.panel_list);
        // The adapter reads the shared playVideoIds, so refreshView is needed after that data
        // changes.
        adapter = new ArrayAdapter<String>(context, R.layout.ccplayer_list_panel_item, R.id.panel_item_text, PlayFragment.playVideoIds) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View item = super.getView(position, convertView, parent);
                ((TextView) item.findViewById(R.id.panel_item_text))
                        .setTextColor(position == selectedPosition ? Color.parseColor("#ffc602") : Color.WHITE);
                return item;
            }
        };
        listView.setAdapter(adapter);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, height);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable(context.getResources(), (Bitmap) null));
    }

    public void setItem(AdapterView.OnItemClickListener listener) {
        listView.setOnItemClickListener(listener);
    }

    /**
     * Only stores the position; it returns this so refreshView can be chained, and that call is
     * needed for the change to show.
     */
    public PlayChangeVideoPopupWindow setSelectedPosition(int position) {
        selectedPosition = position;
        return this;
    }

    public void refreshView() {
        adapter.notifyDataSetChanged();
    }

    public void showAsDropDown(View parent) {
        // The offsets move the popup from below the anchor to its right side, with top edges
        // aligned: a 200×100 anchor shifts it 200 right and 100 up.
        popupWindow.showAsDropDown(parent, parent.getWidth(), -parent.getHeight());
    }

    public void dismiss() {
        // Does nothing when the popup is not showing.
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }
}
