package com.belvitro.article.aimodify.uploading;

/**
 * An essay theme offered for AI correction (/api/cloudcorrect/getArticleType).
 */
public class AiThemeBean {

    private String tname;

    public String getTname() {
        return tname;
    }

    public void setTname(String tname) {
        this.tname = tname;
    }
}
