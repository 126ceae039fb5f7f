/*
 * Binds the follow-read activity's views and click handlers from its layout and later releases
 * them. The constructor looks up each required view, stores it in the activity's fields, and
 * attaches debouncing click listeners that forward to the activity's record, play, onback and next
 * methods. Views that carry listeners are also kept in private fields so that unbind can detach
 * them. unbind must be called exactly once, after binding: it clears the stored activity, nulls
 * every bound field on the activity, and removes the listeners.
 */
package com.belvitro.homework.homeworkbig.follow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvitro.homework.R;

public class FollowReadThreeActivity_ViewBinding implements Unbinder {

    private FollowReadThreeActivity target;

    @UiThread
    public FollowReadThreeActivity_ViewBinding(FollowReadThreeActivity target) {
        // Uses the window's decor view as the lookup root, so the activity's content view must
        // already be set, or the required-view lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FollowReadThreeActivity_ViewBinding(final FollowReadThreeActivity target, View source) {
        // Kept so that unbind can null the activity's fields later.
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        View view;
        // The view is found and then cast in a separate step, because the same uncast view also
        // gets a click listener and is stored for unbind.
        view = Utils.findRequiredView(source, R.id.followread_record, "field 'followreadRecord' and method 'record'");
        target.followreadRecord = Utils.castView(view, R.id.followread_record, "field 'followreadRecord'", ImageView.class);
        // Stored so that unbind can remove this listener.
        view2131493195 = view;
        // The debouncing listener ignores clicks that arrive before the previous debounced click
        // has finished being processed, which guards against double taps starting record twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.record(v);
            }
        });
        // This view and followreadPlayrecord both call play, so play must tell them apart by the
        // View it is passed.
        view = Utils.findRequiredView(source, R.id.followread_playmp3, "field 'followreadPlaymp3' and method 'play'");
        target.followreadPlaymp3 = Utils.castView(view, R.id.followread_playmp3, "field 'followreadPlaymp3'", ImageView.class);
        view2131493193 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.play(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.followread_playrecord, "field 'followreadPlayrecord' and method 'play'");
        target.followreadPlayrecord = Utils.castView(view, R.id.followread_playrecord, "field 'followreadPlayrecord'", ImageView.class);
        view2131493194 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.play(v);
            }
        });
        target.followreadIvFamous = Utils.findRequiredViewAsType(source, R.id.followread_iv_famous, "field 'followreadIvFamous'", ImageView.class);
        target.followreadIvUser = Utils.findRequiredViewAsType(source, R.id.followread_iv_user, "field 'followreadIvUser'", ImageView.class);
        target.followreadPlayVoice = Utils.findRequiredViewAsType(source, R.id.followread_play_voice, "field 'followreadPlayVoice'", ImageView.class);
        target.followreadPlayUser = Utils.findRequiredViewAsType(source, R.id.followread_play_user, "field 'followreadPlayUser'", ImageView.class);
        target.followreadLlPlayUser = Utils.findRequiredViewAsType(source, R.id.followread_ll_play_user, "field 'followreadLlPlayUser'", LinearLayout.class);
        target.tv_famoustime = Utils.findRequiredViewAsType(source, R.id.followread_tv_famoustime, "field 'tv_famoustime'", TextView.class);
        target.tv_usertime = Utils.findRequiredViewAsType(source, R.id.followread_tv_usertime, "field 'tv_usertime'", TextView.class);
        target.followreadTvTip = Utils.findRequiredViewAsType(source, R.id.followread_tv_tip, "field 'followreadTvTip'", TextView.class);
        target.followreadIvLeft1 = Utils.findRequiredViewAsType(source, R.id.followread_iv_left1, "field 'followreadIvLeft1'", ImageView.class);
        target.followreadIvLeft2 = Utils.findRequiredViewAsType(source, R.id.followread_iv_left2, "field 'followreadIvLeft2'", ImageView.class);
        target.followreadIvLeft3 = Utils.findRequiredViewAsType(source, R.id.followread_iv_left3, "field 'followreadIvLeft3'", ImageView.class);
        target.followreadIvRight3 = Utils.findRequiredViewAsType(source, R.id.followread_iv_right3, "field 'followreadIvRight3'", ImageView.class);
        target.followreadIvRight2 = Utils.findRequiredViewAsType(source, R.id.followread_iv_right2, "field 'followreadIvRight2'", ImageView.class);
        target.followreadIvRight1 = Utils.findRequiredViewAsType(source, R.id.followread_iv_right1, "field 'followreadIvRight1'", ImageView.class);
        // The stop layout also calls record, just like followreadRecord, so record must branch on
        // the View it is passed to decide whether to start or stop.
        view = Utils.findRequiredView(source, R.id.followread_ll_stop, "field 'followreadLlStop' and method 'record'");
        target.followreadLlStop = Utils.castView(view, R.id.followread_ll_stop, "field 'followreadLlStop'", LinearLayout.class);
        view2131493190 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.record(v);
            }
        });
        target.followreadLlNext = Utils.findRequiredViewAsType(source, R.id.followread_ll_next, "field 'followreadLlNext'", LinearLayout.class);
        target.followreadLlReview = Utils.findRequiredViewAsType(source, R.id.followread_ll_review, "field 'followreadLlReview'", RelativeLayout.class);
        target.followreadTvZan = Utils.findRequiredViewAsType(source, R.id.followread_tv_zan, "field 'followreadTvZan'", TextView.class);
        target.followreadIvZan = Utils.findRequiredViewAsType(source, R.id.followread_iv_zan, "field 'followreadIvZan'", ImageView.class);
        target.iv_yuan = Utils.findRequiredViewAsType(source, R.id.followread_iv_yuan, "field 'iv_yuan'", ImageView.class);
        target.tv_timer = Utils.findRequiredViewAsType(source, R.id.followread_tv_timer, "field 'tv_timer'", TextView.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.followread_vp, "field 'viewPager'", ViewPager.class);
        // The back button is bound only to a method, not to a field, so the activity holds no
        // reference to it.
        view = Utils.findRequiredView(source, R.id.ib_back, "method 'onback'");
        view2131493347 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onback();
            }
        });
        // This view, followread_tv_next and followread_iv_upload all route to next, which has to
        // distinguish them by the View argument.
        view = Utils.findRequiredView(source, R.id.followread_iv_again, "method 'next'");
        view2131493175 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.next(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.followread_tv_next, "method 'next'");
        view2131493212 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.next(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.followread_iv_upload, "method 'next'");
        view2131493183 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.next(v);
            }
        });
    }

    /**
     * Each of these fields keeps a view that has a listener, so unbind can detach it; only views
     * with click handlers are held here.
     */
    private View view2131493195;


    private View view2131493193;

    private View view2131493194;

    private View view2131493190;

    private View view2131493347;

    private View view2131493175;

    private View view2131493212;

    private View view2131493183;

    @Override
    @CallSuper
    public void unbind() {
        FollowReadThreeActivity target = this.target;
        // A second call to unbind fails fast, because target was already set to null by the first
        // call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields are nulled, so any repeated call to unbind stops
        // at the check above.
        this.target = null;

        // Nulling the activity's fields keeps it from holding onto views after its layout is gone.
        target.tvTitle = null;
        target.followreadRecord = null;
        target.followreadPlaymp3 = null;
        target.followreadPlayrecord = null;
        target.followreadIvFamous = null;
        target.followreadIvUser = null;
        target.followreadPlayVoice = null;
        target.followreadPlayUser = null;
        target.followreadLlPlayUser = null;
        target.tv_famoustime = null;
        target.tv_usertime = null;
        target.followreadTvTip = null;
        target.followreadIvLeft1 = null;
        target.followreadIvLeft2 = null;
        target.followreadIvLeft3 = null;
        target.followreadIvRight3 = null;
        target.followreadIvRight2 = null;
        target.followreadIvRight1 = null;
        target.followreadLlStop = null;
        target.followreadLlNext = null;
        target.followreadLlReview = null;
        target.followreadTvZan = null;
        target.followreadIvZan = null;
        target.iv_yuan = null;
        target.tv_timer = null;
        target.viewPager = null;

        // The listeners capture the activity, so they are removed to keep views from still
        // reaching it after unbind.
        view2131493195.setOnClickListener(null);
        view2131493195 = null;
        view2131493193.setOnClickListener(null);
        view2131493193 = null;
        view2131493194.setOnClickListener(null);
        view2131493194 = null;
        view2131493190.setOnClickListener(null);
        view2131493190 = null;
        view2131493347.setOnClickListener(null);
        view2131493347 = null;
        view2131493175.setOnClickListener(null);
        view2131493175 = null;
        view2131493212.setOnClickListener(null);
        view2131493212 = null;
        view2131493183.setOnClickListener(null);
        view2131493183 = null;

    }
}
