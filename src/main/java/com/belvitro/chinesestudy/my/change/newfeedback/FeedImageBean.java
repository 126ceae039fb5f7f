package com.belvitro.chinesestudy.my.change.newfeedback;

/**
 * An uploaded feedback image (/api/upload/uploadImg).
 */
public class FeedImageBean {

    private String imgpath;

    public String getImgpath() {
        return imgpath;
    }

}
