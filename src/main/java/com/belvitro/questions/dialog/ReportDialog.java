/*
 * Lets a user report a question by toggling up to three reasons and submitting them to the server.
 * ButterKnife binds the views and the click handler in onCreate, and every tap on a reason or on
 * submit goes through onClick. Submit turns the checked reasons into a comma-separated list of
 * codes and calls reportQuestionError with mQid. It then shows a toast with the result.
 */
package com.belvitro.questions.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belvitro.base.api.BaseApiClient;
import com.belvitro.base.api.HttpResult;
import com.belvitro.base.api.RxSchedulers;
import com.belvitro.base.api.RxSubscriber;
import com.belvitro.base.utils.ToastUtil;
import com.belvitro.questions.R;
import com.belvitro.questions.R2;
import com.belvitro.questions.api.IQuestionsApi;

public class ReportDialog extends Dialog {
    @BindView(R2.id.radiobutton_title_not_complete)
    RadioButton radiobuttonTitleNotComplete;
    @BindView(R2.id.radiobutton_show_error)
    RadioButton radiobuttonShowError;
    @BindView(R2.id.radiobutton_answer_error)
    RadioButton radiobuttonAnswerError;
    @BindView(R2.id.tv_submit)
    TextView tvSubmit;
    @BindView(R2.id.tv_tips)
    TextView tvTips;
    /**
     * Checked state for each reason: index 0 is title_not_complete, 1 is show_error and 2 is
     * answer_error. It is kept here so a tap can also uncheck a RadioButton.
     */
    private boolean[] mCheckedStatus = new boolean[3];
    /**
     * Id of the question sent with the report; only the (String, Context, int) constructor sets
     * it.
     */
    private String mQid;
    public ReportDialog(Context context) {
        super(context);
    }

    public ReportDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public ReportDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public ReportDialog(String mQid,Context context, int themeResId) {
        super(context, themeResId);
        this.mQid = mQid;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.questions_dialog_question_report);
        // Must follow setContentView, because binding looks up the views in the content that was
        // just set.
        ButterKnife.bind(this);
        // Html.fromHtml renders the trailing asterisk in red.
        tvTips.setText(Html.fromHtml("举报原因可多选<font color=\'#ff0000\'>*</font>"));
    }

    @OnClick({R2.id.radiobutton_title_not_complete, R2.id.radiobutton_show_error, R2.id.radiobutton_answer_error, R2.id.tv_submit})
    public void onClick(View view) {
        if(view.getId() == R.id.radiobutton_title_not_complete){
            // Flips the stored flag and forces the button to match, overriding the check the click
            // itself applied, so a second tap clears the reason.
            mCheckedStatus[0] = !mCheckedStatus[0];
            radiobuttonTitleNotComplete.setChecked(mCheckedStatus[0]);
        }else if(view.getId() == R.id.radiobutton_show_error){
            mCheckedStatus[1] = !mCheckedStatus[1];
            radiobuttonShowError.setChecked(mCheckedStatus[1]);
        }else if(view.getId() == R.id.radiobutton_answer_error){
            mCheckedStatus[2] = !mCheckedStatus[2];
            radiobuttonAnswerError.setChecked(mCheckedStatus[2]);
        }else if(view.getId() == R.id.tv_submit){
            // Codes are appended in the fixed order 1, 2, 3, whatever order the reasons were
            // tapped in.
            StringBuilder sb = new StringBuilder();
            if(radiobuttonTitleNotComplete.isChecked()){
                sb.append("1,");
            }
            if(radiobuttonShowError.isChecked()){
                sb.append("2,");
            }
            if(radiobuttonAnswerError.isChecked()){
                sb.append("3,");
            }
            if(sb.length()==0){
                ToastUtil.show("请选择举报类型");
                return;
            }
            // Drops the trailing comma; for example, first and third checked gives "1,3," and then
            // "1,3".
            String types = sb.toString().substring(0, sb.toString().length() - 1);
            BaseApiClient.getInstance().create(IQuestionsApi.class)
                    .reportQuestionError(mQid,types)
                    .compose(RxSchedulers.applySchedulers())
                    .subscribe(new RxSubscriber<HttpResult>() {
                        @Override
                        public void _onNext(HttpResult httpResult) {
                            // Only code 200 counts as success and closes the dialog. Otherwise the
                            // dialog stays open and shows the server's description.
                            if(httpResult.getCode()==200){
                                ToastUtil.show("提交成功");
                                dismiss();
                            }else{
                                ToastUtil.show(httpResult.getDescb());
                            }
                        }

                        @Override
                        public void _onError(Throwable e, String message) {
                            // Any error passed to _onError shows a toast and closes the dialog,
                            // discarding the selection.
                            ToastUtil.show("提交失败");
                            dismiss();
                        }
                    });

        }
    }
}
