/*
 * Screen where the user types feedback and submits it. A click on the submit button checks the
 * text and passes it to FeedBackPresenter. The presenter calls success() once the server accepts
 * it, and the activity then thanks the user and closes.
 */
package com.belvitro.chinesestudy.my.feedback;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvitro.base.base.BaseActivityA;
import com.belvitro.base.utils.StringUtils;
import com.belvitro.base.utils.ToastUtil;
import com.belvitro.chinesestudy.R;

public class FeedBackActivity extends BaseActivityA<FeedBackView, FeedBackPresenter> implements FeedBackView {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.feedback_et)
    EditText editText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        tvTitle.setText("意见反馈");
    }

    @Override
    @NonNull
    public FeedBackPresenter createPresenter() {
        return new FeedBackPresenter(this);
    }
    @OnClick({R.id.ib_back,R.id.feedback_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.feedback_commit:
                // Blank input only shows a prompt toast and sends nothing; otherwise the text is
                // read again and handed to the presenter.
                if (StringUtils.isEmpty(editText.getText().toString())){
                    ToastUtil.show("请填写内容");
                }else {
                    presenter.suggest(editText.getText().toString());
                }
                break;
        }
    }

    @Override
    public void success() {
        //非常感谢您对我们的贡献！
        ToastUtil.show("非常感谢您对我们的贡献！");
        // finish() runs only on this success path; on error the presenter shows a toast and the
        // screen stays open with the typed text intact.
        finish();
    }
}
