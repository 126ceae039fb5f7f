package com.belvitro.homework.work.primary.question.judge.imgpanduan;

import java.io.Serializable;
import java.util.List;

/**
 * One item of a picture either-or question (tpname "图片判断二选一"): the picture, its size, the two
 * options and the index of the right one (Gson reads JSON numbers as Double).
 */
public class ImgPanduanBean implements Serializable {
    private Double ans;
    private List<String> opts;
    private List<Double> picsize;
    private String picurl;

    public Double getAns() {
        return ans;
    }

    public void setAns(Double ans) {
        this.ans = ans;
    }

    public List<String> getOpts() {
        return opts;
    }

    public void setOpts(List<String> opts) {
        this.opts = opts;
    }

    public List<Double> getPicsize() {
        return picsize;
    }

    public void setPicsize(List picsize) {
        this.picsize = picsize;
    }

    public String getPicurl() {
        return picurl;
    }

    public void setPicurl(String picurl) {
        this.picurl = picurl;
    }
}
