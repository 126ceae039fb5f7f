/*
 * Shows a grid of gold-amount strings supplied by the caller, lets the user pick one, and passes
 * the picked string to a listener when the confirm button is tapped. onCreate inflates the layout
 * and preselects index 0. It also wires grid taps to update both goldNum and the adapter's
 * selection flags. The close view dismisses without reporting anything. The inner adapter reads
 * the dialog's lists and sels fields directly, so sels must hold one flag per list entry; onCreate
 * rebuilds it from the list size.
 */
package com.belvitro.questions.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.belvitro.questions.R;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;

/**
 * 选择金果
 */
public class AdmireDialog extends Dialog {

    /**
     * Set only by the three-argument constructor; the adapter uses it to inflate each grid cell.
     */
    private Context context;

    /**
     * 监听
     */
    public interface OnResultGoldNumListener {
        void onGoldNum(String num);
    }

    public OnResultGoldNumListener getOnResultGoldNumListener() {
        return onResultGoldNumListener;
    }

    public void setOnResultGoldNumListener(OnResultGoldNumListener onResultGoldNumListener) {
        this.onResultGoldNumListener = onResultGoldNumListener;
    }

    /**
     * Notified with the chosen string on confirm; when null, confirm only dismisses.
     */
    private OnResultGoldNumListener onResultGoldNumListener;

    private AutoRelativeLayout dialog_admire_x;
    private GridView dialog_admire_gv;
    private TextView dialog_admire_button;
    private ArrayList<String> lists;
    private AdmireAdapter adapter;
    /**
     * One flag per entry of lists; setSel keeps exactly one of them true, and getView reads it to
     * mark the selected cell.
     */
    private Boolean[] sels;

    public AdmireDialog(@NonNull Context context) {
        super(context);
    }

    /**
     * Last chosen value; onCreate starts it at lists.get(0) and each grid tap replaces it, so
     * confirming without a tap reports the first entry.
     */
    private String goldNum;

    /**
     * The list reference is stored as given, and the adapter reads it later when the grid draws
     * its cells.
     */
    public AdmireDialog(@NonNull Context context, int themeResId, ArrayList<String> lists) {
        super(context, themeResId);
        this.context = context;
        this.lists = lists;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.questions_dialog_admire);
        dialog_admire_x = (AutoRelativeLayout) this.findViewById(R.id.dialog_admire_x);
        dialog_admire_gv = (GridView) this.findViewById(R.id.dialog_admire_gv);
        dialog_admire_button = (TextView) this.findViewById(R.id.dialog_admire_button);
        dialog_admire_x.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        dialog_admire_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onResultGoldNumListener != null) {
                    // The listener receives the entry's text from lists, not its index.
                    onResultGoldNumListener.onGoldNum(goldNum);
                }
                dismiss();
            }
        });
        /**
         *  默认选种第0个
         */
        goldNum = lists.get(0);
        // A new Boolean array holds nulls, so the loop fills it with false before getView unboxes
        // an entry, which would otherwise throw.
        sels = new Boolean[lists.size()];
        for (int i = 0; i < sels.length; i++) {
            sels[i] = false;
        }
        adapter = new AdmireAdapter();
        dialog_admire_gv.setAdapter(adapter);
        // Called after setAdapter so the first draw already highlights the cell that matches
        // goldNum.
        adapter.setSel(0);
        dialog_admire_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                goldNum = lists.get(position);
                adapter.setSel(position);
            }
        });


    }


    /**
     * gridview adapter
     */
    class AdmireAdapter extends BaseAdapter {

        @Override
        public int getCount() {

            // A null list gives zero cells instead of throwing.
            return lists == null ?
                    0 :
                    lists.size();
        }

        @Override
        public Object getItem(int position) {
            return lists.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            View v = convertView;
            if (v == null) {
                viewHolder = new ViewHolder();
                // Passing the parent with false takes layout params from the grid without
                // attaching the view, which the grid does itself.
                v = LayoutInflater.from(context).inflate(R.layout.questions_item_admire, parent, false);
                viewHolder.item_admire_all = (AutoRelativeLayout) v.findViewById(R.id.item_admire_all);
                viewHolder.item_admire_tv = (TextView) v.findViewById(R.id.item_admire_tv);
                v.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) v.getTag();
            }
            if (sels[position]) {
                viewHolder.item_admire_all.setSelected(true);
            } else {
                viewHolder.item_admire_all.setSelected(false);
            }
            viewHolder.item_admire_tv.setText(lists.get(position));
            return v;
        }

        class ViewHolder {
            private AutoRelativeLayout item_admire_all;
            private TextView item_admire_tv;
        }


        /**
         * Sets the flag for pos, clears all others, and redraws the grid. For example, with 4
         * items setSel(2) leaves false, false, true, false. A pos outside the range clears every
         * flag.
         */
        public void setSel(int pos) {
            for (int i = 0; i < sels.length; i++) {
                if (pos == i) {
                    sels[i] = true;
                } else {
                    sels[i] = false;
                }
            }
            notifyDataSetChanged();
        }
    }
}
