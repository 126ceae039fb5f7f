/*
 * A feedback form that reports problems with one question. Four toggle options each show or hide a
 * marker image, and a text field takes free comments. On submit, the labels of the selected
 * options are joined and sent together with the text, the question id and the platform string
 * "Android" through IHomeworkApi.correctionError. The call runs on the IO scheduler and its
 * callbacks run on the main thread. If neither an option nor text is given, a toast is shown and
 * no request is made. Only the three-argument constructor sets the question id.
 */
package com.belvitro.homework.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvitro.base.api.BaseApiClient;
import com.belvitro.base.api.ResultMap;
import com.belvitro.base.api.RxSubscriber;
import com.belvitro.base.utils.StringUtils;
import com.belvitro.base.utils.ToastUtil;
import com.belvitro.homework.R;
import com.belvitro.homework.api.IHomeworkApi;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

//报错信息
public class CorrectionDialog extends Dialog {

    private TextView dialog_correction_rb1;
    private TextView dialog_correction_rb2;
    private TextView dialog_correction_rb3;
    private TextView dialog_correction_rb4;
    private ImageView dialog_correction_iv1;
    private ImageView dialog_correction_iv2;
    private ImageView dialog_correction_iv3;
    private ImageView dialog_correction_iv4;
    private EditText dialog_correction_et;
    private TextView dialog_correction_commit;


    /**
     * The id of the question being reported, passed to correctionError; the other constructors
     * leave it null.
     */
    private String qid;
    private Context context;

    public CorrectionDialog(@NonNull Context context) {
        super(context);
    }

    public CorrectionDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    public CorrectionDialog(@NonNull Context context, @StyleRes int themeResId, String qid) {
        super(context, themeResId);
        this.context = context;
        this.qid = qid;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_correction);

        dialog_correction_rb1 = (TextView) findViewById(R.id.dialog_correction_rb1);
        dialog_correction_rb2 = (TextView) findViewById(R.id.dialog_correction_rb2);
        dialog_correction_rb3 = (TextView) findViewById(R.id.dialog_correction_rb3);
        dialog_correction_rb4 = (TextView) findViewById(R.id.dialog_correction_rb4);
        dialog_correction_iv1 = (ImageView) findViewById(R.id.dialog_correction_iv1);
        dialog_correction_iv2 = (ImageView) findViewById(R.id.dialog_correction_iv2);
        dialog_correction_iv3 = (ImageView) findViewById(R.id.dialog_correction_iv3);
        dialog_correction_iv4 = (ImageView) findViewById(R.id.dialog_correction_iv4);
        dialog_correction_et = (EditText) findViewById(R.id.dialog_correction_et);
        dialog_correction_commit = (TextView) findViewById(R.id.dialog_correction_commit);

        // Each option's selected state is its on/off flag: submit reads it, and the matching image
        // is visible while it is on.
        dialog_correction_rb1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog_correction_rb1.isSelected()) {
                    dialog_correction_rb1.setSelected(false);
                    dialog_correction_iv1.setVisibility(View.GONE);
                } else {
                    dialog_correction_rb1.setSelected(true);
                    dialog_correction_iv1.setVisibility(View.VISIBLE);
                }
            }
        });
        dialog_correction_rb2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog_correction_rb2.isSelected()) {
                    dialog_correction_rb2.setSelected(false);
                    dialog_correction_iv2.setVisibility(View.GONE);
                } else {
                    dialog_correction_rb2.setSelected(true);
                    dialog_correction_iv2.setVisibility(View.VISIBLE);
                }

            }
        });

        dialog_correction_rb3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog_correction_rb3.isSelected()) {
                    dialog_correction_rb3.setSelected(false);
                    dialog_correction_iv3.setVisibility(View.GONE);
                } else {
                    dialog_correction_rb3.setSelected(true);
                    dialog_correction_iv3.setVisibility(View.VISIBLE);
                }
            }
        });

        dialog_correction_rb4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog_correction_rb4.isSelected()) {
                    dialog_correction_rb4.setSelected(false);
                    dialog_correction_iv4.setVisibility(View.GONE);
                } else {
                    dialog_correction_rb4.setSelected(true);
                    dialog_correction_iv4.setVisibility(View.VISIBLE);
                }
            }
        });

        dialog_correction_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Selected labels are appended in the fixed order of options 1 to 4, each followed
                // by a comma; for example, picking options 1 and 3 gives those two labels, each
                // with its trailing comma.
                StringBuffer errorTypes = new StringBuffer();
                String content = "";
                if (dialog_correction_rb1.isSelected()) {
                    errorTypes.append("题干不全,");
                }
                if (dialog_correction_rb2.isSelected()) {
                    errorTypes.append("显示错误,");
                }
                if (dialog_correction_rb3.isSelected()) {
                    errorTypes.append("答案错误,");
                }
                if (dialog_correction_rb4.isSelected()) {
                    errorTypes.append("无法提交,");
                }
                // `content` stays empty unless StringUtils.isEmpty reports the field text as
                // non-empty.
                if (!StringUtils.isEmpty(dialog_correction_et.getText().toString())) {
                    content = dialog_correction_et.getText().toString();
                }


                // A request is sent only when at least one option is selected or some text is
                // present.
                if (StringUtils.isEmpty(errorTypes.toString()) && StringUtils.isEmpty(content)) {
                    ToastUtil.show("请填写反馈内容");
                } else {
                    // subscribeOn puts the network call on the IO scheduler, and observeOn
                    // delivers ResultMap's output and the callbacks on the main thread, so the
                    // toast and dismiss below can touch the UI.
                    BaseApiClient.getInstance().create(IHomeworkApi.class)
                            .correctionError(qid, errorTypes.toString(), content, "Android")
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .map(new ResultMap<Object>())
                            .subscribe(new RxSubscriber<Object>() {
                                @Override
                                public void _onNext(Object o) {
                                    ToastUtil.show("反馈成功");
                                    dismiss();
                                }

                                @Override
                                public void _onError(Throwable e, String msg) {
                                    dismiss();
                                }
                            });
                }
            }
        });
    }
}
