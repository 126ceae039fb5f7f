/*
 * Dialog that inflates dialog_ai_privilege when created and offers two actions. The close icon
 * just dismisses it. The go button opens PrivilegeActivity when the stored "isqudao" value is "1";
 * otherwise it navigates through ARouter to "/pay/pay" with a "modify" extra. The dialog then
 * dismisses itself.
 */
package com.belvitro.article.aimodify;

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

public class AiPrivilegeDialog extends Dialog {
    public AiPrivilegeDialog(@NonNull Context context) {
        super(context);
    }

    public AiPrivilegeDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected AiPrivilegeDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_ai_privilege);
        // The views are looked up only after setContentView, since before that this dialog has no
        // content to search.
        ImageView delete = (ImageView) findViewById(R.id.dialog_privilege_image_delete);
        TextView go = (TextView) findViewById(R.id.dialog_privilege_text_go);
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The stored value defaults to null, and comparing against the constant sends a
                // missing value to the ARouter branch.
                if("1".equals(SharedObj.getString(getContext(),"isqudao",null))){
                    getContext().startActivity(new Intent(getContext(), PrivilegeActivity.class));
                }else{
                    ARouter.getInstance().build("/pay/pay").withString("modify","modify").navigation();
                }
                // Dismissal happens after the navigation call in either branch, so the dialog
                // closes once the next screen has been requested.
                dismiss();
            }
        });
    }
}
