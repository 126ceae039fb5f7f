/*
 * Mutable holder with flat fields plus two nested holders, LastInfoBean and StateBean, reached
 * through getLastInfo and getState. Every field has a plain getter and setter with no validation.
 * Unset fields keep Java defaults: null for strings and objects, 0 for ints and false for
 * booleans. Callers must null-check lastInfo and state before reading through them.
 */
package com.belvitro.syncexplan.explain3.main;

public class CheckInformationBean {


    private String sessionid;
    private String user_sessionid;
    private String imgurl;
    private int ischuz;
    private int viptype;
    private String teacher_status;
    private LastInfoBean lastInfo;
    private StateBean state;
    private boolean schoolalert;
    /**
     * The accessors for cq_order_status come before its declaration; in Java, field order within a
     * class does not affect access.
     */
    public int getCq_order_status() {
        return cq_order_status;
    }

    public void setCq_order_status(int cq_order_status) {
        this.cq_order_status = cq_order_status;
    }

    /**
     * This stays 0 until set, so a missing value cannot be told apart from an explicit 0.
     */
    private int cq_order_status;


    private int rematime;
    /**
     * u_isvip is held as a String, unlike the int viptype, so its null and text values must be
     * handled as strings.
     */
    private String u_isvip;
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

    /**
     * Returns the stored reference, so changes made through it alter this bean's nested data.
     */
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

    /**
     * The boolean getters follow isX naming on fields that already start with "is", which gives
     * names such as isIscheck and isIsalert.
     */
    public boolean isSchoolalert() {
        return schoolalert;
    }

    public void setSchoolalert(boolean schoolalert) {
        this.schoolalert = schoolalert;
    }

    /**
     * A static nested holder, so it can be created without an outer instance; it has seven strings
     * and one boolean, all unvalidated.
     */
    public static class LastInfoBean {
        private String section;
        private String number;
        private String title;
        private String grade;
        private String term;
        private String gradenName;
        private String gradenNumber;
        private boolean ischeck;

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

        public boolean isIscheck() {
            return ischeck;
        }

        public void setIscheck(boolean ischeck) {
            this.ischeck = ischeck;
        }
    }

    /**
     * A static nested holder whose img field is typed Object, so any value can be stored in it;
     * imgW and imgH default to 0.
     */
    public static class StateBean {
        private Object img;
        private int imgW;
        private int imgH;
        private int discount_half;
        private int discount_full;
        private boolean isjoin;
        private int active;
        private String scheme;
        private int userstate;
        private boolean isalert;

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

        /**
         * Returns a bare Object, so a reader must check its runtime type before casting.
         */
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

        public int getDiscount_half() {
            return discount_half;
        }

        public void setDiscount_half(int discount_half) {
            this.discount_half = discount_half;
        }

        public int getDiscount_full() {
            return discount_full;
        }

        public void setDiscount_full(int discount_full) {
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

        public String getScheme() {
            return scheme;
        }

        public void setScheme(String scheme) {
            this.scheme = scheme;
        }
    }
}
