/*
 * Feeds a list view with rows for collected articles. getView reuses a row's ViewHolder when a
 * recycled row is passed in, then fills in the title, the author with publish date, the summary
 * and three counts. It also shows or hides the comment and praise marks and picks the like icon
 * from the article's flags. Clicks on the share, praise and delete areas all go to one
 * OnItemClickListener with the row position, so the receiver tells them apart by the clicked view.
 * Because rows are recycled, every visible state is set both ways on each bind.
 */
package com.belvitro.article.usercollect.article;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvitro.article.R;

import java.text.SimpleDateFormat;
import java.util.List;

/**
 * 描述：收藏的作文列表Adapter
 */
public class UserCollectArticleAdapter  extends BaseAdapter {
    private Context mContext;
    /**
     * Held as passed, so changes made by the owner show up once the list view is told that the
     * data changed.
     */
    private List<UserCollectArticle> userCollectArticles;

    public void setClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public OnItemClickListener getClickListener() {
        return clickListener;
    }
    /**
     * May be null; in that case the share and praise areas get no click handler.
     */
    private OnItemClickListener clickListener;
    private LayoutInflater inflater;

    public UserCollectArticleAdapter(Context mContext, List<UserCollectArticle> userCollectArticles) {
        this.mContext = mContext;
        this.userCollectArticles = userCollectArticles;
        inflater = LayoutInflater.from(mContext);

    }

    @Override
    public int getCount() {
        // A null or empty list gives zero rows, so getView is not called.
        if (userCollectArticles == null || userCollectArticles.size() == 0) {
            return 0;
        }
        return userCollectArticles.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for a missing or empty list; otherwise the position must lie within the
        // list.
        if (userCollectArticles == null || userCollectArticles.size() == 0) {
            return null;
        }
        return userCollectArticles.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it shifts when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A new row is inflated and its views are looked up once; a reused row gets its holder
        // back from the tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.article_item_fragment_article_collect, null);
            viewHolder.tv_article_title = (TextView) convertView.findViewById(R.id.tv_article_title);
            viewHolder.tv_article_author = (TextView) convertView.findViewById(R.id.tv_article_author);
            viewHolder.tv_article_introduce = (TextView) convertView.findViewById(R.id.tv_article_introduce);
            viewHolder.tv_article_view_count = (TextView) convertView.findViewById(R.id.tv_article_view_count);
            viewHolder.tv_article_praise_count = (TextView) convertView.findViewById(R.id.tv_article_praise_count);
            viewHolder.tv_article_share_count = (TextView) convertView.findViewById(R.id.tv_article_share_count);
            viewHolder.linear_article_share_count = (LinearLayout) convertView.findViewById(R.id.linear_article_share_count);
            viewHolder.linear_article_praise_count = (LinearLayout) convertView.findViewById(R.id.linear_article_praise_count);
            viewHolder.relative_delete_item = (RelativeLayout) convertView.findViewById(R.id.relative_delete_item);
            viewHolder.iv_comment = convertView.findViewById(R.id.iv_comment);
            viewHolder.iv_praise = convertView.findViewById(R.id.iv_praise);
            viewHolder.tv_article_praise_count = convertView.findViewById(R.id.tv_article_praise_count);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Formats in the device's default time zone, so the same timestamp can show a different
        // day on devices in other zones.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

        UserCollectArticle userCollectArticle = userCollectArticles.get(position);
        // tg_createtime is taken as seconds: for "1000" the formatter gets 1000000 milliseconds. A
        // null or non-numeric value makes Long.parseLong throw NumberFormatException.
        String articlePublishTime = sdf.format(Long.parseLong(userCollectArticle.getTg_createtime()) * 1000).toString();


        viewHolder.tv_article_title.setText(userCollectArticle.getTg_title());
        viewHolder.tv_article_author.setText("作者：  " + userCollectArticle.getTg_author() + "  " + articlePublishTime);
        viewHolder.tv_article_introduce.setText(userCollectArticle.getTg_contents());

        // 显示数 = 基数 + 累加量
        viewHolder.tv_article_view_count.setText((Long.parseLong(userCollectArticle.getTg_look()) + Long.parseLong(userCollectArticle.getTg_lookadd())) + "");
        // For tg_zan "3" and tg_zanadd "4", the text is "7".
        viewHolder.tv_article_praise_count.setText((Long.parseLong(userCollectArticle.getTg_zan()) + Long.parseLong(userCollectArticle.getTg_zanadd())) + "");
        viewHolder.tv_article_share_count.setText((Long.parseLong(userCollectArticle.getTg_share()) + Long.parseLong(userCollectArticle.getTg_shareadd())) + "");

        // Each listener captures the final position. On a recycled row, the listeners are replaced
        // with ones for the new position.
        if(clickListener != null){
            viewHolder.linear_article_share_count.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickListener.onClick(v, position);
                }
            });
            viewHolder.linear_article_praise_count.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickListener.onClick(v, position);
                }
            });
        }

        final View iv_comment = viewHolder.iv_comment;
        final View iv_praise = viewHolder.iv_praise;
        final TextView tv_article_praise_count = viewHolder.tv_article_praise_count;


        // Only the exact string "1" shows the mark. "1".equals also returns false for null instead
        // of throwing.
        iv_comment.setVisibility("1".equals(userCollectArticle.getTg_isping()) ? View.VISIBLE : View.GONE);
        iv_praise.setVisibility("1".equals(userCollectArticle.getTg_ding()) ? View.VISIBLE : View.GONE);
        // The icon is set in both branches, so a recycled row never keeps the like state of its
        // earlier article.
        if("1".equals(userCollectArticle.getTg_iszan())) {
            tv_article_praise_count.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.mipmap.icon_dianzan), null, null, null);
        }else {
            tv_article_praise_count.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.mipmap.icon_dianzan_normat), null, null, null);
        }



        // The delete area calls the same listener, with v being relative_delete_item.
        viewHolder.relative_delete_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onClick(v, position);
            }
        });

        // Visibility is set both ways because a recycled row may still show the delete area of its
        // earlier article.
        if(userCollectArticle.isShowDeleteLayout()){
            viewHolder.relative_delete_item.setVisibility(View.VISIBLE);
        }else {
            viewHolder.relative_delete_item.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Package-private. Implementations receive the row position and the clicked view, whose id
     * tells share, praise and delete apart.
     */
    interface OnItemClickListener{
        void onClick(View v, int position);
    }
    /**
     * Caches a row's child views in the row's tag, so findViewById runs only when a row is first
     * inflated.
     */
    static class ViewHolder {
        TextView tv_article_title, tv_article_author, tv_article_introduce,
                tv_article_view_count, tv_article_praise_count, tv_article_share_count;
        LinearLayout linear_article_share_count,linear_article_praise_count;
        View iv_comment;
        View iv_praise;
        RelativeLayout relative_delete_item;
    }
}
