/*
 * Shows the punch-in rules layout with a single confirm button that only dismisses the dialog.
 */
package com.belvitro.chinesestudy.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.belvitro.chinesestudy.R;

public class PunchRuleDialog extends Dialog {

    private TextView sure;

    public PunchRuleDialog(Context context) {
        super(context);

    }


    public PunchRuleDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_punch);
        // The confirm view is looked up after setContentView, because before that the layout is
        // not inflated and the lookup would find nothing.
        sure= (TextView) findViewById(R.id.dialog_punch_sure);
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PunchRuleDialog.this.dismiss();
            }
        });
    }


}
