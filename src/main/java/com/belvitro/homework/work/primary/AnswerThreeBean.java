package com.belvitro.homework.work.primary;

/**
 * Answer record for one sub-question. T is the shape of an answer and is shared by the user's
 * answer and the standard answer. Since the class is Serializable, whatever T holds at runtime
 * must also be serializable, or serialization throws NotSerializableException.
 * The fields that do not depend on T sit in AnswerThreeBase, so code holding a raw
 * AnswerThreeBean still reads them with their own types (img as List<String>).
 */
public class AnswerThreeBean<T> extends AnswerThreeBase {
    // 作答
    private T uanswer;
    // 标准答案
    private T answer;

    public T getUanswer() {
        return uanswer;
    }

    public void setUanswer(T uanswer) {
        this.uanswer = uanswer;
    }

    public T getAnswer() {
        return answer;
    }

    public void setAnswer(T answer) {
        this.answer = answer;
    }
}
