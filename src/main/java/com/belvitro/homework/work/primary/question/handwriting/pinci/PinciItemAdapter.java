/*
 * Draws one row of cells from that row's pinyin and word lists. A word equal to "*" becomes a
 * writing cell that shows its pinyin, and a HandItem recording the row and cell is appended to the
 * shared list. Any other word is shown as printed text. Drawing the last cell of the last row
 * hands the shared list to the listener, which PinciAdapter sets only for the last row. onlyAddAll
 * must supply both lists before layout, because getItem and getView index into them.
 */
package com.belvitro.homework.work.primary.question.handwriting.pinci;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvitro.base.utils.StringUtils;
import com.belvitro.base.widget.flowtab.OnInitSelectedPosition;
import com.belvitro.homework.R;
import com.belvitro.homework.listener.OnHandWriteNeiResultListener;
import com.belvitro.homework.work.primary.question.handwriting.HandItem;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.List;

public class PinciItemAdapter extends BaseAdapter implements OnInitSelectedPosition {

    /**
     * These view references are fields, assigned only when a new view is inflated.
     */
    AutoRelativeLayout item_item_pinci_rl_tian;
    TextView item_item_pinci_pinyin ;
    ImageView item_item_pinci_result_iv ;
    ImageView item_item_pinci_tian ;
    TextView item_item_pinci_zi ;
    TextView item_item_pinci_result_zi ;

    AutoRelativeLayout item_item_pinci_rl_zi;
    TextView item_item_pinci_zi_zi ;



    private OnHandWriteNeiResultListener onHandWriteNeiResultListener;
    private int waiposition;
    private Context context;
    /**
     * The number of non-empty pinyin entries counted by PinciAdapter; it is this adapter's cell
     * count.
     */
    private int item = 0;
    /**
     * The total number of rows, compared with waiposition to detect the last row.
     */
    private int waiItem = 0;
    private List<HandItem> items;
    private List<String> pinyins;
    private List<String> words;
    public void setOnHandWriteNeiResultListener(OnHandWriteNeiResultListener onHandWriteNeiResultListener) {
        this.onHandWriteNeiResultListener = onHandWriteNeiResultListener;
    }
    public PinciItemAdapter(Context context, int item, List<HandItem> items,int waiposition,int waiItem) {
        this.context = context;
        this.waiItem = waiItem;
        this.waiposition = waiposition;
        this.item = item;
        this.items =items;
    }

    @Override
    public int getCount() {
        // Returns the precomputed count rather than a list size, so pinyins and words each need at
        // least that many entries.
        return item;
    }

    @Override
    public Object getItem(int position) {
        return words.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_item_pinci, parent, false);
            item_item_pinci_rl_tian = (AutoRelativeLayout) convertView.findViewById(R.id.item_item_pinci_rl_tian);
            item_item_pinci_pinyin = (TextView) convertView.findViewById(R.id.item_item_pinci_pinyin);
            item_item_pinci_result_iv = (ImageView) convertView.findViewById(R.id.item_item_pinci_result_iv);
            item_item_pinci_tian = (ImageView) convertView.findViewById(R.id.item_item_pinci_tian);
            item_item_pinci_zi = (TextView) convertView.findViewById(R.id.item_item_pinci_zi);
            item_item_pinci_result_zi = (TextView) convertView.findViewById(R.id.item_item_pinci_result_zi);
            item_item_pinci_rl_zi = (AutoRelativeLayout) convertView.findViewById(R.id.item_item_pinci_rl_zi);
            item_item_pinci_zi_zi = (TextView) convertView.findViewById(R.id.item_item_pinci_zi_zi);
        }

        // "*" marks a character the user has to write
        if("*".equals(words.get(position))){
            item_item_pinci_rl_tian.setVisibility(View.VISIBLE);
            item_item_pinci_rl_zi.setVisibility(View.GONE);
            item_item_pinci_pinyin.setText(pinyins.get(position));
            // Each draw of a "*" cell appends a new HandItem. The shared list therefore follows
            // drawing order, and the fragment uses that order as the blank index.
            HandItem handItem = new HandItem();
            handItem.setTianImageView(item_item_pinci_tian);
            handItem.setResultImageView(item_item_pinci_result_iv);
            handItem.setWaiPosition(waiposition);
            handItem.setPosition(position);
            handItem.setZiTextView(item_item_pinci_result_zi);
            handItem.setWrite(false);
            items.add(handItem);
        }else{
            item_item_pinci_rl_tian.setVisibility(View.GONE);
            item_item_pinci_rl_zi.setVisibility(View.VISIBLE);
            // Pinyin is shown only when it is neither "*" nor empty; otherwise the text is cleared
            // so a reused view does not keep its old pinyin.
            if(!"*".equals(pinyins.get(position))&&!StringUtils.isEmpty(pinyins.get(position))){
                item_item_pinci_pinyin.setText(pinyins.get(position));
            }else{
                item_item_pinci_pinyin.setText("");
            }

            item_item_pinci_zi_zi.setText(words.get(position));
        }

        // Fires only on the last row (waiItem equals waiposition+1) and the last cell (position+1
        // equals item). With 3 rows and 4 cells, that is row 2, position 3.
        if(waiItem ==(waiposition+1)&&(position+1)==item){


                if(onHandWriteNeiResultListener!=null){
                    onHandWriteNeiResultListener.onNeiResult(items);
                }


        }
        return convertView;
    }

    @Override
    public boolean isSelectedPosition(int position) {
        // Even positions report as selected.
        if (position % 2 == 0) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean isFirstSelectedPosition(int position) {
        // Only position 0 is the first selected position.
        if (position == 0) {
            return true;
        }else{
            return false;
        }
    }
    /**
     * Stores the row's pinyin and words lists and refreshes, which draws the cells and may fire
     * the listener.
     */
    public void onlyAddAll(List<String> pinyin,List<String> words) {
        this.words=words;
        this.pinyins=pinyin;
        notifyDataSetChanged();
    }
}
