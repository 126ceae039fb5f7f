/*
 * Holds one dictation entry as plain String fields with matching getters and setters; every value
 * is kept as text, including the id and the isright flag, so numbers such as the sample's 1 arrive
 * as strings.
 */
package com.belvitro.chinesestudy.reference.dictationthree;

public class DictationAnswer {


    /**
     * dictation_id : 1
     * dictation_word : 树
     * dictation_phoneticize : shu
     * isright : 1
     * img :
     */




    private String dictation_id;
    private String dictation_word;
    private String dictation_phoneticize;
    /**
     * Stored as text, so a caller checking it must compare it with a string such as "1" rather
     * than an int.
     */
    private String isright;
    private String img;

    public String getDictation_id() {
        return dictation_id;
    }

    public void setDictation_id(String dictation_id) {
        this.dictation_id = dictation_id;
    }

    public String getDictation_word() {
        return dictation_word;
    }

    public void setDictation_word(String dictation_word) {
        this.dictation_word = dictation_word;
    }

    public String getDictation_phoneticize() {
        return dictation_phoneticize;
    }

    public void setDictation_phoneticize(String dictation_phoneticize) {
        this.dictation_phoneticize = dictation_phoneticize;
    }

    public String getIsright() {
        return isright;
    }

    public void setIsright(String isright) {
        this.isright = isright;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
