/*
 * Plain data holder with eight String fields, each with a getter and setter, and no validation or
 * conversion. The score, correction time and robot flag are kept as text, so any numeric or
 * boolean use falls to the caller.
 */
package com.belvitro.article.usercontribute.ai;

public class AiBean {

    /**
     * Every field starts as null and stays null until its setter is called.
     */
    private String articleId;
    private String articleTitle;
    private String articleGrade;
    private String articleSimplecon;
    private String articleImages;
    private String articleScore;
    private String articleCorrectionTime;
    /**
     * Kept as a String, so callers have to compare it as text rather than as a number or boolean.
     */
    private String articleIsRobot;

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
