/*
 * Looks up the fragment's article, count, comment and correction views in an inflated layout and
 * stores each in a fragment field. It also wires five clickable containers to the fragment's
 * single onViewClicked handler. The constructor does every lookup at once and must run on the UI
 * thread. unbind later reverses this, clearing each stored field and detaching each listener, and
 * may run only once per binding. A missing view id or a wrong view type fails at lookup time, and
 * the error names the quoted field description.
 */
package com.belvitro.article.teachermodify.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvitro.article.R;
import com.belvitro.base.widget.AdvancedWebView;
import com.belvitro.base.widget.DashView;

public class TeacherDetailFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private TeacherDetailFragment target;

  /**
   * Raw views that received click listeners, kept so unbind can still remove those listeners after
   * the fragment's own fields are cleared.
   */
  private View praiseCountClickable;
  private View collectCountClickable;
  private View shareCountClickable;
  private View backClickable;
  private View shareClickable;

  @UiThread
  public TeacherDetailFragment_ViewBinding(final TeacherDetailFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from source or the view is not of the given class;
    // the quoted text names the field in that error.
    target.tvArticleTitle = Utils.findRequiredViewAsType(source, R.id.tv_article_title, "field 'tvArticleTitle'", TextView.class);
    target.tvArticleAuthor = Utils.findRequiredViewAsType(source, R.id.tv_article_author, "field 'tvArticleAuthor'", TextView.class);
    target.tvArticleViewCount = Utils.findRequiredViewAsType(source, R.id.tv_article_view_count, "field 'tvArticleViewCount'", TextView.class);
    target.tvArticleContent = Utils.findRequiredViewAsType(source, R.id.tv_article_content, "field 'tvArticleContent'", AdvancedWebView.class);
    target.recyclerImage = Utils.findRequiredViewAsType(source, R.id.recycler_image, "field 'recyclerImage'", RecyclerView.class);
    target.tvCommentTips = Utils.findRequiredViewAsType(source, R.id.tv_comment_tips, "field 'tvCommentTips'", TextView.class);
    target.dashview = Utils.findRequiredViewAsType(source, R.id.dashview, "field 'dashview'", DashView.class);
    target.tvArticleComment = Utils.findRequiredViewAsType(source, R.id.tv_article_comment, "field 'tvArticleComment'", TextView.class);
    target.tvArticlePraiseCount = Utils.findRequiredViewAsType(source, R.id.tv_article_praise_count, "field 'tvArticlePraiseCount'", TextView.class);
    // Clickable views are found untyped first, so the same View can be cast into the fragment
    // field and also kept here for listener removal.
    view = Utils.findRequiredView(source, R.id.linear_article_praise_count, "field 'linearArticlePraiseCount' and method 'onViewClicked'");
    target.linearArticlePraiseCount = Utils.castView(view, R.id.linear_article_praise_count, "field 'linearArticlePraiseCount'", LinearLayout.class);
    praiseCountClickable = view;
    // The debouncing listener drops rapid repeat clicks. Every clickable view forwards to the same
    // onViewClicked, so the fragment must tell them apart by the clicked view, for example by its
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvArticleCollectCount = Utils.findRequiredViewAsType(source, R.id.tv_article_collect_count, "field 'tvArticleCollectCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linear_article_collect_count, "field 'linearArticleCollectCount' and method 'onViewClicked'");
    target.linearArticleCollectCount = Utils.castView(view, R.id.linear_article_collect_count, "field 'linearArticleCollectCount'", LinearLayout.class);
    collectCountClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvArticleShareCount = Utils.findRequiredViewAsType(source, R.id.tv_article_share_count, "field 'tvArticleShareCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linear_article_share_count, "field 'linearArticleShareCount' and method 'onViewClicked'");
    target.linearArticleShareCount = Utils.castView(view, R.id.linear_article_share_count, "field 'linearArticleShareCount'", LinearLayout.class);
    shareCountClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ibBack and iv_share are cast to RelativeLayout, so the layout must declare them with that
    // type or the cast throws.
    view = Utils.findRequiredView(source, R.id.ib_back, "field 'ibBack' and method 'onViewClicked'");
    target.ibBack = Utils.castView(view, R.id.ib_back, "field 'ibBack'", RelativeLayout.class);
    backClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'iv_share' and method 'onViewClicked'");
    target.iv_share = Utils.castView(view, R.id.iv_share, "field 'iv_share'", RelativeLayout.class);
    shareClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.relativeCommentTips = Utils.findRequiredViewAsType(source, R.id.relative_comment_tips, "field 'relativeCommentTips'", RelativeLayout.class);
    target.linearCount = Utils.findRequiredViewAsType(source, R.id.linear_count, "field 'linearCount'", LinearLayout.class);
    // The correction list, text and image views are required like the rest, but none of them gets
    // a click listener.
    target.teacher_detail_recy_correct = Utils.findRequiredViewAsType(source, R.id.teacher_detail_recy_correct, "field 'teacher_detail_recy_correct'", RecyclerView.class);
    target.teacher_detail_text_correct = Utils.findRequiredViewAsType(source, R.id.teacher_detail_text_correct, "field 'teacher_detail_text_correct'", TextView.class);
    target.teacher_detail_image_pigai = Utils.findRequiredViewAsType(source, R.id.teacher_detail_image_pigai, "field 'teacher_detail_image_pigai'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeacherDetailFragment target = this.target;
    // A second unbind call reaches this throw, because the first call set this.target to null just
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field removes the fragment's references to the views of the bound layout.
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
    target.iv_share = null;
    target.tvTitle = null;
    target.relativeCommentTips = null;
    target.linearCount = null;
    target.teacher_detail_recy_correct = null;
    target.teacher_detail_text_correct = null;
    target.teacher_detail_image_pigai = null;

    // Listeners are removed through the kept raw views because the fragment fields are already
    // null; the anonymous listeners hold the fragment as target, and each kept view is nulled
    // after its listener is removed.
    praiseCountClickable.setOnClickListener(null);
    praiseCountClickable = null;
    collectCountClickable.setOnClickListener(null);
    collectCountClickable = null;
    shareCountClickable.setOnClickListener(null);
    shareCountClickable = null;
    backClickable.setOnClickListener(null);
    backClickable = null;
    shareClickable.setOnClickListener(null);
    shareClickable = null;
  }
}
