/*
 * Builds the word cells of one pinyin row: each word is split around its full-width brackets into
 * the text before and after the blank. Each built cell adds a HandItem, tagged with its row
 * (waiPosition) and word index, to a list shared with the other rows. When the last word of the
 * last row is built, the whole list goes to the OnHandWriteNeiResultListener, and that is how the
 * fragment gets every blank's views.
 */
package com.belvitro.homework.work.primary.question.handwriting.pinyintianci;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvitro.base.widget.flowtab.OnInitSelectedPosition;
import com.belvitro.homework.R;
import com.belvitro.homework.listener.OnHandWriteNeiResultListener;
import com.belvitro.homework.work.primary.question.handwriting.HandItem;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.List;

public class PinyinTianziItemAdapter extends BaseAdapter implements OnInitSelectedPosition {
    /**
     * Assigned only when a cell is inflated, so they hold the views of the most recent inflation;
     * getView fills these and records them in the HandItem.
     */
    TextView textView1 = null;
    TextView textView2 = null;
    TextView pinyintianzi_item_zi = null;
    AutoRelativeLayout pinyintianziresut_judge_kuang = null;
    ImageView tian = null;
    ImageView result = null;
    private Context context;
    private LayoutInflater inflater;
    private PinyinTianziBean data;
    /**
     * Row index of this adapter in the outer list; waicount is the row count, and together they
     * identify the last row.
     */
    private int waiPosition;
    private int waicount;
    private List<HandItem> pinyinTianziItems;
    private OnHandWriteNeiResultListener onHandWriteNeiResultListener;

    public void setOnHandWriteNeiResultListener(OnHandWriteNeiResultListener onHandWriteNeiResultListener) {
        this.onHandWriteNeiResultListener = onHandWriteNeiResultListener;
    }
    public PinyinTianziItemAdapter(Context context, int waiPosition,int waicount,List<HandItem> pinyinTianziItems) {
        this.context = context;
        this.waiPosition = waiPosition;
        this.waicount = waicount;
        this.pinyinTianziItems = pinyinTianziItems;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public boolean isSelectedPosition(int position) {
        return position % 2 == 0;
    }



    @Override
    public long getItemId(int position) {
        return position;
    }

    public void onlyAddAll(PinyinTianziBean bean) {
        this.data = bean;
        notifyDataSetChanged();
    }

    @Override
    public boolean isFirstSelectedPosition(int position) {
        return position == 0;
    }

    @Override
    public int getCount() {
        // data is set by onlyAddAll; one cell per entry of words.
        return data.getWords().size();
    }

    @Override
    public Object getItem(int position) {
        return data.getWords().get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_item_pinyintianzi, null);
            textView1 = ((TextView) convertView.findViewById(R.id.pinyintianzi_item_tv1));
            textView2 = ((TextView) convertView.findViewById(R.id.pinyintianzi_item_tv2));
            pinyintianziresut_judge_kuang = ((AutoRelativeLayout) convertView.findViewById(R.id.pinyintianziresut_judge_kuang));
            pinyintianzi_item_zi = ((TextView) convertView.findViewById(R.id.pinyintianzi_item_zi));
            tian = ((ImageView) convertView.findViewById(R.id.pinyintianzi_item_tian));
            result = ((ImageView) convertView.findViewById(R.id.pingyintianzi_item_result));
        }

        String str = data.getWords().get(position);
        // Text up to and including the full-width opening bracket goes before the blank, and text
        // from the closing bracket on goes after it. Example: 小（ ）鸟 gives 小（ and ）鸟. Without an
        // opening bracket the first part is empty; without a closing one, substring(-1) throws.
        textView1.setText(str.substring(0,str.indexOf("（")+1));
        textView2.setText(str.substring(str.indexOf("）")));

        // A new HandItem is appended on every call, so the shared list follows the order in which
        // cells are built; its index is the flat blank index the fragment uses.
        HandItem handItem = new HandItem();
        handItem.setTianImageView(tian);
        handItem.setResultImageView(result);
        handItem.setPosition(position);
        handItem.setZiTextView(pinyintianzi_item_zi);
        handItem.setKuang_red(pinyintianziresut_judge_kuang);
        handItem.setWrite(false);
        handItem.setWaiPosition(waiPosition);
        pinyinTianziItems.add(handItem);

        // True only for the last word of the last row, e.g. waicount 3, waiPosition 2 and word
        // index words.size() - 1.
        if(waiPosition + 1 == waicount && position + 1 == data.getWords().size()){
            if(onHandWriteNeiResultListener != null){
                onHandWriteNeiResultListener.onNeiResult(pinyinTianziItems);
            }
        }
        return convertView;
    }
}
