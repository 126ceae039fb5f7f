/*
 * Backs a ListView of a user's contributed articles. getView either inflates a row or reuses one,
 * keeps the row's child views in a ViewHolder stored as the row's tag, and binds one Article to
 * it. Each row shows either a horizontal image strip, built with UserArticleImageAdapter, or the
 * text introduction, plus a status label chosen from tg_status. View, praise and share totals
 * appear only for articles whose status is checkyes. Taps on the image strip, the share and praise
 * areas and the delete area all go to one OnItemClickListener with the row position, so the
 * receiver tells them apart by the tapped view's id.
 */
package com.belvitro.article.usercontribute.list;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belvitro.article.R;
import com.belvitro.article.main.Article;
import com.belvitro.base.widget.DashView;

import java.text.SimpleDateFormat;
import java.util.List;

public class UserArticleAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Stored by reference, not copied, so the owner can add or remove articles in its own list and
     * then call notifyDataSetChanged to refresh the rows.
     */
    private List<Article> userCollectArticles;
    private LayoutInflater inflater;
    /**
     * Set through setClickListener and may be null; while it is null, image, share and praise taps
     * are not forwarded.
     */
    private OnItemClickListener clickListener;

    public UserArticleAdapter(Context context, List<Article> userCollectArticles) {
        this.mContext = context;
        this.userCollectArticles = userCollectArticles;
        this.inflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the ListView shows no rows.
        return (userCollectArticles != null && userCollectArticles.size() != 0) ? userCollectArticles
                .size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns null for a null or empty list; otherwise position must lie within the list.
        return (userCollectArticles != null && userCollectArticles.size() != 0) ? userCollectArticles
                .get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id follows the slot, not the article, when items
        // are inserted or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Only a newly inflated row pays for the findViewById lookups; a recycled row gets its
        // holder back from the tag set below.
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated with a null root, so the layout params on the item layout's root are not
            // resolved against the list.
            convertView = inflater.inflate(R.layout.article_item_fragment_user_contribute_article, null);
            holder.tv_article_title = (TextView) convertView.findViewById(R.id.tv_article_title);
            holder.tv_article_author = (TextView) convertView.findViewById(R.id.tv_article_author);
            holder.tv_article_introduce = (TextView) convertView.findViewById(R.id.tv_article_introduce);
            holder.tv_article_view_count = (TextView) convertView.findViewById(R.id.tv_article_view_count);
            holder.tv_article_praise_count = (TextView) convertView.findViewById(R.id.tv_article_praise_count);
            holder.tv_article_share_count = (TextView) convertView.findViewById(R.id.tv_article_share_count);
            holder.linear_article_share_count = (LinearLayout) convertView.findViewById(R.id.linear_article_share_count);
            holder.linear_article_praise_count = (LinearLayout) convertView.findViewById(R.id.linear_article_praise_count);
            holder.iv_comment = convertView.findViewById(R.id.iv_comment);
            holder.iv_praise = convertView.findViewById(R.id.iv_praise);
            holder.tv_article_praise_count = convertView.findViewById(R.id.tv_article_praise_count);
            holder.tv_article_status = convertView.findViewById(R.id.tv_article_status);
            holder.tv_article_status_2 = convertView.findViewById(R.id.tv_article_status_2);
            holder.iv_article_status = convertView.findViewById(R.id.iv_article_status);
            holder.linear_count = (LinearLayout) convertView.findViewById(R.id.linear_count);
            holder.dashview_bottom = (DashView) convertView.findViewById(R.id.dashview_bottom);
            holder.relative_delete_item = convertView.findViewById(R.id.relative_delete_item);
            holder.recycler_article_introduce = convertView.findViewById(R.id
                    .recycler_article_introduce);
            // The holder travels with the view, which is what lets the else branch recover it when
            // the ListView hands this row back for reuse.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        Article article = userCollectArticles.get(position);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // tg_createtime holds seconds as a decimal string, and multiplying by 1000 gives the
        // milliseconds SimpleDateFormat expects, e.g. "1500000000" becomes 1500000000000. The date
        // is formatted in the device's default time zone, and a null or non-numeric value throws
        // here.
        String a_date = sdf.format(Long.parseLong(article.getTg_createtime()) * 1000).toString();
        holder.tv_article_title.setText("《" + article.getTg_title() + "》");
        holder.tv_article_author.setText("作者：  " + article.getTg_author() + "  " +a_date);

        // A non-empty image list takes the place of the text introduction; both views are toggled
        // in each branch so a recycled row never shows both.
        if(article.getTg_contents_img() != null && article.getTg_contents_img().size() != 0){
            //显示图片
            holder.recycler_article_introduce.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager
                    .HORIZONTAL,false));
            // A new UserArticleImageAdapter is built on every bind, so a recycled row's strip
            // always shows this article's images.
            holder.recycler_article_introduce.setAdapter(new UserArticleImageAdapter(article.getTg_contents_img()));
            holder.recycler_article_introduce.setVisibility(View.VISIBLE);
            // A copy that cannot be reassigned, so the anonymous listener below can capture it;
            // holder itself is assigned twice above.
            final ViewHolder holder1 = holder;
            // Item touch listeners pile up on a RecyclerView, so the listener from this row's
            // previous bind is removed first. Without this, one tap would fire once for each past
            // bind, and some of those calls would carry the position of an earlier article.
            if (holder.imageTouchListener != null) {
                holder.recycler_article_introduce.removeOnItemTouchListener(holder.imageTouchListener);
            }
            // The listener reports the strip view and this row's position rather than the tapped
            // image's index, so tapping any picture acts like tapping the row.
            holder.imageTouchListener = new com.chad.library.adapter.base.listener.OnItemClickListener() {
                @Override
                public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int index) {
                   if(clickListener !=null){
                       clickListener.onClick(holder1.recycler_article_introduce,position);
                   }
                }
            };
            holder.recycler_article_introduce.addOnItemTouchListener(holder.imageTouchListener);
            holder.tv_article_introduce.setVisibility(View.GONE);
        }else {
            holder.recycler_article_introduce.setVisibility(View.GONE);
            holder.tv_article_introduce.setVisibility(View.VISIBLE);
            holder.tv_article_introduce.setText(article.getTg_contents());
        }

        //文章状态状态（all全部，checkyes通过，uncheck待审核，caogao草稿，checkno驳回，yincang隐藏）
        // 状态
        Spanned status_format = null;
        // "all" and "checkno" get an empty label, and a status not listed leaves status_format
        // null. Because switch on a String calls hashCode, a null tg_status throws a
        // NullPointerException here.
        switch (article.getTg_status()) {
            case "all":
                status_format = Html.fromHtml("<font color='#ffc62a'  size='16'></font>");
                break;
            case "checkyes":
                status_format = Html.fromHtml("<font color='#5ac3ff'  size='16'>已发表</font>");
                break;
            case "uncheck":
                status_format = Html.fromHtml("<font color='#fd4444'  size='16'>评审中</font>");
                break;
            case "caogao":
                status_format = Html.fromHtml("<font color='#ffc62a'  size='16'>草稿</font>");
                break;
            case "checkno":
                status_format = Html.fromHtml("<font color='#ffc62a'  size='16'></font>");
                break;
            case "yincang":
                status_format = Html.fromHtml("<font color='#ffc62a'  size='16'>已发表</font>");
                break;
        }

        // 如果评论或者点赞
        if ("1".equals(article.getTg_isping()) || "1".equals(article.getTg_ding())) {
            // When comments or praise are enabled the label goes into tv_article_status_2,
            // otherwise into tv_article_status; each branch hides the other two views so a
            // recycled row shows just one.
            holder.tv_article_status_2.setVisibility(View.VISIBLE);
            holder.tv_article_status.setVisibility(View.GONE);
            holder.iv_article_status.setVisibility(View.GONE);
            holder.tv_article_status_2.setText(status_format);
        } else {
            holder.iv_article_status.setVisibility(View.GONE);
            holder.tv_article_status_2.setVisibility(View.GONE);
            holder.tv_article_status.setVisibility(View.VISIBLE);
            holder.tv_article_status.setText(status_format);
        }
        // 图标
        if ("checkno".equals(article.getTg_status())) {
            // This runs after the label choice above and overrides it: a rejected article shows
            // only the status icon.
            holder.iv_article_status.setVisibility(View.VISIBLE);
            holder.tv_article_status_2.setVisibility(View.GONE);
            holder.tv_article_status.setVisibility(View.GONE);
        }

        //如果是驳回状态，那么不显示评论和点赞
        holder.iv_comment.setVisibility("1".equals(article.getTg_isping()) && !"checkno".equals(article
                .getTg_status()) ? View.VISIBLE : View.GONE);
        // Like the comment icon above, this is visible only when its flag is "1" and the status is
        // not checkno.
        holder.iv_praise.setVisibility("1".equals(article.getTg_ding()) && !"checkno".equals(article
                .getTg_status()) ? View.VISIBLE : View.GONE);

        // 如果文章状态为审核通过
        if ("checkyes".equals(article.getTg_status())) {
            // Each shown total is the stored count plus its add field, e.g. tg_look "120" and
            // tg_lookadd "30" show 150. All six fields must parse as longs or binding throws.
            long viewCount = Long.parseLong(article.getTg_look()) + Long.parseLong(article.getTg_lookadd());
            holder.tv_article_view_count.setText(viewCount + "");

            long praiseCount = Long.parseLong(article.getTg_zan()) + Long.parseLong(article.getTg_zanadd());
            holder.tv_article_praise_count.setText(praiseCount + "");

            long shareCount = Long.parseLong(article.getTg_share()) + Long.parseLong(article.getTg_shareadd());
            holder.tv_article_share_count.setText(shareCount + "");

            // Share and praise taps are wired only if a listener is already set when the row
            // binds, so the listener has to be set before the adapter is attached.
            if (clickListener != null) {
                holder.linear_article_share_count.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clickListener.onClick(v, position);
                    }
                });
                holder.linear_article_praise_count.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clickListener.onClick(v, position);
                    }
                });

            }
            // The left icon follows tg_iszan. praiseArticle in the fragment flips that flag before
            // its request, so the icon changes on the next notifyDataSetChanged.
            TextView tv_article_praise_count = holder.tv_article_praise_count;
            if ("1".equals(article.getTg_iszan())) {
                Drawable leftDrawable = mContext.getResources().getDrawable(R.mipmap.icon_dianzan);
                tv_article_praise_count.setCompoundDrawablesWithIntrinsicBounds(leftDrawable, null, null, null);
            } else {
                Drawable leftDrawable = mContext.getResources().getDrawable(R.mipmap
                        .icon_dianzan_normat);
                tv_article_praise_count.setCompoundDrawablesWithIntrinsicBounds(leftDrawable, null, null, null);
            }

            // The counts row and the dashed divider appear only for approved articles.
            holder.linear_count.setVisibility(View.VISIBLE);
            holder.dashview_bottom.setVisibility(View.VISIBLE);
        } else {
            // 如果文章状态为不审核通过，就不显示这些了
            holder.linear_count.setVisibility(View.GONE);
            holder.dashview_bottom.setVisibility(View.GONE);
        }

        // Set again on every bind so the captured position matches the article now shown in this
        // row.
        holder.relative_delete_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickListener.onClick(view, position);
            }
        });

        // A per-article flag decides whether the delete area is shown.
        if(article.isShowDeleteLayout()){
            holder.relative_delete_item.setVisibility(View.VISIBLE);
        }else {
            holder.relative_delete_item.setVisibility(View.GONE);
        }
        return convertView;
    }



    //定义一个接口，供上一层使用。
    interface OnItemClickListener {
        /**
         * Receives the tapped view and the row position; the view's id tells which part of the row
         * was tapped.
         */
        void onClick(View view,int position);
    }

    public void setClickListener(OnItemClickListener listener) {
        this.clickListener = listener;
    }

    public OnItemClickListener getClickListener() {
        return this.clickListener;
    }

    /**
     * Child views are looked up once per inflated row. imageTouchListener remembers the strip's
     * current listener so the next bind can remove it.
     */
    static class ViewHolder {
        TextView tv_article_title;
        TextView tv_article_author;
        TextView tv_article_introduce;
        TextView tv_article_view_count;
        TextView tv_article_praise_count;
        TextView tv_article_share_count;
        TextView tv_article_status;
        LinearLayout linear_article_praise_count;
        LinearLayout linear_article_share_count;
        TextView tv_article_status_2;
        ImageView iv_article_status;
        View iv_comment;
        View iv_praise;
        LinearLayout linear_count;
        DashView dashview_bottom  ;
        RelativeLayout relative_delete_item;
        RecyclerView recycler_article_introduce;
        RecyclerView.OnItemTouchListener imageTouchListener;
    }
}
