/*
 * Feeds a FlowTagLayout with one view per answer in the TianciZuciBean that onlyAddAll sets.
 * onlyAddAll must run before the layout asks for a count, because getCount reads data. Each
 * getView splits that position's pinyin text into two labels, adds a HandItem to the list the
 * caller supplied, and reports the list once the last pinyin index is drawn. The selection
 * callbacks mark position 0 as first selected and every even position as selected.
 */
package com.belvitro.homework.work.primary.question.handwriting.tiancizuci;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvitro.base.widget.flowtab.OnInitSelectedPosition;
import com.belvitro.homework.R;
import com.belvitro.homework.listener.OnHandWriteWaiResultListener;
import com.belvitro.homework.work.primary.question.handwriting.HandItem;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.List;

public class TianciZuciAdapter extends BaseAdapter implements OnInitSelectedPosition {
    private LayoutInflater inflater;
    private Context context;
    private List<HandItem> items;
    private TianciZuciBean data;
    /**
     * These view fields hold whichever views were last found in a freshly inflated row, and
     * getView copies them into each new HandItem.
     */
    private TextView textView1 = null;
    private TextView textView2 = null;
    private TextView tiancizuci_item_zi;
    private ImageView tian = null;
    private ImageView result = null;
    private AutoRelativeLayout tiancizuci_item_kuang;
    private OnHandWriteWaiResultListener onHandWriteWaiResultListener;
    public TianciZuciAdapter(Context context,List<HandItem> items){
        this.items = items;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setOnHandWriteWaiResultListener(OnHandWriteWaiResultListener onHandWriteWaiResultListener){
        this.onHandWriteWaiResultListener = onHandWriteWaiResultListener;
    }

    @Override
    public int getCount() {
        return data.getAns().size();
    }

    @Override
    public Object getItem(int position) {
        return data.getAns().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_tiancizuci, parent, false);
            textView1 = (TextView) convertView.findViewById(R.id.tiancizuci_item_tv1);
            textView2 = (TextView) convertView.findViewById(R.id.tiancizuci_item_tv2);
            tiancizuci_item_zi = (TextView) convertView.findViewById(R.id.tiancizuci_item_zi);
            tiancizuci_item_kuang = (AutoRelativeLayout) convertView.findViewById(R.id.tiancizuci_item_kuang);
            tian = (ImageView) convertView.findViewById(R.id.tiancizuci_item_tian);
            result = (ImageView) convertView.findViewById(R.id.pingyintianzi_item_result);
        }
        String py = data.getPinyin().get(position);
        // Splits the text around full-width brackets. For "ma（ ）ma", "（" is at index 2, so
        // textView1 gets "ma（" and textView2 gets "）ma". Without "（" the first label is empty;
        // without "）" the second substring throws StringIndexOutOfBoundsException.
        textView1.setText(py.substring(0,py.indexOf("（")+1));
        textView2.setText(py.substring(py.indexOf("）")));

        HandItem item = new HandItem();
        item.setTianImageView(tian);
        item.setResultImageView(result);
        // Every blank here has cell index 0, and the blank's index is carried in waiPosition
        // instead.
        item.setPosition(0);
        item.setZiTextView(tiancizuci_item_zi);
        item.setKuang_red(tiancizuci_item_kuang);
        item.setWrite(false);
        item.setWaiPosition(position);
        // The list is only appended to here, so every redraw adds more HandItems. The caller
        // clears it before rebuilding.
        items.add(item);
        // Fires when the drawn position is the last index of the pinyin list, while getCount is
        // based on the ans list.
        if(position+1 == data.getPinyin().size() && onHandWriteWaiResultListener!= null){
            onHandWriteWaiResultListener.onWaiResult(items);
        }
        return convertView;
    }

    @Override
    public boolean isFirstSelectedPosition(int position) {
        return position == 0;
    }

    @Override
    public boolean isSelectedPosition(int position) {
        return position % 2 == 0;
    }


    /**
     * Replaces the bean and triggers a redraw, which calls getView again and so also fires the
     * listener again.
     */
    public void onlyAddAll(TianciZuciBean bean) {
        this.data = bean;
        notifyDataSetChanged();
    }
}
