/*
 * Shows a single message saying a post succeeded and how many gold were earned, with num inserted
 * into the text exactly as passed.
 */
package com.belvitro.questions.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.widget.TextView;

import com.belvitro.questions.R;

/**
 * 发问发答成功>获得金果
 *
 */
public class GetGoldDialog extends Dialog {

    /**
     * Inserted verbatim into the tip; for example, "5" produces the message for five gold.
     */
    private String num;
    private TextView question_tv_getgold_tip;

    public GetGoldDialog(@NonNull Context context) {
        super(context);
    }

    public GetGoldDialog(@NonNull Context context, int themeResId,String num) {
        super(context, themeResId);
        this.num=num;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.questions_dialog_getgold);
        question_tv_getgold_tip= (TextView) this.findViewById(R.id.question_tv_getgold_tip);
        question_tv_getgold_tip.setText("发布成功，获得"+num+"个金果");
    }


}
