package com.belvitro.homework.work.photo.judge;

/**
 * One cell of an answer sheet: sel is true once its question has been answered; result is the
 * self-marked verdict of a photographed question ("错" until marked).
 */
public class Record {
    private boolean sel;
    private String result;

    public boolean isSel() {
        return sel;
    }

    public void setSel(boolean sel) {
        this.sel = sel;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
