/*
 * Shows one Question at a time in a full-screen popup. setQuestion fills in the text, one radio
 * button per answer and the buttons, then show centers the popup over the parent. The submit
 * button works in two steps: it first grades the checked answer and sets completed, then closes
 * the popup. Skip closes without grading. Every close, including one from dismiss(), reaches the
 * dismiss listener with the current completed flag.
 */
package com.belvitro.ccplayer.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.belvitro.ccplayer.R;
import com.belvitro.ccplayer.play.qa.Question;

/**
 * Popup over the player that asks the in-video question. Submitting a choice shows whether it was
 * right and the explanation; the next tap closes it as completed. A skippable question can be
 * closed unanswered. The dismiss listener hears which of the two happened.
 */
public class QAView {
    private final PopupWindow popupWindow;
    private final String videoId;
    private final TextView tvContent;
    private final RadioGroup rgAnswers;
    private final TextView tvResult;
    private final Button btnSubmit;
    private final Button btnSkip;
    private Question question;
    /**
     * True from the moment an answer is graded until setQuestion loads the next question.
     */
    private boolean completed;
    private QAViewDismissListener dismissListener;

    public QAView(Context context, String videoId) {
        this.videoId = videoId;
        View view = LayoutInflater.from(context).inflate(R.layout.ccplayer_qa_view, null);
        tvContent = (TextView) view.findViewById(R.id.qa_content);
        rgAnswers = (RadioGroup) view.findViewById(R.id.qa_answers);
        tvResult = (TextView) view.findViewById(R.id.qa_result);
        btnSubmit = (Button) view.findViewById(R.id.qa_submit);
        btnSkip = (Button) view.findViewById(R.id.qa_skip);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (dismissListener != null) {
                    // Closing through skip, dismiss() or any other route before grading reports
                    // false.
                    dismissListener.onDismiss(completed);
                }
            }
        });
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A second tap after grading closes the popup.
                if (completed) {
                    popupWindow.dismiss();
                    return;
                }
                // With nothing checked, the id is -1, no child matches and the index is -1, so the
                // tap is ignored. The index equals the answer's index because setQuestion adds the
                // buttons in the answers' order and adds nothing else.
                int checked = rgAnswers.indexOfChild(rgAnswers.findViewById(rgAnswers.getCheckedRadioButtonId()));
                if (checked < 0) {
                    return;
                }
                completed = true;
                // The result is the right or wrong message, followed by the explanation on a new
                // line when there is one.
                tvResult.setText((question.isRight(checked) ? "回答正确" : "回答错误")
                        + (question.getExplainInfo().isEmpty() ? "" : "\n" + question.getExplainInfo()));
                tvResult.setVisibility(View.VISIBLE);
                btnSubmit.setText("继续播放");
                // Skip is hidden after grading, so the close that follows reports completed.
                btnSkip.setVisibility(View.GONE);
            }
        });
        btnSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }

    /**
     * Must run before show, because the submit handler reads question.
     */
    public void setQuestion(Question question) {
        this.question = question;
        completed = false;
        tvContent.setText(question.getContent());
        // Removing the old buttons also clears the previous question's checked answer.
        rgAnswers.removeAllViews();
        for (String answer : question.getAnswers()) {
            RadioButton button = new RadioButton(rgAnswers.getContext());
            // Each button needs its own id so the RadioGroup can keep one checked and submit can
            // find the checked one.
            button.setId(View.generateViewId());
            button.setText(answer);
            rgAnswers.addView(button);
        }
        tvResult.setVisibility(View.GONE);
        btnSubmit.setText("提交");
        // Skip shows only for questions marked jump.
        btnSkip.setVisibility(question.isJump() ? View.VISIBLE : View.GONE);
    }

    public void show(View parent) {
        popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
    }

    public boolean isPopupWindowShown() {
        return popupWindow.isShowing();
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    public void setQAViewDismissListener(QAViewDismissListener listener) {
        dismissListener = listener;
    }

    public interface QAViewDismissListener {
        void onDismiss(boolean completed);
    }
}
