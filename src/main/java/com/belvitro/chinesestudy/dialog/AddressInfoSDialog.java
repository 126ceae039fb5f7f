/*
 * Shows one student's contact details from an AddresInfoS in a dialog. All views are filled once
 * in onCreate from the object given to the three-argument constructor. onCreate reads that object
 * and the stored context, so the dialog must be built with that constructor. Tapping the phone
 * number opens the system dialer with the number filled in, and the close icon dismisses the
 * dialog.
 */
package com.belvitro.chinesestudy.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvitro.chinesestudy.R;
import com.belvitro.chinesestudy.model.AddresInfoS;

/**
 * 学生通讯录详情
 */

public class AddressInfoSDialog extends Dialog {
    private TextView tv_name;
    private TextView tv_sex;
    private TextView tv_phone;
    private TextView tv_school;
    private TextView tv_grade;

    private ImageView iv_cancel;
    private Context context;
    /**
     * Student record passed in by the caller; read both when the views are filled and again at
     * each phone tap.
     */
    private AddresInfoS addresInfoS;

    public AddressInfoSDialog(Context context) {
        super(context);
    }

    public AddressInfoSDialog(Context context, int themeResId, AddresInfoS addresInfoS) {
        super(context, themeResId);
        // Kept so the phone listener can start the dialer activity from the caller's context.
        this.context = context;
        this.addresInfoS = addresInfoS;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_address_patriarch);

        tv_name = (TextView) findViewById(R.id.dialog_address_tv_name);
        tv_sex = (TextView) findViewById(R.id.dialog_address_tv_sex);
        tv_phone = (TextView) findViewById(R.id.dialog_address_tv_phone);
        tv_school = (TextView) findViewById(R.id.dialog_address_tv_school);
        tv_grade = (TextView) findViewById(R.id.dialog_address_tv_grade);
        iv_cancel = (ImageView) findViewById(R.id.dialog_address_iv_cancel);

        tv_name.setText(addresInfoS.getUsername());
        // Sex code "1" shows 男; any other value, including null, shows 女. The constant-first
        // equals keeps a null code from throwing.
        if("1".equals(addresInfoS.getUsersex())){
            tv_sex.setText("男");
        }else{
            tv_sex.setText("女");
        }
        tv_school.setText(addresInfoS.getSchool());
        // Grade and class are joined with no separator, so grade "三年级" and class "2班" display as
        // "三年级2班".
        tv_grade.setText(addresInfoS.getGrade()+addresInfoS.getClassX());
        tv_phone.setText(addresInfoS.getUserphone());



        tv_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ACTION_DIAL only opens the dialer with the number filled in and leaves placing
                // the call to the user. The number is read at tap time from the same record.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + addresInfoS.getUserphone()));
                context.startActivity(intent);
            }
        });

        iv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The outer instance is named because a plain this here would be the anonymous
                // listener.
                AddressInfoSDialog.this.dismiss();
            }
        });
    }
}
