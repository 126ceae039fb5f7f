package com.belvitro.article.aimodify.uploading;

/**
 * Answer to publishArticle: the new article's id, or the message shown when it is refused (code 500).
 */
public class AiUploadingBean {

    private String articleId;
    private String showMsg;

    public String getArticleId() {
        return articleId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public String getShowMsg() {
        return showMsg;
    }

    public void setShowMsg(String showMsg) {
        this.showMsg = showMsg;
    }
}
