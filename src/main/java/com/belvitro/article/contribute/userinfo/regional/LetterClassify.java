package com.belvitro.article.contribute.userinfo.regional;

/**
 * A row of the region or school list: its name, the index letter ("0" when it repeats the row above) and its index in the server list.
 */
public class LetterClassify {

    private String a_name;
    private String letter;
    private int position;

    public String getA_name() {
        return a_name;
    }

    public void setA_name(String a_name) {
        this.a_name = a_name;
    }

    public String getLetter() {
        return letter;
    }

    public void setLetter(String letter) {
        this.letter = letter;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
