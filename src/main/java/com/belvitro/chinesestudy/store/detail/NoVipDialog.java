/*
 * Shows a dialog telling the user that a membership is needed. The back image only closes it. The
 * go text opens one of two pay screens, chosen by the shared-preference value "isqudao", and then
 * closes the dialog.
 */
package com.belvitro.chinesestudy.store.detail;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvitro.base.utils.SharedObj;
import com.belvitro.chinesestudy.R;
import com.belvitro.chinesestudy.newpay.NewPayActivity;
import com.belvitro.chinesestudy.totalpay.TotalPayActivity;

public class NoVipDialog extends Dialog {
    /**
     * Kept so that the go click handler can read preferences and start an activity long after
     * construction.
     */
    private Context context;

    public NoVipDialog(@NonNull Context context) {
        super(context);
        this.context=context;

    }

    public NoVipDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        // Stores the context that the go button later uses to start the pay
        // screen.
        this.context=context;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_no_vip_hand_pick);
        TextView go=(TextView)findViewById(R.id.no_vip_text_go);
        ImageView back=(ImageView)findViewById(R.id.no_vip_image_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the exact string "1" picks NewPayActivity; a missing value (null default)
                // or any other value falls through to TotalPayActivity.
                if ("1".equals(SharedObj.getString(context,"isqudao",null))){
                    context.startActivity(new Intent(context, NewPayActivity.class));
                }else {
                    context.startActivity(new Intent(context, TotalPayActivity.class));
                }
                // Called after startActivity so the dialog is closed and not left over the detail
                // screen when the user returns.
                dismiss();
            }
        });
    }
}
