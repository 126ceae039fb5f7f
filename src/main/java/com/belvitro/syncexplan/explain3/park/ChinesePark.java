package com.belvitro.syncexplan.explain3.park;

import java.util.List;

/**
 * Content of a Chinese garden section: its pages as images, in order. Width and height are the
 * image's own size, as the server sends them (strings).
 */
public class ChinesePark {
    private List<GdContentsBean> gd_contents;

    public List<GdContentsBean> getGd_contents() {
        return gd_contents;
    }

    public void setGd_contents(List<GdContentsBean> gd_contents) {
        this.gd_contents = gd_contents;
    }

    public static class GdContentsBean {
        private String imgurl;
        private String width;
        private String height;

        public String getImgurl() {
            return imgurl;
        }

        public void setImgurl(String imgurl) {
            this.imgurl = imgurl;
        }

        public String getWidth() {
            return width;
        }

        public void setWidth(String width) {
            this.width = width;
        }

        public String getHeight() {
            return height;
        }

        public void setHeight(String height) {
            this.height = height;
        }
    }
}
