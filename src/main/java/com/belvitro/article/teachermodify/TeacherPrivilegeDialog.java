/*
 * Offers a single action in a dialog. A close icon dismisses it, and the "go" text sends the user
 * to PrivilegeActivity when the stored "isqudao" value is "1", or to the "/pay/pay" route with a
 * "modify" extra otherwise, before dismissing. The layout dialog_ai_privilege must hold both ids
 * looked up in onCreate.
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

public class TeacherPrivilegeDialog extends Dialog{

    public TeacherPrivilegeDialog(@NonNull Context context) {
        super(context);
    }

    public TeacherPrivilegeDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected TeacherPrivilegeDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_ai_privilege);
        ImageView mImageDelete = findViewById(R.id.dialog_privilege_image_delete);
        TextView mTextGo = findViewById(R.id.dialog_privilege_text_go);
        mImageDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mTextGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

               // A missing value comes back as null, fails the "1" check and lands in the ARouter
               // branch.
               String isqudao = SharedObj.getString(getContext(), "isqudao", null);

               if("1".equals(isqudao)){
                   getContext().startActivity(new Intent(getContext(),PrivilegeActivity.class));

               }else{
                   ARouter.getInstance().build("/pay/pay")
                           .withString("modify","modify")
                           .navigation();

               }






                // The dialog closes only after navigation has been started, on either branch.
                dismiss();
            }
        });
    }
}
