/*
 * ListView adapter that shows each entry as a pronunciation line above a character drawn in a font
 * loaded from the app's assets. The constructor picks one of two modes. The first takes a list of
 * Word.WriteBean with a source tag that controls colouring. The second takes a list of
 * WordsModel.NListBean, which is drawn without colouring. Count and item lookup work only when
 * exactly one of the two lists is set, and getView reuses inflated rows through a holder stored in
 * the view's tag.
 */
package com.belvitro.syncexplan.explain.words;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belvitro.base.entity.Word;
import com.belvitro.syncexplan.R;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

/**
 * Description：写字页的适配器
 */
public class WriteAdapter extends BaseAdapter {

    private Context context;

    private LayoutInflater inflater;

    /**
     * Set only by the first constructor. Together with n_list, it decides which mode the adapter
     * runs in.
     */
    private List<Word.WriteBean> lists;

    /**
     * Source tag. The value "bighomework" switches off the right and wrong colouring.
     */
    private String from;

    /**
     * Loaded once per adapter instead of once per row.
     */
    private Typeface typeFace;

    private List<WordsModel.NListBean> n_list;

    public WriteAdapter(Context context, List<Word.WriteBean> lists,String from) {
        super();
        this.context = context;
        this.lists = lists;
        this.from = from;
        inflater = LayoutInflater.from(context);
        typeFace = Typeface.createFromAsset(context.getAssets(), "fonts/kaiti.ttf");
    }

    public WriteAdapter(List<WordsModel.NListBean> n_list,Context context) {
        super();
        this.context = context;
        this.n_list = n_list;
        inflater = LayoutInflater.from(context);
        typeFace = Typeface.createFromAsset(context.getAssets(), "fonts/kaiti.ttf");
    }


    @Override
    public int getCount() {
        // When exactly one list is non-null, its size is returned. When both are null or both are
        // set, the count is 0 and the list shows empty.
        if(lists==null&& n_list!=null){
            return n_list.size();
        }else if(lists!=null&& n_list==null){
            return lists.size();
        }else{
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        if(lists==null&& n_list!=null){
            return n_list.get(position);
        }else if(lists!=null&& n_list==null){
            return lists.get(position);
        }else{
            return null;
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they do not stay stable across data changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;

        // On first use the row is inflated and its two TextViews are cached in a holder stored as
        // the view's tag. Recycled rows take the holder back from the tag and skip findViewById.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_word, null);
            holder.tv_pinyin = (TextView) convertView
                    .findViewById(R.id.item_word_tv_pinyin);
            holder.tv_word = (TextView) convertView
                    .findViewById(R.id.item_word_tv_word);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // NListBean rows get the font and text but keep the layout's default colours.
        if(n_list!=null){
            holder.tv_pinyin.setText(n_list.get(position).getR_pronun());
            holder.tv_word.setTypeface(typeFace);
            holder.tv_word.setText(n_list.get(position).getR_word());
        }else  if(lists!=null){
            holder.tv_pinyin.setText(lists.get(position).getR_pronun());
            holder.tv_word.setTypeface(typeFace);
            holder.tv_word.setText(lists.get(position).getR_word());
            // When from is "bighomework", every row uses the neutral colour. Otherwise getIsright
            // decides: "1" gives one colour, "0" another, and any other value, including null,
            // gives the neutral one. Every path sets both text colours, so a recycled row never
            // keeps an earlier row's colour.
            if ("bighomework".equals(from)) {
                holder.tv_word.setTextColor(0xFF333333);
                holder.tv_pinyin.setTextColor(0xFF333333);
            } else {
                if ("1".equals(lists.get(position).getIsright())) {
                    holder.tv_word.setTextColor(0xFF39a436);
                    holder.tv_pinyin.setTextColor(0xFF39a436);
                } else if ("0".equals(lists.get(position).getIsright())) {
                    holder.tv_word.setTextColor(0xFFee5757);
                    holder.tv_pinyin.setTextColor(0xFFee5757);
                } else {
                    holder.tv_word.setTextColor(0xFF333333);
                    holder.tv_pinyin.setTextColor(0xFF333333);
                }
            }
        }

        // Rescales the bound row's dimensions through the autolayout utility.
        AutoUtils.auto(convertView);
        return convertView;
    }

    static class ViewHolder {
        private TextView tv_pinyin;// 拼音
        private TextView tv_word;// 汉字
    }

}
