/*
 * Dialog that tells the user how many trial listens remain and offers two ways on: buy, which
 * opens a payment screen chosen by a stored flag and then closes the dialog, or keep listening,
 * which posts an "audition_yes" event on the default EventBus. Only the three-argument constructor
 * stores the context and count that onCreate and the buy click rely on.
 */
package com.belvitro.chinesestudy.followread.lesson;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvitro.base.utils.EventBean;
import com.belvitro.base.utils.SharedObj;
import com.belvitro.chinesestudy.R;
import com.belvitro.chinesestudy.newpay.NewPayActivity;
import com.belvitro.chinesestudy.totalpay.TotalPayActivity;

import org.greenrobot.eventbus.EventBus;

public class AuditionDialog extends Dialog {
    private Context context;
    private String number;

    public AuditionDialog(@NonNull Context context) {
        super(context);
    }

    public AuditionDialog(@NonNull Context context, int themeResId, String number) {
        super(context, themeResId);
        this.context = context;
        this.number = number;
    }

    protected AuditionDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_audition);

        ImageView dialog_audition_text_no = (ImageView) this.findViewById(R.id.dialog_audition_text_no);
        ImageView dialog_audition_text_yes = (ImageView) this.findViewById(R.id.dialog_audition_text_yes);
        //提示剩余试听次数
        TextView dialog_audition_text_title = (TextView) this.findViewById(R.id.dialog_audition_text_title);
        // The count is spliced into HTML so only the number is drawn in the given red; a null
        // count is shown as the text "null".
        dialog_audition_text_title.setText(Html.fromHtml("还可试听 <font color='#FB5346' >" + number + "</font> 次"));

        //        一次购买
        dialog_audition_text_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //                判断是否渠道
                if ("1".equals(SharedObj.getString(getContext(), "isqudao", null))) {
                    context.startActivity(new Intent(context, NewPayActivity.class));
                } else {
                    context.startActivity(new Intent(context, TotalPayActivity.class));
                }
                dismiss();
            }
        });
        //        去试听
        dialog_audition_text_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the buy button, this click does not dismiss the dialog; it only
                // broadcasts the event.
                EventBus.getDefault().post(new EventBean("audition_yes"));
            }
        });
    }
}
