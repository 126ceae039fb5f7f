/*
 * A dialog with two ways out and one way forward. The back image and the "no" text only close it.
 * The "go" text opens one of two pay routes, chosen by a stored isqudao value, and then closes the
 * dialog. The context kept at construction is what that lookup reads.
 */
package com.belvitro.homework.examination.handpick.handpickdetail;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belvitro.base.utils.SharedObj;
import com.belvitro.homework.R;

public class NoHandPickVipDialog extends Dialog {

    /**
     * Set by both constructors so that the go click can read the stored isqudao value through
     * SharedObj.
     */
    private Context context;
    public NoHandPickVipDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    /**
     * This constructor also stores context, and the go action reads it for the isqudao lookup.
     */
    public NoHandPickVipDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, or those lookups find
        // nothing and return null.
        setContentView(R.layout.dialog_no_vip_hand_pick);

        TextView textView = (TextView) findViewById(R.id.no_vip_text_go);
        ImageView imgBack = (ImageView) findViewById(R.id.no_vip_image_back);
        TextView textNo = (TextView) findViewById(R.id.no_vip_text_no);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        textNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only the exact string "1" selects /pay/newpay. A missing value (default null) or
                // any other value falls through to /pay/pay. Comparing from the literal keeps a
                // null result from throwing.
                if ("1".equals(SharedObj.getString(context, "isqudao",null))) {
                    ARouter.getInstance().build("/pay/newpay").navigation();
                } else {
                    ARouter.getInstance().build("/pay/pay").navigation();
                }
                // Runs after navigation starts in either branch, so the dialog never stays open
                // behind the pay screen.
                dismiss();
            }
        });

    }
}
