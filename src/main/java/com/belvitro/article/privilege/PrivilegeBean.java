package com.belvitro.article.privilege;

/**
 * A correction-privilege package for sale (/api/cloudcorrect/getCorrectPirce): the code sent
 * with the order, its price and its banner images.
 */
public class PrivilegeBean {

    private String code;
    private String price;
    private ImagesBean images;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public ImagesBean getImages() {
        return images;
    }

    public void setImages(ImagesBean images) {
        this.images = images;
    }

    /**
     * The top image is the banner page, the bottom one is shown under the banner.
     */
    public static class ImagesBean {
        private ImageBean top;
        private ImageBean bottom;

        public ImageBean getTop() {
            return top;
        }

        public void setTop(ImageBean top) {
            this.top = top;
        }

        public ImageBean getBottom() {
            return bottom;
        }

        public void setBottom(ImageBean bottom) {
            this.bottom = bottom;
        }
    }

    public static class ImageBean {
        private String href;

        public String getHref() {
            return href;
        }

        public void setHref(String href) {
            this.href = href;
        }
    }
}
