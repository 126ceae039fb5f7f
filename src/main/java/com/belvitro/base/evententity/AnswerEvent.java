/*
 * Event carrying either an index or a go-next flag, and each constructor sets just one of them.
 */
package com.belvitro.base.evententity;

public class AnswerEvent {
    /**
     * Stays -1 when the boolean constructor is used, so -1 marks an event that carries no index.
     */
    private int i = -1;
    private boolean goNext;

    public AnswerEvent(int i) {
        this.i = i;
    }

    public AnswerEvent(boolean goNext) {
        this.goNext = goNext;
    }

    public int getI() {
        return i;
    }

    public void setI(int i) {
        this.i = i;
    }

    public boolean isGoNext() {
        return goNext;
    }

    public void setGoNext(boolean goNext) {
        this.goNext = goNext;
    }
}
