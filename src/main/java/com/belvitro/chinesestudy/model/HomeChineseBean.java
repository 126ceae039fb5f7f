/*
 * A Serializable holder for home-screen data, with two nested Serializable types: LastInfoBean and
 * StateBean. Java serialization of an instance succeeds only if every non-null nested value can
 * itself be serialized. No serialVersionUID is declared, so the runtime derives one from the class
 * shape, and any change to the fields alters it. Primitive fields read 0 or false and object
 * fields read null until their setters run.
 */
package com.belvitro.chinesestudy.model;

import java.io.Serializable;

public class HomeChineseBean implements Serializable{

    /**
     * Two independent session strings; setting one does not affect the other.
     */
    private String sessionid;
    private String user_sessionid;
    private int rematime;
    /**
     * Null until set, so readers must check it before calling its getters.
     */
    private LastInfoBean lastInfo;
    private String imgurl;
    /**
     * Defaults to 0, so an unset value reads the same as an explicit 0.
     */
    private int ischuz;
    private int viptype;
    private String teacher_status;
    private StateBean state;
    private String u_isvip;
    /**
     * Also defaults to 0; a 0 here does not show whether the value was ever set.
     */
    private int cq_order_status;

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

    public String getSessionid() {
        return sessionid;
    }

    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }

    public String getUser_sessionid() {
        return user_sessionid;
    }

    public void setUser_sessionid(String user_sessionid) {
        this.user_sessionid = user_sessionid;
    }

    public LastInfoBean getLastInfo() {
        return lastInfo;
    }

    public void setLastInfo(LastInfoBean lastInfo) {
        this.lastInfo = lastInfo;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public int getIschuz() {
        return ischuz;
    }

    public void setIschuz(int ischuz) {
        this.ischuz = ischuz;
    }

    public int getViptype() {
        return viptype;
    }

    public void setViptype(int viptype) {
        this.viptype = viptype;
    }

    public String getTeacher_status() {
        return teacher_status;
    }

    public void setTeacher_status(String teacher_status) {
        this.teacher_status = teacher_status;
    }

    public StateBean getState() {
        return state;
    }

    public void setState(StateBean state) {
        this.state = state;
    }


    public int getCq_order_status() {
        return cq_order_status;
    }

    public void setCq_order_status(int cq_order_status) {
        this.cq_order_status = cq_order_status;
    }

    /**
     * Every value here, including grade and term, is kept as a string with no parsing, so numeric
     * comparisons need an explicit conversion that handles null.
     */
    public static class LastInfoBean implements Serializable{

        private String grade;
        private String gradenName;
        private String gradenNumber;
        private String term;
        private String section;
        private String number;
        private String title;
        /**
         * ischeck defaults to false; following the is/set pattern on the field name gives the
         * accessors isIscheck and setIscheck.
         */
        private boolean ischeck;

        public boolean isIscheck() {
            return ischeck;
        }

        public void setIscheck(boolean ischeck) {
            this.ischeck = ischeck;
        }

        public String getSection() {
            return section;
        }

        public void setSection(String section) {
            this.section = section;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getGrade() {
            return grade;
        }

        public void setGrade(String grade) {
            this.grade = grade;
        }

        public String getTerm() {
            return term;
        }

        public void setTerm(String term) {
            this.term = term;
        }

        public String getGradenName() {
            return gradenName;
        }

        public void setGradenName(String gradenName) {
            this.gradenName = gradenName;
        }

        public String getGradenNumber() {
            return gradenNumber;
        }

        public void setGradenNumber(String gradenNumber) {
            this.gradenNumber = gradenNumber;
        }
    }

    /**
     * A separate type from HomeChinese.StateBean: img is declared as Object and an extra scheme
     * field is present, so values of one cannot be used where the other is expected.
     */
    public static class StateBean implements Serializable{

        /**
         * Declared as Object, so readers must check the runtime type before casting. Serializing
         * the outer object also fails if the value stored here is not serializable.
         */
        private Object img;
        private int imgW;
        private int imgH;
        private double discount_half;
        private double discount_full;
        private boolean isjoin;
        private int active;
        private int submonth;
        private double submonth_;
        private boolean isalert;
        private int userstate;
        /**
         * Null until set; HomeChinese.StateBean has no counterpart to this field.
         */
        private String scheme;

        public int getUserstate() {
            return userstate;
        }

        public void setUserstate(int userstate) {
            this.userstate = userstate;
        }

        public boolean isIsalert() {
            return isalert;
        }

        public void setIsalert(boolean isalert) {
            this.isalert = isalert;
        }

        public Object getImg() {
            return img;
        }

        public void setImg(Object img) {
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

        public String getScheme() {
            return scheme;
        }

        public void setScheme(String scheme) {
            this.scheme = scheme;
        }
    }


}
