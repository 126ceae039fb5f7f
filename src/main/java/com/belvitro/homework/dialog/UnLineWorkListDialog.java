/*
 * Shows a dialog that lists offline homework items, one row per item with its title, question
 * count and deadline. Tapping a row passes the dialog and that item's thid to the result listener,
 * and tapping the item_unlinework_all view closes the dialog. The adapter reads both the context
 * and lists fields, so the dialog must be built with the three-argument constructor before it is
 * shown.
 */
package com.belvitro.homework.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.belvitro.homework.R;
import com.belvitro.homework.work.photo.UnLineWork;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.List;

/**
 * description：线下作业列表Dialog
 */

public class UnLineWorkListDialog  extends Dialog {

    /**
     * The same list object the caller passed in, which the adapter indexes directly by row
     * position.
     */
    private List<UnLineWork> lists;
    private Context context;

    private ListView listView;
    private AutoLinearLayout item_unlinework_all;

    private UnLineWorkAdapter adapter;
    /**
     * Holds the three TextViews of one row so that a recycled row is refilled without calling
     * findViewById again.
     */
    static class ViewHolder {
        private TextView item_unlinework_title;
        private TextView item_unlinework_num;
        private TextView item_unlinework_time;
    }



    public UnLineWorkListDialog(@NonNull Context context) {
        super(context);
    }

    public UnLineWorkListDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * The only constructor that sets context and lists, which getView and getCount both need.
     */
    public UnLineWorkListDialog(@NonNull Context context, int themeResId, List<UnLineWork> list) {
        super(context, themeResId);
        this.context = context;
        this.lists = list;
    }

    public interface OnResultListener{
        void onResult(UnLineWorkListDialog dialog, String thid);
    }

    /**
     * When this is null, a row tap only dismisses the dialog.
     */
    private OnResultListener onResultListener;

    public void setOnResultListener(OnResultListener onResultListener){
        this.onResultListener = onResultListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.work_dialog_unlinework);
        listView = (ListView) findViewById(R.id.unlinework_listview);
        item_unlinework_all = (AutoLinearLayout) findViewById(R.id.item_unlinework_all);

        adapter = new UnLineWorkAdapter();
        listView.setAdapter(adapter);
        item_unlinework_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // With a listener set, the dialog stays open and the listener decides whether to
                // dismiss it using the dialog it receives.
                if(onResultListener!=null){
                    onResultListener.onResult(UnLineWorkListDialog.this, lists.get(position).getThid());
                }else{
                    dismiss();
                }
            }
        });

    }

    /**
     * Serves rows straight from lists, so getCount and getItem follow that list's current
     * contents.
     */
    class UnLineWorkAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            return lists.size();
        }

        @Override
        public Object getItem(int position) {
            return lists.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row id is just the position, so ids are not stable if the list is reordered.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            View view;
            // A null convertView means there is no row to recycle, so a new row is inflated and
            // its holder is stored in the tag for later reuse.
            if(convertView == null){
                viewHolder = new ViewHolder();
                // Passing parent with false takes layout params from the ListView without
                // attaching the row, because the ListView attaches it itself.
                view = LayoutInflater.from(context).inflate(R.layout.work_item_unlinework, parent, false);
                view.setTag(viewHolder);
                viewHolder.item_unlinework_title = (TextView) view.findViewById(R.id.item_unlinework_title);
                viewHolder.item_unlinework_num = (TextView) view.findViewById(R.id.item_unlinework_num);
                viewHolder.item_unlinework_time = (TextView) view.findViewById(R.id.item_unlinework_time);
            }else{
                view = convertView;
                viewHolder = (ViewHolder) view.getTag();
            }

            viewHolder.item_unlinework_title.setText(lists.get(position).getTitle());
            // For example, a question_number of 5 is shown as "作业本共5题".
            viewHolder.item_unlinework_num.setText("作业本共"+lists.get(position).getQuestion_number()+"题");
            viewHolder.item_unlinework_time.setText(lists.get(position).getOvertime()+"截止");

            return view;
        }
    }

}
