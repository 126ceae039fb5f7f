package com.belvitro.article.aimodify.uploading;

/**
 * Text the server recognised in an uploaded essay photo (/api/cloudcorrect/imageToText).
 */
public class AiDiscernBean {

    private String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
