/*
 * Shows a loading dialog with a spinning image above a line of message text. onCreate reads the
 * context and message, which only the three-argument constructor stores. It then inflates the
 * layout, starts the rotation animation loaded through that context and sets the message.
 */
package com.belvitro.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvitro.base.R;

public class AiCircularDialog extends Dialog {
    private String msg;
    private Context context;
    private ImageView loadImage;
    private static AiCircularDialog instance;
    private TextView pointTextView;
    private static Dialog loadingDialog;

    public AiCircularDialog(@NonNull Context context) {
        super(context);
    }

    public AiCircularDialog(@NonNull Context context, int themeResId, String msg) {
        super(context, themeResId);
        this.context=context;
        this.msg = msg;

    }

    protected AiCircularDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.circular_loading_ai);
        loadImage =  (ImageView)findViewById(R.id.load_iv);
        pointTextView = (TextView) findViewById(R.id.point_tv);
        // The animation is loaded through the context field rather than getContext(), and it
        // starts as soon as the views exist.
        Animation operatingAnim = AnimationUtils.loadAnimation(context,R.anim.rotating_animation);
        loadImage.startAnimation(operatingAnim);
        pointTextView.setText(msg);
    }
}
