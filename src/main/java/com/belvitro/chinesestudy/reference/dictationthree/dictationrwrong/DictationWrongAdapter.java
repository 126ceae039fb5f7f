/*
 * Adapter for the outer ListView, with one row per book group. Each row shows the book name in a
 * custom font on one of three rotating backgrounds, plus a grid of that group's words. A word tap
 * is reported back as a (group, child) pair through OnDictationWrongItemClickListener, which the
 * activity uses to build its practice list. The list instance comes from the activity and is read
 * in place, so its changes appear after notifyDataSetChanged.
 */
package com.belvitro.chinesestudy.reference.dictationthree.dictationrwrong;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belvitro.base.widget.ScrollGridView;
import com.belvitro.chinesestudy.R;

import java.util.List;

public class DictationWrongAdapter extends BaseAdapter {
    private List<DictationWrong.WrongDataBean> lists;
    private LayoutInflater inflater;
    private Typeface typeFace;
    private Context context;

    /**
     * The font asset is loaded once for each adapter instance and shared by all rows.
     */
    public DictationWrongAdapter(Context context, List<DictationWrong.WrongDataBean> lists) {
        this.context = context;
        this.lists = lists;
        inflater = LayoutInflater.from(context);
        //字体样式
        typeFace = Typeface.createFromAsset(context.getAssets(), "fonts/dictation.ttf");
    }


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
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        View view = convertView;
        // Recycled rows reuse the ViewHolder stored in their tag, so findViewById runs only for
        // newly inflated rows.
        if (convertView == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.item_dictation_wrong, parent, false);
            holder.item_dictation_wrong_gv = ((ScrollGridView) view.findViewById(R.id.item_dictation_wrong_gv));
            holder.item_dictation_wrong_tv = ((TextView) view.findViewById(R.id.item_dictation_wrong_tv));
            view.setTag(holder);
        } else {
            holder = ((ViewHolder) convertView.getTag());
        }


        holder.item_dictation_wrong_tv.setTypeface(typeFace);//顶部字体
        holder.item_dictation_wrong_tv.setText(lists.get(position).getBook_name());

        // The backgrounds cycle every three rows. Positions 0, 1 and 2 get wrong1, wrong2 and
        // wrong3, and position 4 gets wrong2 again.
        int backgroundIndex = position % 3;
        if (backgroundIndex == 1) {
            holder.item_dictation_wrong_tv.setBackgroundResource(R.mipmap.dictation_wrong2);
        } else if (backgroundIndex == 2) {
            holder.item_dictation_wrong_tv.setBackgroundResource(R.mipmap.dictation_wrong3);
        } else {
            holder.item_dictation_wrong_tv.setBackgroundResource(R.mipmap.dictation_wrong1);
        }


        DictationWrongItemAdapter adapter = null;
        // A new inner adapter is made on every bind, so a recycled grid always shows the words of
        // the current group.
        adapter = new DictationWrongItemAdapter(context, lists.get(position).getData());

        //添加并且显示
        holder.item_dictation_wrong_gv.setTag(position);
        // The listener captures this row's final position as the group index and the grid's own
        // _position as the word index. It is replaced on every bind, so a recycled row reports its
        // current group.
        holder.item_dictation_wrong_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int _position, long id) {
                if (onDictationWrongItemClickListener != null) {
                    onDictationWrongItemClickListener.onItemClick(position, _position);
                }
            }
        });

        holder.item_dictation_wrong_gv.setAdapter(adapter);


        return view;
    }


    static class ViewHolder {
        private ScrollGridView item_dictation_wrong_gv;
        private TextView item_dictation_wrong_tv;
    }

    private OnDictationWrongItemClickListener onDictationWrongItemClickListener;

    public void setOnDictationWrongItemClickListener(OnDictationWrongItemClickListener onDictationWrongItemClickListener) {
        this.onDictationWrongItemClickListener = onDictationWrongItemClickListener;
    }

    public interface OnDictationWrongItemClickListener {

        /**
         * firstposition is the group index and secondposition is the word's index inside that
         * group's data list.
         */
        void onItemClick(int firstposition, int secondposition);
    }
}
