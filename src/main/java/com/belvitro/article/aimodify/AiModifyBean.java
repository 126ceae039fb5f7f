/*
 * Plain data holder for the page summary that AiModifyPresenter.getAiModify receives and passes to
 * the view's setData. Gson fills the private fields from the response JSON by matching field
 * names.
 */
package com.belvitro.article.aimodify;

import com.google.gson.annotations.SerializedName;

public class AiModifyBean {
    private String headerimg;
    private String name;
    /**
     * The numeric and boolean fields are primitives, so a key missing from the JSON leaves 0 or
     * false, never null.
     */
    private int nums;
    private int score;
    private int words;
    private boolean aipower;
    private int powernum;
    /**
     * try is a Java keyword, so the JSON key "try" is mapped onto tryX here; the annotation fixes
     * the key even if the field is renamed.
     */
    @SerializedName("try")
    private int tryX;

    private String permission;

    public String getPermission() {
        return permission;
    }

    public void setPermission(String permission) {
        this.permission = permission;
    }

    public String getHeaderimg() {
        return headerimg;
    }

    public void setHeaderimg(String headerimg) {
        this.headerimg = headerimg;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getNums() {
        return nums;
    }

    public void setNums(int nums) {
        this.nums = nums;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getWords() {
        return words;
    }

    public void setWords(int words) {
        this.words = words;
    }

    public boolean isAipower() {
        return aipower;
    }

    public void setAipower(boolean aipower) {
        this.aipower = aipower;
    }

    public int getPowernum() {
        return powernum;
    }

    public void setPowernum(int powernum) {
        this.powernum = powernum;
    }

    public int getTryX() {
        return tryX;
    }

    public void setTryX(int tryX) {
        this.tryX = tryX;
    }
}
