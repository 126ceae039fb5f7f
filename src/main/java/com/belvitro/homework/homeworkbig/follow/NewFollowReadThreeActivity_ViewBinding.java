/*
 * Looks up views under a root view, stores them in fields of NewFollowReadThreeActivity, and sends
 * clicks on eight of them to that activity's onclick method. The constructor does all lookups at
 * once; each required lookup throws if an id is missing or has the wrong type, so a layout change
 * shows up at bind time rather than later. Views that get a listener are also kept in this
 * binding's own fields, so unbind can detach those listeners. unbind then clears every activity
 * field and listener, and it may run only once per binding.
 */
package com.belvitro.homework.homeworkbig.follow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvitro.homework.R;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * One instance serves one activity instance. It holds that activity from construction until
 * unbind.
 */
public class NewFollowReadThreeActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null is the only record that bindings were cleared.
   */
  private NewFollowReadThreeActivity target;

  /**
   * Each view field like this one keeps a view that received a click listener, so unbind can
   * remove the listener. Views that are bound without a listener are not kept here.
   */
  private View view2131493202;

  private View view2131493201;

  private View view2131493207;

  private View view2131493209;

  /**
   * Holds the play control of the music player row, the only player row whose play button has a
   * listener in this binding.
   */
  private View view2131493153;

  private View view2131493349;

  /**
   * Holds a click-only view that has no activity field, so this reference is the only one unbind
   * can use to reach it.
   */
  private View view2131493195;

  /**
   * Holds the back control, which is also click-only with no activity field.
   */
  private View view2131493347;

  @UiThread
  public NewFollowReadThreeActivity_ViewBinding(NewFollowReadThreeActivity target) {
    // Searches the whole window's decor view, so the activity's content view must already be set.
    // Otherwise the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The source may be any view that contains all the ids below. Lookups are relative to it, not to
   * the activity.
   */
  @UiThread
  public NewFollowReadThreeActivity_ViewBinding(final NewFollowReadThreeActivity target,
      View source) {
    this.target = target;

    // Scratch reference reused for each view that is both a field and a click target.
    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is absent or the view is not
    // of the given class. The quoted description is only used in that exception's message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.followreadIvFamous = Utils.findRequiredViewAsType(source, R.id.followread_iv_famous, "field 'followreadIvFamous'", ImageView.class);
    target.followreadIvUser = Utils.findRequiredViewAsType(source, R.id.followread_iv_user, "field 'followreadIvUser'", ImageView.class);
    target.followreadLlPlayUser = Utils.findRequiredViewAsType(source, R.id.followread_ll_play_user, "field 'followreadLlPlayUser'", RelativeLayout.class);
    target.follow_teacher_mp3 = Utils.findRequiredViewAsType(source, R.id.follow_teacher_mp3, "field 'follow_teacher_mp3'", AutoRelativeLayout.class);
    target.follow_teacher_mp3_progressbar = Utils.findRequiredViewAsType(source, R.id.follow_teacher_mp3_progressbar, "field 'follow_teacher_mp3_progressbar'", ProgressBar.class);
    target.follow_teacher_mp3_move = Utils.findRequiredViewAsType(source, R.id.follow_teacher_mp3_move, "field 'follow_teacher_mp3_move'", AutoRelativeLayout.class);
    target.follow_teacher_mp3_nowtime = Utils.findRequiredViewAsType(source, R.id.follow_teacher_mp3_nowtime, "field 'follow_teacher_mp3_nowtime'", TextView.class);
    target.follow_teacher_mp3_play = Utils.findRequiredViewAsType(source, R.id.follow_teacher_mp3_play, "field 'follow_teacher_mp3_play'", ImageView.class);
    target.follow_teacher_mp3_time = Utils.findRequiredViewAsType(source, R.id.follow_teacher_mp3_time, "field 'follow_teacher_mp3_time'", TextView.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", RelativeLayout.class);
    target.follow_student_mp3 = Utils.findRequiredViewAsType(source, R.id.follow_student_mp3, "field 'follow_student_mp3'", AutoRelativeLayout.class);
    target.follow_student_mp3_progressbar = Utils.findRequiredViewAsType(source, R.id.follow_student_mp3_progressbar, "field 'follow_student_mp3_progressbar'", ProgressBar.class);
    target.follow_student_mp3_move = Utils.findRequiredViewAsType(source, R.id.follow_student_mp3_move, "field 'follow_student_mp3_move'", AutoRelativeLayout.class);
    target.follow_student_mp3_nowtime = Utils.findRequiredViewAsType(source, R.id.follow_student_mp3_nowtime, "field 'follow_student_mp3_nowtime'", TextView.class);
    target.follow_student_mp3_play = Utils.findRequiredViewAsType(source, R.id.follow_student_mp3_play, "field 'follow_student_mp3_play'", ImageView.class);
    target.follow_student_mp3_time = Utils.findRequiredViewAsType(source, R.id.follow_student_mp3_time, "field 'follow_student_mp3_time'", TextView.class);
    // Found once and then cast, so the same View object is assigned to the field and gets the
    // listener. The description names both the field and onclick so that a failure message points
    // at both.
    view = Utils.findRequiredView(source, R.id.followread_record_start, "field 'followread_record_start' and method 'onclick'");
    target.followread_record_start = Utils.castView(view, R.id.followread_record_start, "field 'followread_record_start'", ImageView.class);
    // Kept so unbind can clear the listener even after the activity field has been nulled.
    view2131493202 = view;
    // DebouncingOnClickListener ignores further clicks until the main thread resets it, so a quick
    // double tap reaches onclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener here calls the same onclick with the clicked view. The activity must
        // therefore tell the eight sources apart by the view or its id.
        target.onclick(p0);
      }
    });
    target.followread_record_text_time = Utils.findRequiredViewAsType(source, R.id.followread_record_text_time, "field 'followread_record_text_time'", TextView.class);
    view = Utils.findRequiredView(source, R.id.followread_record_ok, "field 'followread_record_ok' and method 'onclick'");
    target.followread_record_ok = Utils.castView(view, R.id.followread_record_ok, "field 'followread_record_ok'", ImageView.class);
    view2131493201 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.followread_record_start_text = Utils.findRequiredViewAsType(source, R.id.followread_record_start_text, "field 'followread_record_start_text'", TextView.class);
    target.rela_followread_record = Utils.findRequiredViewAsType(source, R.id.rela_followread_record, "field 'rela_followread_record'", RelativeLayout.class);
    target.rela_followread_record_start_yes = Utils.findRequiredViewAsType(source, R.id.rela_followread_record_start_yes, "field 'rela_followread_record_start_yes'", RelativeLayout.class);
    target.followread_record_update = Utils.findRequiredViewAsType(source, R.id.followread_record_update, "field 'followread_record_update'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.followread_record_update_image_again, "field 'followread_record_update_image_again' and method 'onclick'");
    target.followread_record_update_image_again = Utils.castView(view, R.id.followread_record_update_image_again, "field 'followread_record_update_image_again'", ImageView.class);
    view2131493207 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // The id is followread_record_update_image_update, while the field and the error text use
    // followread_record_update_image_date. Renaming either one means updating both the id and the
    // description here.
    view = Utils.findRequiredView(source, R.id.followread_record_update_image_update, "field 'followread_record_update_image_date' and method 'onclick'");
    target.followread_record_update_image_date = Utils.castView(view, R.id.followread_record_update_image_update, "field 'followread_record_update_image_date'", ImageView.class);
    view2131493209 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // The field name does not match the id: follow_music_mp3 is bound to
    // followread_record_update_rela_music.
    target.follow_music_mp3 = Utils.findRequiredViewAsType(source, R.id.followread_record_update_rela_music, "field 'follow_music_mp3'", AutoRelativeLayout.class);
    target.follow_music_mp3_progressbar = Utils.findRequiredViewAsType(source, R.id.follow_music_mp3_progressbar, "field 'follow_music_mp3_progressbar'", ProgressBar.class);
    target.follow_music_mp3_move = Utils.findRequiredViewAsType(source, R.id.follow_music_mp3_move, "field 'follow_music_mp3_move'", AutoRelativeLayout.class);
    target.follow_music_mp3_nowtime = Utils.findRequiredViewAsType(source, R.id.follow_music_mp3_nowtime, "field 'follow_music_mp3_nowtime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.follow_music_mp3_play, "field 'follow_music_mp3_play' and method 'onclick'");
    target.follow_music_mp3_play = Utils.castView(view, R.id.follow_music_mp3_play, "field 'follow_music_mp3_play'", ImageView.class);
    view2131493153 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.follow_music_mp3_time = Utils.findRequiredViewAsType(source, R.id.follow_music_mp3_time, "field 'follow_music_mp3_time'", TextView.class);
    target.followread_record_comment = Utils.findRequiredViewAsType(source, R.id.followread_record_comment, "field 'followread_record_comment'", RelativeLayout.class);
    target.followread_record_comment_image = Utils.findRequiredViewAsType(source, R.id.followread_record_comment_image, "field 'followread_record_comment_image'", ImageView.class);
    target.followread_record_comment_text = Utils.findRequiredViewAsType(source, R.id.followread_record_comment_text, "field 'followread_record_comment_text'", TextView.class);
    // Only looked up and typed here. Its adapter and layout manager are not set in this binding.
    target.followread_vp_recy = Utils.findRequiredViewAsType(source, R.id.followread_vp_recy, "field 'followread_vp_recy'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ib_share, "field 'ib_share' and method 'onclick'");
    target.ib_share = Utils.castView(view, R.id.ib_share, "field 'ib_share'", RelativeLayout.class);
    view2131493349 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // Bound for clicks only. The description mentions just the method, because no activity field
    // receives this view.
    view = Utils.findRequiredView(source, R.id.followread_record, "method 'onclick'");
    view2131493195 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // Same click-only pattern as the record view. If this id is removed from the layout, binding
    // fails even though no field refers to it.
    view = Utils.findRequiredView(source, R.id.ib_back, "method 'onclick'");
    view2131493347 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewFollowReadThreeActivity target = this.target;
    // The target is copied to a local first so the null check and the clearing act on one value. A
    // second unbind finds null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before any field is touched, so the binding counts as cleared from here on.
    this.target = null;

    // Clears each of the 37 activity fields set in the constructor, so the activity stops
    // referencing these views. Code in the activity that reads them after unbind will see null.
    target.tvTitle = null;
    target.followreadIvFamous = null;
    target.followreadIvUser = null;
    target.followreadLlPlayUser = null;
    target.follow_teacher_mp3 = null;
    target.follow_teacher_mp3_progressbar = null;
    target.follow_teacher_mp3_move = null;
    target.follow_teacher_mp3_nowtime = null;
    target.follow_teacher_mp3_play = null;
    target.follow_teacher_mp3_time = null;
    target.toolBar = null;
    target.follow_student_mp3 = null;
    target.follow_student_mp3_progressbar = null;
    target.follow_student_mp3_move = null;
    target.follow_student_mp3_nowtime = null;
    target.follow_student_mp3_play = null;
    target.follow_student_mp3_time = null;
    target.followread_record_start = null;
    target.followread_record_text_time = null;
    target.followread_record_ok = null;
    target.followread_record_start_text = null;
    target.rela_followread_record = null;
    target.rela_followread_record_start_yes = null;
    target.followread_record_update = null;
    target.followread_record_update_image_again = null;
    target.followread_record_update_image_date = null;
    target.follow_music_mp3 = null;
    target.follow_music_mp3_progressbar = null;
    target.follow_music_mp3_move = null;
    target.follow_music_mp3_nowtime = null;
    target.follow_music_mp3_play = null;
    target.follow_music_mp3_time = null;
    target.followread_record_comment = null;
    target.followread_record_comment_image = null;
    target.followread_record_comment_text = null;
    target.followread_vp_recy = null;
    target.ib_share = null;

    // Each listener is removed before its field is nulled. Reversing a pair would call
    // setOnClickListener on null and throw. Removing the listeners also drops the anonymous
    // listeners' reference to the activity.
    view2131493202.setOnClickListener(null);
    view2131493202 = null;
    view2131493201.setOnClickListener(null);
    view2131493201 = null;
    view2131493207.setOnClickListener(null);
    view2131493207 = null;
    view2131493209.setOnClickListener(null);
    view2131493209 = null;
    // The music play button's listener is cleared just as the record buttons' are. No view kept in
    // a field is skipped, whether or not it has an activity field.
    view2131493153.setOnClickListener(null);
    view2131493153 = null;
    view2131493349.setOnClickListener(null);
    view2131493349 = null;
    // The two click-only views at the end have no activity fields. Clearing their listeners here
    // is the only cleanup they get.
    view2131493195.setOnClickListener(null);
    view2131493195 = null;
    view2131493347.setOnClickListener(null);
    view2131493347 = null;
  }
}
