/*
 * Shows one teacher's contact details from an AddresInfoT in a dialog: name, school, sex and
 * phone. onCreate fills the views from the record given to the three-argument constructor, so the
 * dialog must be built with that constructor. Tapping the phone number opens the system dialer
 * with the number filled in, and the close icon dismisses the dialog.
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
import com.belvitro.chinesestudy.model.AddresInfoT;

/**
 * 老师通讯录详情
 */

public class AddressInfoTDialog extends Dialog {

    private TextView tv_name;
    private TextView tv_sex;
    private TextView tv_phone;
    private TextView tv_school;
    private TextView tv_discipline;
    private ImageView iv_cancel;
    private Context context;
    /**
     * Teacher record from the caller; read when the views are filled and again when the phone is
     * tapped.
     */
    private AddresInfoT addresInfoT;

    public AddressInfoTDialog(Context context) {
        super(context);
    }

    public AddressInfoTDialog(Context context, int themeResId, AddresInfoT addresInfoT) {
        super(context, themeResId);
        // Stored context is the one used to start the dialer from the phone listener.
        this.context = context;
        this.addresInfoT = addresInfoT;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_address_teacher);

        tv_name = (TextView) findViewById(R.id.dialog_address_tv_name);
        tv_sex = (TextView) findViewById(R.id.dialog_address_tv_sex);
        tv_phone = (TextView) findViewById(R.id.dialog_address_tv_phone);
        tv_school = (TextView) findViewById(R.id.dialog_address_tv_school);
        tv_discipline = (TextView) findViewById(R.id.dialog_address_tv_discipline);
        iv_cancel = (ImageView) findViewById(R.id.dialog_address_iv_cancel);

        tv_name.setText(addresInfoT.getUsername());
        tv_school.setText(addresInfoT.getSchool());
        // Same sex mapping as the student dialog: "1" shows 男, anything else, null included, shows
        // 女.
        if("1".equals(addresInfoT.getUsersex())){
            tv_sex.setText("男");
        }else{
            tv_sex.setText("女");
        }
        tv_phone.setText(addresInfoT.getUserphone());


        tv_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialer opens with the number already entered; the call is not placed until
                // the user confirms it.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + addresInfoT.getUserphone()));
                context.startActivity(intent);
            }
        });

        iv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AddressInfoTDialog.this.dismiss();
            }

        });


    }
}
