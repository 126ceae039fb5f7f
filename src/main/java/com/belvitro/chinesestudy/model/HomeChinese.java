/*
 * A Serializable holder for a set of home-screen values plus a nested StateBean. Java
 * serialization of an instance works only because StateBean is Serializable as well; a non-null
 * state of a non-serializable type would fail. No serialVersionUID is declared, so the runtime
 * derives one from the class shape, and adding or removing fields changes it. The int fields read
 * 0 and the object fields read null until their setters run.
 */
package com.belvitro.chinesestudy.model;

import java.io.Serializable;

public class HomeChinese implements Serializable{

    /**
     * These fields, and the gx fields below, are package-private, so code in the same package can
     * read or write them without the accessors, unlike rematime, u_isvip and state.
     */
    int viptype;
    String imgurl;
    String lastsection;
    private int rematime;
    private String u_isvip;
    String gxactive;
    String gxishave;
    String gxhref;
    /**
     * Null until set, so callers must check it before reading any StateBean value.
     */
    private StateBean state;

    public int getViptype() {
        return viptype;
    }

    public void setViptype(int viptype) {
        this.viptype = viptype;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public String getLastsection() {
        return lastsection;
    }

    public void setLastsection(String lastsection) {
        this.lastsection = lastsection;
    }

    public int getRematime() {
        return rematime;
    }

    public void setRematime(int rematime) {
        this.rematime = rematime;
    }
    public String getU_isvip() {
        return u_isvip;
    }

    public void setU_isvip(String u_isvip) {
        this.u_isvip = u_isvip;
    }
    public String getGxactive() {
        return gxactive;
    }

    public void setGxactive(String gxactive) {
        this.gxactive = gxactive;
    }

    public String getGxishave() {
        return gxishave;
    }

    public void setGxishave(String gxishave) {
        this.gxishave = gxishave;
    }

    public String getGxhref() {
        return gxhref;
    }

    public void setGxhref(String gxhref) {
        this.gxhref = gxhref;
    }
    public StateBean getState() {
        return state;
    }

    public void setState(StateBean state) {
        this.state = state;
    }


    /**
     * A separate type from HomeChineseBean.StateBean despite the same name: here img is a String
     * and there is no scheme field, so the two cannot be assigned to each other.
     */
    public static class StateBean implements Serializable {

        private String img;
        private int imgW;
        private int imgH;
        /**
         * Both discount values are doubles that default to 0.0, so an unset discount cannot be
         * told apart from an explicit zero.
         */
        private double discount_half;
        private double discount_full;
        private boolean isjoin;
        private int active;
        private int submonth;
        /**
         * submonth (int) and submonth_ (double) are independent fields; setting one does not
         * change the other.
         */
        private double submonth_;
        private boolean isalert;
        private int userstate;

        public int getUserstate() {
            return userstate;
        }

        public void setUserstate(int userstate) {
            this.userstate = userstate;
        }

        /**
         * For a boolean field named isalert, the accessor names follow the is/set pattern on the
         * full field name, giving isIsalert and setIsalert.
         */
        public boolean isIsalert() {
            return isalert;
        }

        public void setIsalert(boolean isalert) {
            this.isalert = isalert;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public int getImgW() {
            return imgW;
        }

        public void setImgW(int imgW) {
            this.imgW = imgW;
        }

        public int getImgH() {
            return imgH;
        }

        public void setImgH(int imgH) {
            this.imgH = imgH;
        }

        public double getDiscount_half() {
            return discount_half;
        }

        public void setDiscount_half(double discount_half) {
            this.discount_half = discount_half;
        }

        public double getDiscount_full() {
            return discount_full;
        }

        public void setDiscount_full(double discount_full) {
            this.discount_full = discount_full;
        }

        public boolean isIsjoin() {
            return isjoin;
        }

        public void setIsjoin(boolean isjoin) {
            this.isjoin = isjoin;
        }

        public int getActive() {
            return active;
        }

        public void setActive(int active) {
            this.active = active;
        }

        public int getSubmonth() {
            return submonth;
        }

        public void setSubmonth(int submonth) {
            this.submonth = submonth;
        }

        public double getSubmonth_() {
            return submonth_;
        }

        public void setSubmonth_(double submonth_) {
            this.submonth_ = submonth_;
        }
    }
}
