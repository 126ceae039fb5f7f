/*
 * Holds one written word with its pinyin and an integer isright flag, which is 0 until set.
 * getWrod and setWrod read and write the word kept in the field named string.
 */
package com.belvitro.syncexplan.wordlist.worddictation;

public class WriteWork {
    private String string;
    private String pinyin;
    private int isright;

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public String getWrod() {
        return string;
    }

    public void setWrod(String string) {
        this.string = string;
    }

    public int getIsRight() {
        return isright;
    }

    public void setIsRight(int isright) {
        this.isright = isright;
    }

}
