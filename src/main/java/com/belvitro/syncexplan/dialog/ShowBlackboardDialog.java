/*
 * Shows a dialog that animates blackboard_iv when it opens and animates it again before closing.
 * onCreate runs AnimatorUtil.blackboard for 1000 ms with AutoUtils.getPercentHeightSize(1189) as
 * its size argument. A tap on blackboard_rl runs blackboard2 for 800 ms with the same value and
 * dismisses the dialog only from that animation's end callback.
 */
package com.belvitro.syncexplan.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.belvitro.base.utils.AnimatorUtil;
import com.belvitro.syncexplan.R;
import com.zhy.autolayout.utils.AutoUtils;

public class ShowBlackboardDialog extends Dialog {

    private Context context;
    private ImageView blackboard_iv;
    private RelativeLayout blackboard_rl;

    public ShowBlackboardDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        // Both constructors store context, and the tap handler dismisses only when context is
        // set.
        this.context = context;
    }

    public ShowBlackboardDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_showblackboard);

        blackboard_iv = (ImageView) findViewById(R.id.blackboard_iv);
        blackboard_rl = (RelativeLayout) findViewById(R.id.blackboard_rl);

        AnimatorUtil.blackboard(blackboard_iv, 1000, AutoUtils.getPercentHeightSize(1189));

        blackboard_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // blackboard2 returns an Animator so the end listener can be attached; each tap
                // starts a fresh animation with its own listener, so repeated taps can reach
                // dismiss more than once.
                AnimatorUtil.blackboard2(blackboard_iv, 800, AutoUtils.getPercentHeightSize(1189)).addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (context != null) {
                            dismiss();
                        }
                    }
                });
            }
        });
    }
}
