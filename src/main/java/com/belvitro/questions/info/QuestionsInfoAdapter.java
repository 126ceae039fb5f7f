/*
 * Binds a list of comment records to RecyclerView rows: each row shows an avatar, an optional
 * badge, up to two label icons picked from three string flags, the comment text with an optional
 * image icon, a time, like state and counts, and previews of up to two child replies. Taps on the
 * text, the like icon and the count area go to an OnInfoReplyPingLunZanListener set after
 * construction. Taps on the image icon and the reply block start activities directly. The adapter
 * keeps the caller's list reference rather than a copy, so changes to that list show up only after
 * the adapter is notified.
 */
package com.belvitro.questions.info;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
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
import com.belvitro.questions.info.comment.CommentInfoActivity;
import com.belvitro.questions.widget.CenterImageSpan;
import com.zhy.autolayout.AutoLinearLayout;

import java.text.SimpleDateFormat;
import java.util.List;

public class QuestionsInfoAdapter extends RecyclerView.Adapter<QuestionsInfoAdapter.QuestionsInfoViewHolder> {
    /**
     * May be null, in which case getItemCount reports zero rows; onBindViewHolder indexes it
     * without a null check.
     */
    private List<QuestionsInfo.CommentDataBean> lists;
    /**
     * Formats month, day, hour and minute using the default locale and time zone; create_time
     * holds seconds, which are scaled to milliseconds before formatting.
     */
    private SimpleDateFormat ytdtimeformat;
    /**
     * Optional; every use checks for null, so a row tapped before a listener is set does nothing.
     */
    private OnInfoReplyPingLunZanListener onInfoReplyPingLunZanListener;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Used only as an extra when the reply block opens CommentInfoActivity.
     */
    private String question_id;
    /**
     * Click handlers read this field when the tap happens, not at bind time, so setting the
     * listener after rows are bound still takes effect.
     */
    public void setOnInfoReplyPingLunZanListener(OnInfoReplyPingLunZanListener onInfoReplyPingLunZanListener) {
        this.onInfoReplyPingLunZanListener = onInfoReplyPingLunZanListener;
    }
    public QuestionsInfoAdapter(Context context, List<QuestionsInfo.CommentDataBean> lists,String question_id) {
        this.context = context;
        this.lists = lists;
        this.question_id=question_id;
        inflater=LayoutInflater.from(context);
        ytdtimeformat=new SimpleDateFormat("MM-dd HH:mm");
    }

    @NonNull
    @Override
    public QuestionsInfoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself; parent is
        // passed only so the layout params resolve.
        View view=inflater.inflate(R.layout.questions_item_questions_info,parent,false);
        return new QuestionsInfoViewHolder(view);
    }

    /**
     * Click handlers capture position as it was at bind time and index lists with it when tapped,
     * so after items are inserted or removed the row must be rebound to point at the same record.
     */
    @Override
    public void onBindViewHolder(@NonNull final QuestionsInfoViewHolder holder, final int position) {
        // Avatar is loaded through Glide with a circular crop.
        Glide.with(context).load(lists.get(position).getU_headerimg()).transform(new GlideCircleTransform(context)).into(holder.item_questions_info_pinglun_headimg);
        // Both branches set visibility because holders are recycled and may carry a state from
        // another row.
        if("1".equals(lists.get(position).getCommentary_type())){
            holder.item_questions_info_pinglun_headimg_teacher.setVisibility(View.VISIBLE);
        }else {
            holder.item_questions_info_pinglun_headimg_teacher.setVisibility(View.GONE);
        }
        // Flags are the string "1" when set; any other value, including null, counts as false.
        boolean hot="1".equals(lists.get(position).getIs_hot());
        boolean good="1".equals(lists.get(position).getIs_delicate());
        boolean top="1".equals(lists.get(position).getIs_top());
        // Reset both icons to visible first, since a recycled holder may still have them INVISIBLE
        // from an earlier row.
        holder.item_questions_info_pinglun_icon.setVisibility(View.VISIBLE);
        holder.item_questions_comment_info_pinglun_icon2.setVisibility(View.VISIBLE);
        // Pairs are tested in order top+good, top+hot, good+hot, so a comment with all three flags
        // shows top and good and drops hot.
        if (top&&good){//置顶，精华
            Glide.with(context).load(R.mipmap.question_top).into(holder.item_questions_info_pinglun_icon);
            Glide.with(context).load(R.mipmap.question_good).into(holder.item_questions_comment_info_pinglun_icon2);
        }else if(top&&hot){//置顶、热门
            Glide.with(context).load(R.mipmap.question_top).into(holder.item_questions_info_pinglun_icon);
            Glide.with(context).load(R.mipmap.question_hot).into(holder.item_questions_comment_info_pinglun_icon2);
        }else if(good&&hot){//精华，热门
            Glide.with(context).load(R.mipmap.question_good).into(holder.item_questions_info_pinglun_icon);
            Glide.with(context).load(R.mipmap.question_hot).into(holder.item_questions_comment_info_pinglun_icon2);
        }else if(!top&&!good&&!hot){
            holder.item_questions_info_pinglun_icon.setVisibility(View.INVISIBLE);
            holder.item_questions_comment_info_pinglun_icon2.setVisibility(View.INVISIBLE);
        }else {
            holder.item_questions_info_pinglun_icon.setVisibility(View.INVISIBLE);
            holder.item_questions_comment_info_pinglun_icon2.setVisibility(View.VISIBLE);
            Glide.with(context).load( top ? R.mipmap.question_top : good?R.mipmap.question_good : R.mipmap.question_hot).into(holder.item_questions_comment_info_pinglun_icon2);
        }
        // An empty value or the string "0" means the comment has no image; the whole TextView then
        // forwards taps to onReplayPingLun.
        if(StringUtils.isEmpty(lists.get(position).getCommentary_img())||"0".equals(lists.get(position).getCommentary_img())){
            holder.item_questions_info_pinglun_comment.setText(lists.get(position).getContent_text());
            holder.item_questions_info_pinglun_comment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onInfoReplyPingLunZanListener != null) {
                        onInfoReplyPingLunZanListener.onReplayPingLun(v, position);
                    }
                }
            });
        }else {
            // Clears the plain-text listener a recycled holder may carry, so taps are handled by
            // the spans below instead.
            holder.item_questions_info_pinglun_comment.setOnClickListener(null);
            String content = lists.get(position).getContent_text();
            // Two spaces are appended so the image span has a character to replace. For content
            // "abc", len is 5: the icon covers index 3, and index 4 stays a trailing space.
            SpannableString spannableString = new SpannableString(content + "  ");
            int len = spannableString.length();
            CenterImageSpan imageSpan = new CenterImageSpan(context, R.mipmap.icon_look);
            // The icon replaces the first of the two appended spaces.
            spannableString.setSpan(imageSpan, len - 2, len - 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            ClickableSpan comment = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    if (onInfoReplyPingLunZanListener != null) {
                        onInfoReplyPingLunZanListener.onReplayPingLun(widget, position);
                    }
                }
                // Overrides the default link styling so the comment text keeps its normal colour
                // and is not underlined.
                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setColor(0xFF333333);//设置文字颜色
                    ds.setUnderlineText(false);//去掉下划线
                }
            };
            // Opens ImgActivity with the image value from the record as the "url" extra; it uses
            // the adapter's context, not the tapped view's.
            ClickableSpan img = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    Intent intent=new Intent(context,ImgActivity.class);
                    intent.putExtra("url",lists.get(position).getCommentary_img());
                    context.startActivity(intent);
                }
            };
            // The text span stops at len - 2, so tapping the text and tapping the icon do
            // different things. Text taps go to the listener; icon taps open the image.
            spannableString.setSpan(comment, 0, len - 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(img, len - 2, len - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Without LinkMovementMethod the TextView does not deliver touches to ClickableSpans,
            // and neither span would respond.
            holder.item_questions_info_pinglun_comment.setMovementMethod(LinkMovementMethod.getInstance());
            holder.item_questions_info_pinglun_comment.setText(spannableString);
        }
        holder.item_questions_info_pinglun_name.setText(lists.get(position).getU_realname());
        // Empty create_time falls back to zero, i.e. the epoch formatted in local time. A
        // non-numeric value makes parseLong throw NumberFormatException.
        if(StringUtils.isEmpty(lists.get(position).getCreate_time())){
            holder.item_questions_info_pinglun_time.setText(ytdtimeformat.format(Long.parseLong("0")*1000));
        }else {
            // Seconds times 1000 gives milliseconds; for "1000" the formatter receives 1000000.
            holder.item_questions_info_pinglun_time.setText(ytdtimeformat.format(Long.parseLong(lists.get(position).getCreate_time())*1000));
        }
        // The like icon shows the selected drawable only when is_appreciate_check is "1".
        if("1".equals(lists.get(position).getIs_appreciate_check())){
            Glide.with(context).load(R.mipmap.icon_zan_sel).into(holder.item_questions_info_pinglun_zan);
        }else {
            Glide.with(context).load(R.mipmap.icon_zan_unsel).into(holder.item_questions_info_pinglun_zan);
        }
        // Sends "2" when the comment is currently liked and "1" when it is not. The adapter does
        // not change is_appreciate_check or the icon itself, so the row only updates when it is
        // rebound.
        holder.item_questions_info_pinglun_zan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onInfoReplyPingLunZanListener!=null){
                    if("1".equals(lists.get(position).getIs_appreciate_check())){
                        onInfoReplyPingLunZanListener.onPingLunZan(v,position,"2");
                    }else {
                        onInfoReplyPingLunZanListener.onPingLunZan(v,position,"1");
                    }
                }
            }
        });
        holder.item_questions_info_pinglun_zan_num.setText(lists.get(position).getAppreciate_count());
        holder.item_questions_info_pinglun_pinglun_num.setText(lists.get(position).getComment_num());
        // At most two child replies are previewed. With five, both preview rows show the first two
        // authors and the counter reads 共5条评论.
        List<QuestionsInfo.SonBean> sonlist=lists.get(position).getSon_comment();
        if(sonlist!=null&&sonlist.size()>0){
            holder.item_questions_info_pinglun_reply.setVisibility(View.VISIBLE);
            // A full-width colon separates the reply author from its text.
            holder.item_questions_info_pinglun_reply_name1.setText(sonlist.get(0).getU_realname()+"：");
            holder.item_questions_info_pinglun_reply_reply1.setText(sonlist.get(0).getContent_text());
            if(sonlist.size()>1){
                holder.item_questions_info_pinglun_reply2.setVisibility(View.VISIBLE);
                holder.item_questions_info_pinglun_reply_name2.setText(sonlist.get(1).getU_realname()+"：");
                holder.item_questions_info_pinglun_reply_reply2.setText(sonlist.get(1).getContent_text());
            }else {
                holder.item_questions_info_pinglun_reply2.setVisibility(View.GONE);
            }
            if(sonlist.size()>2){
                holder.item_questions_info_pinglun_reply_num.setVisibility(View.VISIBLE);
                holder.item_questions_info_pinglun_reply_num.setText("共"+sonlist.size()+"条评论");
            }else {
                holder.item_questions_info_pinglun_reply_num.setVisibility(View.GONE);
            }
        }else {
            // Only the outer block is hidden; the inner preview views keep whatever text they last
            // had.
            holder.item_questions_info_pinglun_reply.setVisibility(View.GONE);
        }
        // Passes question_id, the record's comment_id and the bound position to
        // CommentInfoActivity. The listener is attached even when the block is GONE, but a hidden
        // view receives no taps.
        holder.item_questions_info_pinglun_reply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context, CommentInfoActivity.class);
                intent.putExtra("question_id",question_id);
                intent.putExtra("comment_id",lists.get(position).getComment_id());
                intent.putExtra("position",position);
                context.startActivity(intent);
            }
        });
        // The comment-count area triggers the same callback as tapping the comment text.
        holder.item_questions_info_all_pinglun_pinglun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onInfoReplyPingLunZanListener != null) {
                    onInfoReplyPingLunZanListener.onReplayPingLun(v,position);
                }
            }
        });
    }
    @Override
    public int getItemCount() {
        return lists == null ? 0 : lists.size();
    }
    /**
     * onReplayPingLun is fired by taps on the comment text and on the count area. onPingLunZan
     * carries check_type "1" to like or "2" to unlike.
     */
    public interface OnInfoReplyPingLunZanListener{
        void onReplayPingLun(View view,int position);
        void onPingLunZan(View view,int position,String check_type);
    }
    /**
     * Looks up each child view once, when the holder is created, so binding does no findViewById
     * calls.
     */
    public class QuestionsInfoViewHolder extends RecyclerView.ViewHolder{
        private ImageView item_questions_info_pinglun_headimg;
        private ImageView item_questions_info_pinglun_icon;//标签icon
        private ImageView item_questions_info_pinglun_headimg_teacher;
        private TextView item_questions_info_pinglun_name;
        private TextView item_questions_info_pinglun_comment;
        private TextView item_questions_info_pinglun_time;
        private ImageView item_questions_info_pinglun_zan;
        private TextView item_questions_info_pinglun_zan_num;
        private AutoLinearLayout item_questions_info_all_pinglun_pinglun;
        private ImageView item_questions_info_pinglun_pinglun;
        private ImageView item_questions_comment_info_pinglun_icon2;
        private TextView item_questions_info_pinglun_pinglun_num;
        private AutoLinearLayout item_questions_info_pinglun_reply;
        private TextView item_questions_info_pinglun_reply_name1;
        private TextView item_questions_info_pinglun_reply_reply1;
        private AutoLinearLayout item_questions_info_pinglun_reply2;
        private TextView item_questions_info_pinglun_reply_name2;
        private TextView item_questions_info_pinglun_reply_reply2;
        private TextView item_questions_info_pinglun_reply_num;
        public QuestionsInfoViewHolder(View itemView) {
            super(itemView);
            item_questions_info_pinglun_headimg=itemView.findViewById(R.id.item_questions_info_pinglun_headimg);
            item_questions_info_pinglun_headimg_teacher=itemView.findViewById(R.id.item_questions_info_pinglun_headimg_teacher);
            item_questions_info_pinglun_name=itemView.findViewById(R.id.item_questions_info_pinglun_name);
            item_questions_info_pinglun_icon=itemView.findViewById(R.id.item_questions_info_pinglun_icon);
            item_questions_info_pinglun_comment=itemView.findViewById(R.id.item_questions_info_pinglun_comment);
            item_questions_info_pinglun_time=itemView.findViewById(R.id.item_questions_info_pinglun_time);
            item_questions_info_pinglun_zan=itemView.findViewById(R.id.item_questions_info_pinglun_zan);
            item_questions_info_pinglun_zan_num=itemView.findViewById(R.id.item_questions_info_pinglun_zan_num);
            item_questions_info_all_pinglun_pinglun=itemView.findViewById(R.id.item_questions_info_all_pinglun_pinglun);
            item_questions_info_pinglun_pinglun=itemView.findViewById(R.id.item_questions_info_pinglun_pinglun);
            item_questions_comment_info_pinglun_icon2=itemView.findViewById(R.id.item_questions_comment_info_pinglun_icon2);
            item_questions_info_pinglun_pinglun_num=itemView.findViewById(R.id.item_questions_info_pinglun_pinglun_num);
            item_questions_info_pinglun_reply=itemView.findViewById(R.id.item_questions_info_pinglun_reply);
            item_questions_info_pinglun_reply_name1=itemView.findViewById(R.id.item_questions_info_pinglun_reply_name1);
            item_questions_info_pinglun_reply_reply1=itemView.findViewById(R.id.item_questions_info_pinglun_reply_reply1);
            item_questions_info_pinglun_reply2=itemView.findViewById(R.id.item_questions_info_pinglun_reply2);
            item_questions_info_pinglun_reply_name2=itemView.findViewById(R.id.item_questions_info_pinglun_reply_name2);
            item_questions_info_pinglun_reply_reply2=itemView.findViewById(R.id.item_questions_info_pinglun_reply_reply2);
            item_questions_info_pinglun_reply_num=itemView.findViewById(R.id.item_questions_info_pinglun_reply_num);
        }
    }
}
