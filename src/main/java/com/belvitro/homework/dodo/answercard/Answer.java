package com.belvitro.homework.dodo.answercard;

/**
 * One cell of the test answer card: the question number shown, whether it was answered, and
 * (on the result page) whether it was right.
 */
public class Answer {

    private String str;
    private boolean finish;
    private boolean correct;

    public String getStr() {
        return str;
    }

    public void setStr(String str) {
        this.str = str;
    }

    public boolean isFinish() {
        return finish;
    }

    public void setFinish(Boolean finish) {
        this.finish = finish;
    }

    public boolean isCorrect() {
        return correct;
    }

    public void setCorrect(Boolean correct) {
        this.correct = correct;
    }
}
