/*
 * Adapts one of two word lists for a grid, each cell showing pinyin above a word in the kaiti.ttf
 * asset font. Which constructor is called picks the list: context first means Word.ReadBean items,
 * and context second means WordsModel.RListBean items. getCount, getItem and getView all check
 * which list is non-null to decide what to show.
 */
package com.belvitro.syncexplan.wordlist;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belvitro.base.entity.Word;
import com.belvitro.syncexplan.R;
import com.belvitro.syncexplan.explain.words.WordsModel;

import java.util.List;

public class KnowAdapter extends BaseAdapter {
	private Context context;//运行上下文
	private List<Word.ReadBean> r_list;//单词信息集合
	private List<WordsModel.RListBean> lists;
	private LayoutInflater inflater;//视图容器
	private Typeface typeFace ;


	/**
	 * The asset font is loaded once for each adapter and reused for every cell.
	 */
	public KnowAdapter(Context context, List<Word.ReadBean> r_list) {
		this.context = context;
		this.r_list = r_list;
		this.inflater = LayoutInflater.from(context);
		typeFace = Typeface.createFromAsset(context.getAssets(),"fonts/kaiti.ttf");
	}

	public KnowAdapter(List<WordsModel.RListBean> r_list, Context context) {
		this.context = context;
		this.lists = r_list;
		this.inflater = LayoutInflater.from(context);
		typeFace = Typeface.createFromAsset(context.getAssets(),"fonts/kaiti.ttf");
	}

	@Override
	public int getCount() {
		// Exactly one list must be set; if both or neither are non-null, the count is 0 and the
		// grid stays empty.
		if (lists == null && r_list != null){
			return r_list.size();
		}else if (lists != null && r_list == null){
			return lists.size();
		}else {
			return 0;
		}
	}

	@Override
	public Object getItem(int position) {
		if (lists == null && r_list != null){
			return r_list.get(position);
		}else if (lists != null && r_list == null){
			return lists.get(position);
		}else {
			// Returns null when both lists or neither are set, which getCount already reports as
			// zero items.
			return null;
		}
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		ViewHolder vh;
		// A recycled cell keeps its ViewHolder in the view tag, so findViewById runs only when a
		// new cell is inflated.
		if (null == convertView){
			vh = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_word, null);
			vh.tv_pinyin=(TextView) convertView.findViewById(R.id.item_word_tv_pinyin);
			vh.tv_word=(TextView) convertView.findViewById(R.id.item_word_tv_word);
			convertView.setTag(vh);
		}else {
			vh = (ViewHolder) convertView.getTag();
		}

		// If lists is set it takes precedence, and only r_list items get colors from their result.
		if (lists != null){
			vh.tv_pinyin.setText(lists.get(position).getR_pronun());
			vh.tv_word.setText(lists.get(position).getR_word());
			//把自定义字体设为文本的字体
			vh.tv_word.setTypeface(typeFace);
		}else if (r_list != null){
			vh.tv_pinyin.setText(r_list.get(position).getR_pronun());
			vh.tv_word.setText(r_list.get(position).getR_word());
			//把自定义字体设为文本的字体
			vh.tv_word.setTypeface(typeFace);

			// isright "1" and "0" each get their own color, and any other value, including null,
			// gets a neutral default, so a recycled cell never keeps an earlier word's color.
			if ("1".equals(r_list.get(position).getIsright())){
				vh.tv_word.setTextColor(Color.parseColor("#39a436"));
				vh.tv_pinyin.setTextColor(Color.parseColor("#39a436"));
			}else if ("0".equals(r_list.get(position).getIsright())){
				vh.tv_word.setTextColor(Color.parseColor("#ee5757"));
				vh.tv_pinyin.setTextColor(Color.parseColor("#ee5757"));
			}else {
				vh.tv_word.setTextColor(Color.parseColor("#333333"));
				vh.tv_pinyin.setTextColor(Color.parseColor("#333333"));
			}
		}
		return convertView;
	}

	static class ViewHolder{
		private TextView tv_pinyin;
		private TextView tv_word;
	}
}
