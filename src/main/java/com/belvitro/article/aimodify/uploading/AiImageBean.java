package com.belvitro.article.aimodify.uploading;

/**
 * An uploaded essay photo (/api/upload/uploadArticleImage): its path on the server.
 */
public class AiImageBean {

    private String imgpath;

    public String getImgpath() {
        return imgpath;
    }

    public void setImgpath(String imgpath) {
        this.imgpath = imgpath;
    }
}
