/*
 * Binds a vertical list of dictation levels for an Android ListView, where the last row is level 1
 * and level numbers grow toward the top. getView picks one of two row layouts through
 * getItemViewType, creates or reuses a view holder, then restyles every child of the row. Each row
 * gets a background and animation from a 16-step cycle counted from the bottom, a zig-zag left
 * margin, a star badge from its write percentage, and a gold badge. Whether a row is passed,
 * current or locked comes from comparing its position with nowPosition, which setData replaces
 * together with the list.
 */
package com.belvitro.chinesestudy.reference.dictationthree;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.belvitro.base.glide.GlideCircleTransform;
import com.belvitro.base.utils.StringUtils;
import com.belvitro.chinesestudy.R;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

/**
 * 听写
 */
public class DictationThreeAdapter extends BaseAdapter {
    /**
     * Used for the inflater, the font asset and every Glide request, and held for the adapter's
     * lifetime.
     */
    private Context context;
    /**
     * Index 0 is the top row and the last index is level 1, so a row's level number is
     * lists.size() - position.
     */
    private List<DictationThree.DataBean> lists;
    /**
     * Index of the level in progress: rows with a larger index count as passed, rows with a
     * smaller index as not yet reached.
     */
    private int nowPosition;
    private LayoutInflater inflater;
    /**
     * Loaded once in the constructor and applied to the level-number text of both row types.
     */
    private Typeface typeFace;
    /**
     * Avatar source loaded into the head image of each newly inflated row; it is the same for all
     * rows, so recycled rows keep the image they already hold.
     */
    private String icon;

    public DictationThreeAdapter(Context context, List<DictationThree.DataBean> lists, int nowPosition,String icon) {
        this.context = context;
        this.lists = lists;
        this.icon = icon;
        this.nowPosition = nowPosition;
        inflater = LayoutInflater.from(context);
        typeFace = Typeface.createFromAsset(context.getAssets(), "fonts/dictation_main.TTF");
    }

    /**
     * Must equal the number of distinct values getItemViewType returns; ListView recycles views
     * per type, which is what lets getView cast a convertView's tag to the holder of the same
     * type.
     */
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    /**
     * These must stay final with constant initializers because getView uses them as switch case
     * labels.
     */
    private final int TYPE1 = 0;
    private final int TYPE2 = 1;

    @Override
    public int getItemViewType(int position) {
        // Only the last index, level 1, uses the second layout; in a one-item list that single row
        // is TYPE2.
        if (position == lists.size() - 1) {
            //最后一项是特殊布局
            return TYPE2;
        } else {
            return TYPE1;
        }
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
        // The position doubles as the id, so ids change whenever setData changes the list size.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Only the holder matching this row's type is assigned; the other stays null and is not
        // touched.
        ViewHolder holder = null;
        ViewHolder2 holder2 = null;
        int type = getItemViewType(position);
        switch (type) {
            case TYPE1:
                // No recycled row is available, so the layout is inflated, its children are looked
                // up once and the holder is attached with setTag for later reuse.
                if (null == convertView) {
                    holder = new ViewHolder();
                    convertView = inflater.inflate(R.layout.item_ditationthree, null);
                    holder.item_ditationthree_bg = convertView.findViewById(R.id.item_ditationthree_bg);
                    holder.item_ditationthree_customs = (TextView) convertView.findViewById(R.id.item_ditationthree_customs);
                    holder.item_ditationthree_icon = (ImageView) convertView.findViewById(R.id.item_ditationthree_icon);
                    holder.dictaiton_gif1 = (ImageView) convertView.findViewById(R.id.dictaiton_gif1);
                    holder.dictaiton_gif2 = (ImageView) convertView.findViewById(R.id.dictaiton_gif2);
                    holder.dictaiton_gif5 = (ImageView) convertView.findViewById(R.id.dictaiton_gif5);
                    holder.dictaiton_gif6 = (ImageView) convertView.findViewById(R.id.dictaiton_gif6);
                    holder.dictaiton_gif10 = (ImageView) convertView.findViewById(R.id.dictaiton_gif10);
                    holder.dictaiton_gif14 = (ImageView) convertView.findViewById(R.id.dictaiton_gif14);
                    holder.dictaiton_gif16 = (ImageView) convertView.findViewById(R.id.dictaiton_gif16);
                    holder.item_ditationthree_head = (ImageView) convertView.findViewById(R.id.item_ditationthree_head);
                    holder.item_ditationthree_sel = (ImageView) convertView.findViewById(R.id.item_ditationthree_sel);
                    holder.item_gold = (ImageView) convertView.findViewById(R.id.item_gold);
                    holder.item_gold_num = (TextView) convertView.findViewById(R.id.item_gold_num);
                    holder.item_dictation_rl = (AutoRelativeLayout) convertView.findViewById(R.id.item_dictation_rl);
                    holder.item_ditationthree_rl = (AutoRelativeLayout) convertView.findViewById(R.id.item_ditationthree_rl);
                    // The circular avatar is loaded only when the view is created, not on each
                    // bind.
                    Glide.with(context).load(icon).transform(new BitmapTransformation[]{new GlideCircleTransform(context)}).into(holder.item_ditationthree_head);
                    convertView.setTag(holder);
                } else {
                    // Recycling is per view type, so this tag is a ViewHolder.
                    holder = (ViewHolder) convertView.getTag();
                }
                break;
            case TYPE2:
                if (null == convertView) {
                    holder2 = new ViewHolder2();
                    convertView = inflater.inflate(R.layout.item_ditationthree2, null);
                    holder2.item_bg = convertView.findViewById(R.id.item_bg);
                    holder2.item_customs = (TextView) convertView.findViewById(R.id.item_customs);
                    holder2.gif_dictation_di = (ImageView) convertView.findViewById(R.id.gif_dictation_di);
                    holder2.item_icon = (ImageView) convertView.findViewById(R.id.item_icon);
                    holder2.item_sel = (ImageView) convertView.findViewById(R.id.item_sel);
                    holder2.item_head = (ImageView) convertView.findViewById(R.id.item_head);
                    holder2.item_gold2 = (ImageView) convertView.findViewById(R.id.item_gold2);
                    holder2.item_gold_num2 = (TextView) convertView.findViewById(R.id.item_gold_num2);
                    holder2.item_rl = (AutoRelativeLayout) convertView.findViewById(R.id.item_rl);
                    holder2.item_customs.setTypeface(typeFace);
                    Glide.with(context).load(icon).transform(new BitmapTransformation[]{new GlideCircleTransform(context)}).into(holder2.item_head);
                    convertView.setTag(holder2);
                } else {
                    holder2 = (ViewHolder2) convertView.getTag();
                }
                break;
        }
        // Second pass: rebinds every child a recycled row may have changed. Each visibility, text,
        // background and margin set for one state is set again for the other states.
        switch (type) {
            case TYPE1:
                holder.item_ditationthree_customs.setTypeface(typeFace);

                //重置所有的默认为隐藏
                holder.dictaiton_gif1.setVisibility(View.GONE);
                holder.dictaiton_gif2.setVisibility(View.GONE);
                holder.dictaiton_gif5.setVisibility(View.GONE);
                holder.dictaiton_gif6.setVisibility(View.GONE);
                holder.dictaiton_gif10.setVisibility(View.GONE);
                holder.dictaiton_gif14.setVisibility(View.GONE);
                holder.dictaiton_gif16.setVisibility(View.GONE);
                // The offset (position - size % 16 + 16) % 16 counts from the bottom of the list.
                // The +16 keeps it non-negative, since Java's % keeps the sign of the left
                // operand. For a row j places above the last, the offset is (15 - j) mod 16, so j
                // = 1 gives 14 and dictation_bg1, j = 16 gives 15 and dictation_bg16, and j = 17
                // wraps back to 14. Example: size 20, position 18 gives (18 - 4 + 16) % 16 = 14.
                if ((position - lists.size() % 16 + 16) % 16 == 14) {
                    holder.item_ditationthree_bg.setBackgroundResource(R.mipmap.dictation_bg1);
                    holder.dictaiton_gif1.setVisibility(View.VISIBLE);
                    Glide.with(context).load(R.mipmap.dictation_1).into(holder.dictaiton_gif1);
                } else if ((position - lists.size() % 16 + 16) % 16 == 13) {
                    holder.item_ditationthree_bg.setBackgroundResource(R.mipmap.dictation_bg2);
                    holder.dictaiton_gif2.setVisibility(View.VISIBLE);
                    Glide.with(context).load(R.mipmap.dictation_2).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(holder.dictaiton_gif2);
                } else if ((position - lists.size() % 16 + 16) % 16 == 12) {
                    holder.item_ditationthree_bg.setBackgroundResource(R.mipmap.dictation_bg3);
                } else if ((position - lists.size() % 16 + 16) % 16 == 11) {
                    holder.item_ditationthree_bg.setBackgroundResource(R.mipmap.dictation_bg4);
                } else if ((position - lists.size() % 16 + 16) % 16 == 10) {
                    // The row five places above the bottom is the only one that shows two
                    // animations, gif5 and gif6.
                    holder.item_ditationthree_bg.setBackgroundResource(R.mipmap.dictation_bg5);
                    holder.dictaiton_gif5.setVisibility(View.VISIBLE);
                    Glide.with(context).load(R.mipmap.dictation_5).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(holder.dictaiton_gif5);
                    holder.dictaiton_gif6.setVisibility(View.VISIBLE);
                    Glide.with(context).load(R.mipmap.dictation_6).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(holder.dictaiton_gif6);
                } else if ((position - lists.size() % 16 + 16) % 16 == 9) {
                    holder.item_ditationthree_bg.setBackgroundResource(R.mipmap.dictation_bg6);
                } else if ((position - lists.size() % 16 + 16) % 16 == 8) {
                    holder.item_ditationthree_bg.setBackgroundResource(R.mipmap.dictation_bg7);
                } else if ((position - lists.size() % 16 + 16) % 16 == 7) {
                    holder.item_ditationthree_bg.setBackgroundResource(R.mipmap.dictation_bg8);
                } else if ((position - lists.size() % 16 + 16) % 16 == 6) {
                    holder.item_ditationthree_bg.setBackgroundResource(R.mipmap.dictation_bg9);
                } else if ((position - lists.size() % 16 + 16) % 16 == 5) {
                    holder.item_ditationthree_bg.setBackgroundResource(R.mipmap.dictation_bg10);
                    holder.dictaiton_gif10.setVisibility(View.VISIBLE);
                    Glide.with(context).load(R.mipmap.dictation_10).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(holder.dictaiton_gif10);
                } else if ((position - lists.size() % 16 + 16) % 16 == 4) {
                    holder.item_ditationthree_bg.setBackgroundResource(R.mipmap.dictation_bg11);
                } else if ((position - lists.size() % 16 + 16) % 16 == 3) {
                    holder.item_ditationthree_bg.setBackgroundResource(R.mipmap.dictation_bg12);
                } else if ((position - lists.size() % 16 + 16) % 16 == 2) {
                    holder.item_ditationthree_bg.setBackgroundResource(R.mipmap.dictation_bg13);
                } else if ((position - lists.size() % 16 + 16) % 16 == 1) {
                    holder.item_ditationthree_bg.setBackgroundResource(R.mipmap.dictation_bg14);
                    holder.dictaiton_gif14.setVisibility(View.VISIBLE);
                    Glide.with(context).load(R.mipmap.dictation_14).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(holder.dictaiton_gif14);
                } else if ((position - lists.size() % 16 + 16) % 16 == 0) {
                    // Offset 0 is j = 15, which has a background but no animation.
                    holder.item_ditationthree_bg.setBackgroundResource(R.mipmap.dictation_bg15);
                } else if ((position - lists.size() % 16 + 16) % 16 == 15) {
                    // Offset 15 is j = 16, the last step before the cycle starts again; the chain
                    // covers all 16 offsets, so every TYPE1 row gets a background.
                    holder.item_ditationthree_bg.setBackgroundResource(R.mipmap.dictation_bg16);
                    holder.dictaiton_gif16.setVisibility(View.VISIBLE);
                    Glide.with(context).load(R.mipmap.dictation_16).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(holder.dictaiton_gif16);
                }

                //设置头像位置的左边距
                if ((position - lists.size() % 16 + 16) % 4 == 0 || (position - lists.size() % 16 + 16) % 4 == 3) {
                    AutoRelativeLayout.LayoutParams layoutParams = (AutoRelativeLayout.LayoutParams) holder.item_dictation_rl.getLayoutParams();
                    layoutParams.setMargins(AutoUtils.getPercentWidthSize(262), 0, 0, 0);
                    holder.item_dictation_rl.setLayoutParams(layoutParams);
                } else {
                    AutoRelativeLayout.LayoutParams layoutParams = (AutoRelativeLayout.LayoutParams) holder.item_dictation_rl.getLayoutParams();
                    layoutParams.setMargins(AutoUtils.getPercentWidthSize(618), 0, 0, 0);
                    holder.item_dictation_rl.setLayoutParams(layoutParams);
                }

                // Defaults for a locked row; the current-level branch below turns the marker views
                // back on.
                holder.item_ditationthree_rl.setVisibility(View.GONE);
                holder.item_ditationthree_sel.setVisibility(View.GONE);
                holder.item_ditationthree_customs.setText("");
                // A new listener on each bind captures this call's final position, so a recycled
                // view never reports the row it showed before.
                holder.item_ditationthree_customs.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener is read at click time, so setOnItemClickListener may be
                        // called after rows are bound; with none set, taps are ignored.
                        if (onItemClickListener != null)
                            onItemClickListener.onItemClick(position);
                    }
                });
                //重新设置关数的数字和背景
                if (position > nowPosition) {
                    //已通过的关
                    holder.item_ditationthree_customs.setText((lists.size() - position) + "");
                    //设置星星的数量
                    if (lists.get(position).getWrite_percent() < 50) {
                        //不够一星
                        holder.item_ditationthree_customs.setBackgroundResource(R.mipmap.dictation_xing0);
                    } else if (lists.get(position).getWrite_percent() >= 50 && lists.get(position).getWrite_percent() < 60) {
                        // Passed rows show size - position, so position 18 of 20 shows 2. Stars
                        // rise by half a step for each 10-point band from 50: write_percent 75
                        // falls in [70, 80) and gets dictation_xing15, 49 gets dictation_xing0,
                        // and 100 or more gets dictation_xing3.
                        holder.item_ditationthree_customs.setBackgroundResource(R.mipmap.dictation_xing05);
                    } else if (lists.get(position).getWrite_percent() >= 60 && lists.get(position).getWrite_percent() < 70) {
                        holder.item_ditationthree_customs.setBackgroundResource(R.mipmap.dictation_xing1);
                    } else if (lists.get(position).getWrite_percent() >= 70 && lists.get(position).getWrite_percent() < 80) {
                        holder.item_ditationthree_customs.setBackgroundResource(R.mipmap.dictation_xing15);
                    } else if (lists.get(position).getWrite_percent() >= 80 && lists.get(position).getWrite_percent() < 90) {
                        holder.item_ditationthree_customs.setBackgroundResource(R.mipmap.dictation_xing2);
                    } else if (lists.get(position).getWrite_percent() >= 90 && lists.get(position).getWrite_percent() < 100) {
                        holder.item_ditationthree_customs.setBackgroundResource(R.mipmap.dictation_xing25);
                    } else if (lists.get(position).getWrite_percent() >= 100) {
                        holder.item_ditationthree_customs.setBackgroundResource(R.mipmap.dictation_xing3);
                    } else {
                        holder.item_ditationthree_customs.setBackgroundResource(R.mipmap.dictation_xing_hui);
                    }
                } else if (position == nowPosition) {
                    //当前第几关
                    holder.item_ditationthree_rl.setVisibility(View.VISIBLE);
                    // The current row keeps the empty text set above and shows the marker layout
                    // and selection image.
                    holder.item_ditationthree_sel.setVisibility(View.VISIBLE);
                    // The current level uses the no-star badge; locked rows use the grey one.
                    holder.item_ditationthree_customs.setBackgroundResource(R.mipmap.dictation_xing0);
                } else {
                    //未到达的关
                    holder.item_ditationthree_customs.setBackgroundResource(R.mipmap.dictation_xing_hui);
                }

                //设置是否拿到了金币
                if (StringUtils.isEmpty(lists.get(position).getCustoms_gold()) || Double.parseDouble(lists.get(position).getCustoms_gold()) <= 0) {
                    // Hidden when customs_gold is empty or parses to zero or less. A non-numeric
                    // string makes Double.parseDouble throw NumberFormatException out of getView.
                    holder.item_gold.setVisibility(View.GONE);
                    holder.item_gold_num.setVisibility(View.GONE);
                } else {
                    holder.item_gold.setVisibility(View.VISIBLE);
                    holder.item_gold_num.setVisibility(View.VISIBLE);
                    // The gold animation is loaded again on every bind of a row that has gold.
                    Glide.with(context).load(R.mipmap.gif_dictation_gold).into(holder.item_gold);
                    // The raw string is shown with a plus sign, so "5" shows "+5" and "2.50" shows
                    // "+2.50".
                    holder.item_gold_num.setText("+" + lists.get(position).getCustoms_gold());
                }
                break;
            case TYPE2:
                holder2.item_customs.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemClickListener != null)
                            onItemClickListener.onItemClick(position);
                    }
                });
                // The bottom animation is loaded again on every bind.
                Glide.with(context).load(R.mipmap.dictation_di).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(holder2.gif_dictation_di);
                // Level 1 is current only when nowPosition is the last index; otherwise it is
                // shown as passed with the fixed number 1.
                if (nowPosition == lists.size() - 1) {
                    holder2.item_customs.setText("");
                    holder2.item_rl.setVisibility(View.VISIBLE);
                    holder2.item_sel.setVisibility(View.VISIBLE);
                    holder2.item_customs.setBackgroundResource(R.mipmap.dictation_xing0);
                } else {
                    holder2.item_rl.setVisibility(View.GONE);
                    holder2.item_sel.setVisibility(View.GONE);
                    //最后一项固定显示为第1关
                    holder2.item_customs.setText("1");
                    // Same 10-point star bands as the TYPE1 rows.
                    if (lists.get(position).getWrite_percent() < 50) {
                        holder2.item_customs.setBackgroundResource(R.mipmap.dictation_xing0);
                    } else if (lists.get(position).getWrite_percent() >= 50 && lists.get(position).getWrite_percent() < 60) {
                        holder2.item_customs.setBackgroundResource(R.mipmap.dictation_xing05);
                    } else if (lists.get(position).getWrite_percent() >= 60 && lists.get(position).getWrite_percent() < 70) {
                        holder2.item_customs.setBackgroundResource(R.mipmap.dictation_xing1);
                    } else if (lists.get(position).getWrite_percent() >= 70 && lists.get(position).getWrite_percent() < 80) {
                        holder2.item_customs.setBackgroundResource(R.mipmap.dictation_xing15);
                    } else if (lists.get(position).getWrite_percent() >= 80 && lists.get(position).getWrite_percent() < 90) {
                        holder2.item_customs.setBackgroundResource(R.mipmap.dictation_xing2);
                    } else if (lists.get(position).getWrite_percent() >= 90 && lists.get(position).getWrite_percent() < 100) {
                        holder2.item_customs.setBackgroundResource(R.mipmap.dictation_xing25);
                    } else if (lists.get(position).getWrite_percent() >= 100) {
                        holder2.item_customs.setBackgroundResource(R.mipmap.dictation_xing3);
                    } else {
                        holder2.item_customs.setBackgroundResource(R.mipmap.dictation_xing_hui);
                    }
                }
                //设置是否拿到了金币
                if (StringUtils.isEmpty(lists.get(position).getCustoms_gold()) || Double.parseDouble(lists.get(position).getCustoms_gold()) <= 0) {
                    // Same gold rule as the TYPE1 rows, including the parse failure on non-numeric
                    // input.
                    holder2.item_gold2.setVisibility(View.GONE);
                    holder2.item_gold_num2.setVisibility(View.GONE);
                } else {
                    holder2.item_gold2.setVisibility(View.VISIBLE);
                    holder2.item_gold_num2.setVisibility(View.VISIBLE);
                    Glide.with(context).load(R.mipmap.gif_dictation_gold).into(holder2.item_gold2);
                    holder2.item_gold_num2.setText("+" + lists.get(position).getCustoms_gold());
                }
                break;
        }
        return convertView;
    }

    /**
     * Caches the child views of a TYPE1 row, so findViewById runs once per inflated view and
     * binding only sets values.
     */
    static class ViewHolder {
        View item_ditationthree_bg;
        AutoRelativeLayout item_ditationthree_rl;
        TextView item_ditationthree_customs;
        ImageView item_ditationthree_icon;
        ImageView dictaiton_gif1;
        ImageView dictaiton_gif2;
        ImageView dictaiton_gif5;
        ImageView dictaiton_gif6;
        ImageView dictaiton_gif10;
        ImageView dictaiton_gif14;
        ImageView dictaiton_gif16;
        ImageView item_ditationthree_head;
        ImageView item_ditationthree_sel;
        AutoRelativeLayout item_dictation_rl;
        ImageView item_gold;
        TextView item_gold_num;
    }

    /**
     * Cached children of the level-1 row layout, kept as the tag of that layout.
     */
    static class ViewHolder2 {
        View item_bg;
        TextView item_customs;
        ImageView gif_dictation_di;
        ImageView item_icon;
        ImageView item_sel;
        AutoRelativeLayout item_rl;
        ImageView item_head;
        ImageView item_gold2;
        TextView item_gold_num2;
    }

    /**
     * Replaces both the list and the current index, then asks the ListView to rebind. Offsets are
     * computed from the new size, so the background cycle stays anchored to the bottom row. The
     * icon and font stay as given to the constructor.
     */
    public void setData(List<DictationThree.DataBean> lists, int nowPosition) {
        this.lists = lists;
        this.nowPosition = nowPosition;
        notifyDataSetChanged();
    }

    /**
     * Optional; it stays null until set.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Receives the adapter position of the tapped number; the level number is lists.size() -
     * position.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
