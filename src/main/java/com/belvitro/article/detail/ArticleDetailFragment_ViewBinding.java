/*
 * Looks up the article detail screen's views in a root view and stores them in the fragment's
 * fields. It also sends clicks on the praise, collect, share and back views to the fragment's
 * onViewClicked. The constructor does all lookups at once, and unbind reverses them by nulling the
 * same fields and removing the four click listeners. Between the two calls the class keeps the
 * fragment and the four clickable views in its own fields. Each instance can be unbound only once.
 */
package com.belvitro.article.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvitro.article.R;
import com.belvitro.base.widget.AdvancedWebView;
import com.belvitro.base.widget.DashView;

public class ArticleDetailFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind. A null value marks the binding as already
   * released, and unbind checks for it to reject a second call.
   */
  private ArticleDetailFragment target;

  /**
   * Kept only so unbind can detach the click listener from this view; the three View fields below
   * serve the same purpose for their views.
   */
  private View linearArticlePraiseCountView;

  private View linearArticleCollectCountView;

  private View linearArticleShareCountView;

  private View ibBackView;

  /**
   * Must run on the main thread, since it touches views. Each required lookup throws if the id is
   * missing from source or the view has another type, and the quoted field name appears in the
   * message. The layout must therefore contain every id used here, with the types given.
   */
  @UiThread
  public ArticleDetailFragment_ViewBinding(final ArticleDetailFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: it is looked up as a plain View, cast for the fragment's
    // field, then kept in this class's field so unbind can reach it.
    View view;
    target.tvArticleTitle = Utils.findRequiredViewAsType(source, R.id.tv_article_title, "field 'tvArticleTitle'", TextView.class);
    target.tvArticleAuthor = Utils.findRequiredViewAsType(source, R.id.tv_article_author, "field 'tvArticleAuthor'", TextView.class);
    target.tvArticleViewCount = Utils.findRequiredViewAsType(source, R.id.tv_article_view_count, "field 'tvArticleViewCount'", TextView.class);
    target.tvArticleContent = Utils.findRequiredViewAsType(source, R.id.tv_article_content, "field 'tvArticleContent'", AdvancedWebView.class);
    target.recyclerImage = Utils.findRequiredViewAsType(source, R.id.recycler_image, "field 'recyclerImage'", RecyclerView.class);
    target.tvCommentTips = Utils.findRequiredViewAsType(source, R.id.tv_comment_tips, "field 'tvCommentTips'", TextView.class);
    target.dashview = Utils.findRequiredViewAsType(source, R.id.dashview, "field 'dashview'", DashView.class);
    target.tvArticleComment = Utils.findRequiredViewAsType(source, R.id.tv_article_comment, "field 'tvArticleComment'", TextView.class);
    target.tvArticlePraiseCount = Utils.findRequiredViewAsType(source, R.id.tv_article_praise_count, "field 'tvArticlePraiseCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linear_article_praise_count, "field 'linearArticlePraiseCount' and method 'onViewClicked'");
    target.linearArticlePraiseCount = Utils.castView(view, R.id.linear_article_praise_count, "field 'linearArticlePraiseCount'", LinearLayout.class);
    linearArticlePraiseCountView = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a quick double tap reaches onViewClicked once. All four listeners call the same
    // onViewClicked, which must tell the views apart by the clicked argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvArticleCollectCount = Utils.findRequiredViewAsType(source, R.id.tv_article_collect_count, "field 'tvArticleCollectCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linear_article_collect_count, "field 'linearArticleCollectCount' and method 'onViewClicked'");
    target.linearArticleCollectCount = Utils.castView(view, R.id.linear_article_collect_count, "field 'linearArticleCollectCount'", LinearLayout.class);
    linearArticleCollectCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvArticleShareCount = Utils.findRequiredViewAsType(source, R.id.tv_article_share_count, "field 'tvArticleShareCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linear_article_share_count, "field 'linearArticleShareCount' and method 'onViewClicked'");
    target.linearArticleShareCount = Utils.castView(view, R.id.linear_article_share_count, "field 'linearArticleShareCount'", LinearLayout.class);
    linearArticleShareCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_back, "field 'ibBack' and method 'onViewClicked'");
    // The back control is bound as a RelativeLayout, so the layout must declare ib_back with that
    // type or castView throws.
    target.ibBack = Utils.castView(view, R.id.ib_back, "field 'ibBack'", RelativeLayout.class);
    ibBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.relativeCommentTips = Utils.findRequiredViewAsType(source, R.id.relative_comment_tips, "field 'relativeCommentTips'", RelativeLayout.class);
    target.linearCount = Utils.findRequiredViewAsType(source, R.id.linear_count, "field 'linearCount'", LinearLayout.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.rlParentCount = Utils.findRequiredViewAsType(source, R.id.rl_parent_count, "field 'rlParentCount'", RelativeLayout.class);
    target.contentView = Utils.findRequiredViewAsType(source, R.id.contentView, "field 'contentView'", ScrollView.class);
    target.llCountDown = Utils.findRequiredViewAsType(source, R.id.ll_count_down, "field 'llCountDown'", LinearLayout.class);
    target.rlCountDown = Utils.findRequiredViewAsType(source, R.id.rl_count_down, "field 'rlCountDown'", RelativeLayout.class);
  }

  /**
   * Subclasses that override this must call super, as CallSuper requires. A second call throws
   * IllegalStateException because target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    ArticleDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the guard above trips on any later call even if a step below
    // throws.
    this.target = null;

    // Nulling each field means the fragment no longer holds the old view tree once its views are
    // gone.
    target.tvArticleTitle = null;
    target.tvArticleAuthor = null;
    target.tvArticleViewCount = null;
    target.tvArticleContent = null;
    target.recyclerImage = null;
    target.tvCommentTips = null;
    target.dashview = null;
    target.tvArticleComment = null;
    target.tvArticlePraiseCount = null;
    target.linearArticlePraiseCount = null;
    target.tvArticleCollectCount = null;
    target.linearArticleCollectCount = null;
    target.tvArticleShareCount = null;
    target.linearArticleShareCount = null;
    target.ibBack = null;
    target.tvTitle = null;
    target.relativeCommentTips = null;
    target.linearCount = null;
    target.tvTime = null;
    target.rlParentCount = null;
    target.contentView = null;
    target.llCountDown = null;
    target.rlCountDown = null;

    // Each anonymous listener captures the fragment, so removing the listeners stops the views
    // from keeping the fragment reachable.
    linearArticlePraiseCountView.setOnClickListener(null);
    linearArticlePraiseCountView = null;
    linearArticleCollectCountView.setOnClickListener(null);
    linearArticleCollectCountView = null;
    linearArticleShareCountView.setOnClickListener(null);
    linearArticleShareCountView = null;
    ibBackView.setOnClickListener(null);
    ibBackView = null;
  }
}
