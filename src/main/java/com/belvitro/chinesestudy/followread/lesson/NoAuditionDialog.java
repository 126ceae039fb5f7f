/*
 * Dialog shown when no trial listens remain: one button just closes it, the other opens a payment
 * screen and then closes it. Only the two-argument constructor stores the context that the payment
 * click starts the activity from.
 */
package com.belvitro.chinesestudy.followread.lesson;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvitro.base.utils.SharedObj;
import com.belvitro.chinesestudy.R;
import com.belvitro.chinesestudy.newpay.NewPayActivity;
import com.belvitro.chinesestudy.totalpay.TotalPayActivity;

public class NoAuditionDialog extends Dialog {
    private Context context;

    public NoAuditionDialog(@NonNull Context context) {
        super(context);
    }

    public NoAuditionDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    protected NoAuditionDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_no_audition);
        ImageView no_audition_no = (ImageView) this.findViewById(R.id.dialog_no_audition_text_no);
        ImageView no_audition_yes = (ImageView) this.findViewById(R.id.dialog_no_audition_text_yes);
        TextView dialog_no_audition_text_title = (TextView) this.findViewById(R.id.dialog_no_audition_text_title);

        // Closing is the only effect; nothing is reported back to the caller.
        no_audition_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        no_audition_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //                判断是否渠道
                if ("1".equals(SharedObj.getString(getContext(), "isqudao", null))) {
                    context.startActivity(new Intent(context, NewPayActivity.class));
                } else {
                    context.startActivity(new Intent(context, TotalPayActivity.class));
                }
                // Dismissed after starting the activity, so the dialog closes once the payment
                // screen is launched.
                dismiss();
            }
        });
    }
}
