/*
 * Shows comment entries in a RecyclerView, one questions_item_commentinfo row per
 * CommentInfo.CommentSonBean in the list given to the constructor, which is kept by reference.
 * onBindViewHolder fills each row from its bean: a circular avatar via Glide, up to two badge
 * icons chosen from the top, delicate and hot flags, comment text with an optional tappable
 * picture icon, a formatted time, the like state and count, and a reply prefix. Taps on the
 * comment text and on the like area go to the OnItemZanPinglunListener with the bound position. A
 * tap on the picture icon opens ImgActivity directly.
 */
package com.belvitro.questions.info.comment;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.belvitro.base.glide.GlideCircleTransform;
import com.belvitro.base.utils.StringUtils;
import com.belvitro.questions.ImgActivity;
import com.belvitro.questions.R;
import com.belvitro.questions.widget.CenterImageSpan;
import com.zhy.autolayout.AutoLinearLayout;

import java.text.SimpleDateFormat;
import java.util.List;

/**
 * 评论Item
 */
public class CommentInfoAdapter extends RecyclerView.Adapter<CommentInfoAdapter.CommentInfoViewHolder> {

    /**
     * 评论与赞的监听器
     */
    private OnItemZanPinglunListener onItemZanPinglunListener;

    /**
     * Can be set at any time. Every handler checks for null, so taps made before a listener is set
     * do nothing.
     */
    public void setOnItemZanPinglunListener(OnItemZanPinglunListener onItemZanPinglunListener) {
        this.onItemZanPinglunListener = onItemZanPinglunListener;
    }

    /**
     * 数据
     */
    private List<CommentInfo.CommentSonBean> lists;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Formats create_time as month-day hour:minute with no year. The value is read as seconds and
     * multiplied by 1000. An empty value becomes 0 and shows the epoch in local time, and a
     * non-numeric value throws NumberFormatException.
     */
    private SimpleDateFormat ytdtimeformat;

    /**
     * lists may be null, in which case getItemCount reports zero rows.
     */
    public CommentInfoAdapter( Context context, List<CommentInfo.CommentSonBean> lists) {
        this.context = context;
        this.lists = lists;
        this.inflater = LayoutInflater.from(context);
        ytdtimeformat = new SimpleDateFormat("MM-dd HH:mm");
    }

    @Override
    public CommentInfoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself. The parent is still
        // passed so the row's layout params are built for it.
        View view = inflater.inflate(R.layout.questions_item_commentinfo, parent, false);
        return new CommentInfoViewHolder(view);
    }

    /**
     * Every bind replaces the listeners and spans on the reused views, so they act on the row that
     * is currently bound.
     */
    @Override
    public void onBindViewHolder(CommentInfoViewHolder holder, final int position) {
        //头像 Glide 处理
        Glide.with(context).load(lists.get(position).getU_headerimg())
                .transform(new GlideCircleTransform(context))
                .into(holder.item_questions_comment_info_pinglun_headimg);
        //名称
        holder.item_questions_comment_info_pinglun_name.setText(lists.get(position).getU_realname());


        // A flag counts as set only when its string is exactly "1". Null or any other value reads
        // as false.
        boolean hot = "1".equals(lists.get(position).getIs_hot());
        boolean jing = "1".equals(lists.get(position).getIs_delicate());
        boolean ding = "1".equals(lists.get(position).getIs_top());
        // Both icons are made visible first because rows are recycled, and an earlier bind may
        // have hidden them.
        holder.item_questions_comment_info_pinglun_icon.setVisibility(View.VISIBLE);
        holder.item_questions_comment_info_pinglun_icon2.setVisibility(View.VISIBLE);
        // At most two badges show, in the priority order top, delicate, hot. With all three flags
        // set this first branch wins and hot is dropped. With ding=1, jing=0, hot=1 the third
        // check fails and the second branch shows top then hot.
        if (ding && jing) {//顶 精
            Glide.with(context).load(R.mipmap.question_top).into(holder.item_questions_comment_info_pinglun_icon);
            Glide.with(context).load(R.mipmap.question_good).into(holder.item_questions_comment_info_pinglun_icon2);
        } else if (ding && hot) {//顶 热
            Glide.with(context).load(R.mipmap.question_top).into(holder.item_questions_comment_info_pinglun_icon);
            Glide.with(context).load(R.mipmap.question_hot).into(holder.item_questions_comment_info_pinglun_icon2);
        } else if (jing && hot) {//精 热
            Glide.with(context).load(R.mipmap.question_good).into(holder.item_questions_comment_info_pinglun_icon);
            Glide.with(context).load(R.mipmap.question_hot).into(holder.item_questions_comment_info_pinglun_icon2);
        } else if (ding || jing || hot) {
            // Exactly one flag is set. The first icon shows it, and the second is hidden but still
            // keeps its space in the layout.
            holder.item_questions_comment_info_pinglun_icon.setVisibility(View.VISIBLE);
            holder.item_questions_comment_info_pinglun_icon2.setVisibility(View.INVISIBLE);
            if (ding) {
                Glide.with(context).load(R.mipmap.question_top).into(holder.item_questions_comment_info_pinglun_icon);
            } else if (jing) {
                Glide.with(context).load(R.mipmap.question_good).into(holder.item_questions_comment_info_pinglun_icon);
            } else  {
                Glide.with(context).load(R.mipmap.question_hot).into(holder.item_questions_comment_info_pinglun_icon);
            }
        } else {
            // No flags are set. Both icons are hidden but stay in the layout.
            holder.item_questions_comment_info_pinglun_icon.setVisibility(View.INVISIBLE);
            holder.item_questions_comment_info_pinglun_icon2.setVisibility(View.INVISIBLE);
        }


        //评论内容显示
        if(!StringUtils.isEmpty(lists.get(position).getCommentary_img()) && !"0".equals(lists.get(position).getCommentary_img())){
            //有图片 加一个查看的 图片(注意删除默认的 itemOnClick)
            holder.item_questions_comment_info_pinglun_comment.setOnClickListener(null);
            // A comment has a picture when commentary_img is non-empty and not "0". The text
            // view's own listener was just cleared because the spans below handle taps instead.
            String content =lists.get(position).getContent_text();
            // Two spaces are appended: the first becomes the icon and the second stays plain. For
            // content "abc" the string is "abc  " and len is 5, so the icon covers index 3 and the
            // text span covers 0 to 3.
            SpannableString spanContent = new SpannableString(content + "  ");

            int len = spanContent.length();
            // CenterImageSpan draws icon_look in place of the first appended space.
            CenterImageSpan imageSpan = new CenterImageSpan(context, R.mipmap.icon_look);
            //设置查看图片的图标
            spanContent.setSpan(imageSpan, len - 2, len - 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            //跳转文字
            ClickableSpan clickableSpanText = new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    if(onItemZanPinglunListener != null){
                        onItemZanPinglunListener.onItemPinglun(view , position);
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    // Overrides the default link look with a fixed colour and no underline, so the
                    // text looks like plain text.
                    ds.setColor(0xff333333);
                    ds.setUnderlineText(false);  //去除下划线
                }
            };

            //跳转图片
            ClickableSpan clickableSpanPic = new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    // Opens ImgActivity with the picture value under the "url" extra. It starts
                    // the activity from the adapter's context.
                    Intent intent = new Intent(context , ImgActivity.class);
                    intent.putExtra("url",lists.get(position).getCommentary_img());
                    context.startActivity(intent);
                }
            };

            // The text span ends where the icon starts, so the two tap areas don't overlap. The
            // final space belongs to neither span.
            spanContent.setSpan(clickableSpanText, 0, len - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanContent.setSpan(clickableSpanPic, len - 2, len - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // LinkMovementMethod is what delivers taps to the ClickableSpans. Without it the spans
            // would not react.
            holder.item_questions_comment_info_pinglun_comment.setMovementMethod(LinkMovementMethod.getInstance());
            holder.item_questions_comment_info_pinglun_comment.setText(spanContent);

        }else{//无图片  加上itemOnClick
            // Without a picture the whole text view is tappable and reports the same onItemPinglun
            // call as the text span does.
            holder.item_questions_comment_info_pinglun_comment.setText(lists.get(position).getContent_text());
            holder.item_questions_comment_info_pinglun_comment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(onItemZanPinglunListener != null){
                        onItemZanPinglunListener.onItemPinglun(view , position);
                    }
                }
            });
        }
        //评论时间
        holder.item_questions_comment_info_pinglun_time.setText(ytdtimeformat.format(Long.parseLong(StringUtils.isEmpty(lists.get(position).getCreate_time()) ? "0" : lists.get(position).getCreate_time()) * 1000));
        //点赞
        if("1".equals(lists.get(position).getIs_appreciate_check())){//已经点过赞了
            // The like icon follows is_appreciate_check, where "1" means the user has already
            // liked the comment.
            Glide.with(context).load(R.mipmap.icon_zan_sel).into(holder.item_questions_comment_info_pinglun_zan);
        }else{
            Glide.with(context).load(R.mipmap.icon_zan_unsel).into(holder.item_questions_comment_info_pinglun_zan);
        }
        // A tap sends the opposite of the current state: "2" (cancel) when already liked,
        // otherwise "1". Nothing in the row changes here, so the icon updates only when the row is
        // bound again.
        holder.item_questions_comment_info_pinglun_zan_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(onItemZanPinglunListener != null ){
                    if("1".equals(lists.get(position).getIs_appreciate_check())) {
                        onItemZanPinglunListener.onItemZan(view ,position,"2");
                    }else {
                        onItemZanPinglunListener.onItemZan(view ,position,"1");
                    }
                }
            }
        });
        //点赞数
        holder.item_questions_comment_info_pinglun_zan_num.setText(lists.get(position).getAppreciate_count());
        //(回复) 盖楼
        if(!StringUtils.isEmpty(lists.get(position).getP_name()) && !"0".equals(lists.get(position).getP_name())){//盖楼
            // The reply prefix shows when p_name is non-empty and not "0". For example, p_name "A"
            // gives "回复 A：".
            holder.item_questions_comment_info_pinglun_replyname.setVisibility(View.VISIBLE);
            holder.item_questions_comment_info_pinglun_replyname.setText("回复 " + lists.get(position).getP_name()+"：");
        }else{
            // GONE removes the prefix from the layout, and clearing the text removes what a
            // recycled row may still hold.
            holder.item_questions_comment_info_pinglun_replyname.setVisibility(View.GONE);
            holder.item_questions_comment_info_pinglun_replyname.setText("");
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return lists == null ? 0 : lists.size();
    }

    /**
     * Holds the row's views, looked up once per inflated row. The casts fail if the layout
     * declares other view types for these ids.
     */
    public class CommentInfoViewHolder extends RecyclerView.ViewHolder {
        ImageView item_questions_comment_info_pinglun_headimg;
        TextView item_questions_comment_info_pinglun_name;
        ImageView item_questions_comment_info_pinglun_icon;
        TextView item_questions_comment_info_pinglun_comment;
        TextView item_questions_comment_info_pinglun_time;
        AutoLinearLayout item_questions_comment_info_pinglun_zan_all;
        ImageView item_questions_comment_info_pinglun_zan;
        TextView item_questions_comment_info_pinglun_zan_num;
        TextView item_questions_comment_info_pinglun_replyname;
        ImageView item_questions_comment_info_pinglun_icon2;

        public CommentInfoViewHolder(View itemView) {
            super(itemView);
            item_questions_comment_info_pinglun_headimg  = (ImageView)itemView.findViewById(R.id.item_questions_comment_info_pinglun_headimg);
            item_questions_comment_info_pinglun_name  = (TextView)itemView.findViewById(R.id.item_questions_comment_info_pinglun_name);
            item_questions_comment_info_pinglun_icon  = (ImageView)itemView.findViewById(R.id.item_questions_comment_info_pinglun_icon);
            item_questions_comment_info_pinglun_comment  = (TextView)itemView.findViewById(R.id.item_questions_comment_info_pinglun_comment);
            item_questions_comment_info_pinglun_time  = (TextView)itemView.findViewById(R.id.item_questions_comment_info_pinglun_time);
            item_questions_comment_info_pinglun_zan_all  = (AutoLinearLayout)itemView.findViewById(R.id.item_questions_comment_info_pinglun_zan_all);
            item_questions_comment_info_pinglun_zan  = (ImageView)itemView.findViewById(R.id.item_questions_comment_info_pinglun_zan);
            item_questions_comment_info_pinglun_zan_num  = (TextView)itemView.findViewById(R.id.item_questions_comment_info_pinglun_zan_num);
            item_questions_comment_info_pinglun_replyname  = (TextView)itemView.findViewById(R.id.item_questions_comment_info_pinglun_replyname);
            item_questions_comment_info_pinglun_icon2  = (ImageView)itemView.findViewById(R.id.item_questions_comment_info_pinglun_icon2);
        }
    }


    /**
     * 评论与赞的监听
     */
    public interface OnItemZanPinglunListener{
        /**
         * 评论
         */
        void onItemPinglun(View view , int position);

        /**
         * 赞
         * @param statue 状态(1 赞 2 取消赞)
         */
        void onItemZan(View view , int position,String statue);
    }
}
