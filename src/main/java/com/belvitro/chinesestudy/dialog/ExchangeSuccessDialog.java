/*
 * Confirms a successful exchange with an indented tip message, a second tip that opens the dialer
 * on a fixed number, and a close button. Both constructors keep the context, which is needed to
 * start the dialer activity.
 */
package com.belvitro.chinesestudy.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.belvitro.chinesestudy.R;

public class ExchangeSuccessDialog extends Dialog {

    /**
     * Set by both constructors, so the dialer tap works whichever constructor built the dialog.
     */
    private Context mContext;

    public ExchangeSuccessDialog(Context context) {
        super(context);
        mContext = context;
    }

    public ExchangeSuccessDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_exchange_success);

        TextView tips1 = (TextView) findViewById(R.id.dialog_tips_1);
        TextView tips2 = (TextView) findViewById(R.id.dialog_tips_2);

        // Html.fromHtml collapses ordinary leading spaces, so the &nbsp; entities are what produce
        // the visible first-line indent.
        tips1.setText(Html.fromHtml("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;亲爱的同学，恭喜你兑换成功！我们将在15个工作日内派送你的奖品，请注意查收！"));

        tips2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If no app handles ACTION_DIAL, startActivity throws ActivityNotFoundException.
                // The empty catch turns that into a tap that does nothing.
                try {
                    // ACTION_DIAL only opens the dialer with the number filled in and does not
                    // place the call.
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4000000000"));
                    mContext.startActivity(intent);
                } catch (Exception e) {
                }
            }
        });

        findViewById(R.id.dialog_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

}
