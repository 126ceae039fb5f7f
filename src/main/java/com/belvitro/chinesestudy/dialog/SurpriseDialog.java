/*
 * Shows the surprise layout, which closes only when its close image is tapped.
 */
package com.belvitro.chinesestudy.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.belvitro.chinesestudy.R;

public class SurpriseDialog extends Dialog {

    public SurpriseDialog(Context context) {
        super(context);

    }


    public SurpriseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
    private ImageView dialog_surprise_cha;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_surprise);
        dialog_surprise_cha= (ImageView) findViewById(R.id.dialog_surprise_cha);
        // The close image is the dialog's one control and just dismisses it; it is looked up after
        // setContentView so the layout is inflated.
        dialog_surprise_cha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SurpriseDialog.this.dismiss();
            }
        });
    }


}
