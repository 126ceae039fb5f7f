/*
 * Shows a confirmation dialog with a close icon, a "no" text and a "yes" text. The close icon and
 * "no" only dismiss it. "Yes" reads the stored "isqudao" value, opens PrivilegeActivity or the
 * "/pay/pay" route, and then dismisses. All three views are looked up and wired in onCreate, so
 * the layout dialog_teacher_no_privilege must contain every one of those ids, or the listener
 * calls fail with a NullPointerException.
 */
package com.belvitro.article.teachermodify;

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

import com.alibaba.android.arouter.launcher.ARouter;
import com.belvitro.article.R;
import com.belvitro.article.privilege.PrivilegeActivity;
import com.belvitro.base.utils.SharedObj;

public class TeacherNoPrivilegeDialog extends Dialog{

    public TeacherNoPrivilegeDialog(@NonNull Context context) {
        super(context);
    }

    public TeacherNoPrivilegeDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected TeacherNoPrivilegeDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_teacher_no_privilege);
        ImageView mImageDelete = findViewById(R.id.dialog_no_teacher_image_delete);
        TextView mTextNo = findViewById(R.id.dialog_no_teacher_text_no);
        TextView mTextYes = findViewById(R.id.dialog_no_teacher_text_yes);

        mImageDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mTextNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mTextYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The null default covers a value that was never stored; it is the only value
                // besides "1" that can arrive from a fresh install.
                String isqudao = SharedObj.getString(getContext(), "isqudao", null);

                // The literal comes first, so a null value falls to the else branch instead of
                // throwing.
                if("1".equals(isqudao)){
                    getContext().startActivity(new Intent(getContext(), PrivilegeActivity.class));

                }else{
                    // Any value other than "1", including null, takes this branch: navigation goes
                    // through the ARouter path and carries a "modify" string extra.
                    ARouter.getInstance().build("/pay/pay")
                            .withString("modify","modify")
                            .navigation();

                }


                // Dismissal follows both branches, so the dialog closes whichever screen was
                // opened.
                dismiss();
            }
        });
    }
}
