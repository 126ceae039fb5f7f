/*
 * A plain data holder for one article row, with a getter and setter for each field and no
 * validation or other logic. All fields are Strings, so a caller that needs numbers or flags
 * parses them itself.
 */
package com.belvitro.article.aimodify.uploading;

public class AiModifyRecyBean {
    private String articleId;//		作文id
    private String articleTitle;//		作文标题
    private String articleGrade;//	年级
    private String articleSimplecon;
    private String articleImages;
    /**
     * Stored as text, so no numeric range or format is enforced here.
     */
    private String articleScore;//		分数
    /**
     * Like the other fields, this is a String rather than a boolean, and the callers decide which
     * values mean true.
     */
    private String articleIsRobot;//		是否是机器批改
    private String articleCorrectionTime;

    public String getArticleId() {
        return articleId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public String getArticleTitle() {
        return articleTitle;
    }

    public void setArticleTitle(String articleTitle) {
        this.articleTitle = articleTitle;
    }

    public String getArticleGrade() {
        return articleGrade;
    }

    public void setArticleGrade(String articleGrade) {
        this.articleGrade = articleGrade;
    }

    public String getArticleSimplecon() {
        return articleSimplecon;
    }

    public void setArticleSimplecon(String articleSimplecon) {
        this.articleSimplecon = articleSimplecon;
    }

    public String getArticleImages() {
        return articleImages;
    }

    public void setArticleImages(String articleImages) {
        this.articleImages = articleImages;
    }

    public String getArticleScore() {
        return articleScore;
    }

    public void setArticleScore(String articleScore) {
        this.articleScore = articleScore;
    }

    public String getArticleCorrectionTime() {
        return articleCorrectionTime;
    }

    public void setArticleCorrectionTime(String articleCorrectionTime) {
        this.articleCorrectionTime = articleCorrectionTime;
    }

    public String getArticleIsRobot() {
        return articleIsRobot;
    }

    public void setArticleIsRobot(String articleIsRobot) {
        this.articleIsRobot = articleIsRobot;
    }


}
