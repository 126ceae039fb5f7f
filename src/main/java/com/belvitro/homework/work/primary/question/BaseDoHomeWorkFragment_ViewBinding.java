/*
 * Connects BaseDoHomeWorkFragment to the views of its layout and releases them on request. The
 * constructor walks a fixed list of ids under source: header views and the audio player may be
 * absent, while the result lists, counters and containers must exist. unbind reverses every
 * assignment and forgets the fragment. It may be called only once after construction.
 */
package com.belvitro.homework.work.primary.question;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvitro.homework.R;

public class BaseDoHomeWorkFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment. It stays non-null until unbind, so a null here means the bindings are
   * already cleared.
   */
  private BaseDoHomeWorkFragment target;

  /**
   * source is the root searched for each id. It must already hold the inflated layout, or the
   * required lookups below throw.
   */
  @UiThread
  public BaseDoHomeWorkFragment_ViewBinding(BaseDoHomeWorkFragment target, View source) {
    this.target = target;

    // The title and subhead views come from optional lookups. Any of them may be null when the
    // layout leaves it out.
    target.titleTv = Utils.findOptionalViewAsType(source, R.id.dowork_title_tv, "field 'titleTv'", TextView.class);
    target.titleIv1 = Utils.findOptionalViewAsType(source, R.id.dowork_title_iv1, "field 'titleIv1'", ImageView.class);
    target.titleIv2 = Utils.findOptionalViewAsType(source, R.id.dowork_title_iv2, "field 'titleIv2'", ImageView.class);
    target.subheadRl = Utils.findOptionalViewAsType(source, R.id.dowork_subhead_rl, "field 'subheadRl'", RelativeLayout.class);
    target.subheadTv = Utils.findOptionalViewAsType(source, R.id.dowork_subhead_tv, "field 'subheadTv'", TextView.class);
    target.subheadIv1 = Utils.findOptionalViewAsType(source, R.id.dowork_subhead_iv1, "field 'subheadIv1'", ImageView.class);
    target.subheadIv2 = Utils.findOptionalViewAsType(source, R.id.dowork_subhead_iv2, "field 'subheadIv2'", ImageView.class);

    // The video, analysis and audio controls are looked up the same optional way, so code that
    // plays audio or shows analysis has to check these fields for null.
    target.ivPlayVideo = Utils.findOptionalViewAsType(source, R.id.result_iv_play_video, "field 'ivPlayVideo'", ImageView.class);
    target.ivDi = Utils.findOptionalViewAsType(source, R.id.result_iv_di, "field 'ivDi'", ImageView.class);
    target.resultRlAnalyze = Utils.findOptionalViewAsType(source, R.id.result_rl_analyze, "field 'resultRlAnalyze'", RelativeLayout.class);
    target.resultTvAnalyze = Utils.findOptionalViewAsType(source, R.id.result_tv_analyze, "field 'resultTvAnalyze'", TextView.class);
    target.play_audio_rela = Utils.findOptionalViewAsType(source, R.id.play_audio_rela, "field 'play_audio_rela'", RelativeLayout.class);
    target.play_audio_image_start = Utils.findOptionalViewAsType(source, R.id.play_audio_image_start, "field 'play_audio_image_start'", ImageView.class);
    target.play_audio_seek = Utils.findOptionalViewAsType(source, R.id.play_audio_seek, "field 'play_audio_seek'", SeekBar.class);
    target.play_audio_text_start = Utils.findOptionalViewAsType(source, R.id.play_audio_text_start, "field 'play_audio_text_start'", TextView.class);
    target.play_audio_text_end = Utils.findOptionalViewAsType(source, R.id.play_audio_text_end, "field 'play_audio_text_end'", TextView.class);
    // Required views start here. A missing id, or a view of another class, stops binding with
    // IllegalStateException. Fields assigned before the failure stay set.
    target.result_iv_degree_recy = Utils.findRequiredViewAsType(source, R.id.result_iv_degree_recy, "field 'result_iv_degree_recy'", RecyclerView.class);
    target.result_iv_point_recy = Utils.findRequiredViewAsType(source, R.id.result_iv_point_recy, "field 'result_iv_point_recy'", RecyclerView.class);
    target.result_iv_number = Utils.findRequiredViewAsType(source, R.id.result_iv_number, "field 'result_iv_number'", TextView.class);
    target.result_iv_number_yes = Utils.findRequiredViewAsType(source, R.id.result_iv_number_yes, "field 'result_iv_number_yes'", TextView.class);
    target.lin_point = Utils.findRequiredViewAsType(source, R.id.lin_point, "field 'lin_point'", LinearLayout.class);
    target.lin_degree = Utils.findRequiredViewAsType(source, R.id.lin_degree, "field 'lin_degree'", LinearLayout.class);
    target.lin_number = Utils.findRequiredViewAsType(source, R.id.lin_number, "field 'lin_number'", LinearLayout.class);
    // No type is requested for lin_view, so it is stored as whatever View the layout provides.
    target.lin_view = Utils.findRequiredView(source, R.id.lin_view, "field 'lin_view'");
    target.result_lin_video = Utils.findRequiredViewAsType(source, R.id.result_lin_video, "field 'result_lin_video'", LinearLayout.class);
    target.title_id = Utils.findRequiredViewAsType(source, R.id.title_id, "field 'title_id'", TextView.class);
    // The only optional lookup after the required block. It is null when the layout has no
    // resolve_linear.
    target.resolve_linear = Utils.findOptionalViewAsType(source, R.id.resolve_linear, "field 'resolve_linear'", LinearLayout.class);
  }

  /**
   * Overriding subclasses must call this version, as CallSuper requires.
   */
  @Override
  @CallSuper
  public void unbind() {
    BaseDoHomeWorkFragment target = this.target;
    // Guards against a double unbind by throwing once target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields means this binding cannot reach the fragment after
    // unbind returns.
    this.target = null;

    // Header fields are nulled in the same order in which they were bound.
    target.titleTv = null;
    target.titleIv1 = null;
    target.titleIv2 = null;
    target.subheadRl = null;
    target.subheadTv = null;
    target.subheadIv1 = null;
    target.subheadIv2 = null;

    // Then the result and player fields. The list matches the constructor one for one, so a field
    // added there must be nulled here too.
    target.ivPlayVideo = null;
    target.ivDi = null;
    target.resultRlAnalyze = null;
    target.resultTvAnalyze = null;
    target.play_audio_rela = null;
    target.play_audio_image_start = null;
    target.play_audio_seek = null;
    target.play_audio_text_start = null;
    target.play_audio_text_end = null;
    target.result_iv_degree_recy = null;
    target.result_iv_point_recy = null;
    target.result_iv_number = null;
    target.result_iv_number_yes = null;
    target.lin_point = null;
    target.lin_degree = null;
    target.lin_number = null;
    target.lin_view = null;
    target.result_lin_video = null;
    target.title_id = null;
    target.resolve_linear = null;
  }
}
