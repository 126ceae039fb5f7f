/*
 * Shows a confirmation popup that cannot be cancelled; its only exit is a click on the paymonch_ok
 * button, which dismisses it.
 */
package com.belvitro.chinesestudy.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import com.belvitro.chinesestudy.R;

public class PayMonchSuccDialog  extends Dialog {
    public PayMonchSuccDialog(@NonNull Context context) {
        super(context);
    }

    /**
     * themeResId is a style resource passed to Dialog, which uses it in place of the Context's
     * default dialog theme.
     */
    public PayMonchSuccDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_paymonchsucc);
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        findViewById(R.id.paymonch_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//确定
                dismiss();

            }
        });
    }
    public interface OnOkListener {
        void onOk(PayMonchSuccDialog dialog);
    }
}
