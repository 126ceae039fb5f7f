package com.belvitro.homework.work.primary.question.handwriting.imgtianci;

import java.io.Serializable;
import java.util.List;

/**
 * A picture grid fill-in question (tpname "田字格图片填词"): one picture per row (imgurl) and the
 * characters to write under it (words). The setters take the lists as Gson read them.
 */
public class ImgTianciBean implements Serializable {
    private List<ImgurlBean> imgurl;
    private List<List<String>> words;

    public List<ImgurlBean> getImgurl() {
        return imgurl;
    }

    public void setImgurl(List<ImgurlBean> imgurl) {
        this.imgurl = imgurl;
    }

    public List<List<String>> getWords() {
        return words;
    }

    public void setWords(List words) {
        this.words = words;
    }


    /**
     * A picture and its size as sent.
     */
    public static class ImgurlBean implements Serializable {
        private String pic;
        private List psize;

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public List getPsize() {
            return psize;
        }

        public void setPsize(List psize) {
            this.psize = psize;
        }
    }

    /**
     * Element type some callers give the raw words list; the list holds the JSON values.
     */
    public static class WordsBean implements Serializable {
    }
}
