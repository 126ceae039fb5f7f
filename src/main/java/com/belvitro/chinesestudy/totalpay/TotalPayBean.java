/*
 * Groups the VIP centre data: user name and picture in UserDataBean, two expiry entries sharing
 * the ExpireBean type, and a flag. Getters return exactly what the setters stored.
 */
package com.belvitro.chinesestudy.totalpay;

/**
 * The VIP centre (/api/center/vipCenter): the user's name and picture, when VIP and the
 * essay-correction privilege expire (null when the user has none), and whether the VIP tab shows.
 */
public class TotalPayBean {

    private UserDataBean userData;
    /**
     * vipData and aiData share ExpireBean. Since a null entry means the user lacks that privilege,
     * callers check for null before calling getExpire.
     */
    private ExpireBean vipData;
    private ExpireBean aiData;
    /**
     * A primitive boolean, so it reads false when never set.
     */
    private boolean showVipPage;

    public UserDataBean getUserData() {
        return userData;
    }

    public void setUserData(UserDataBean userData) {
        this.userData = userData;
    }

    public ExpireBean getVipData() {
        return vipData;
    }

    public void setVipData(ExpireBean vipData) {
        this.vipData = vipData;
    }

    public ExpireBean getAiData() {
        return aiData;
    }

    public void setAiData(ExpireBean aiData) {
        this.aiData = aiData;
    }

    public boolean isShowVipPage() {
        return showVipPage;
    }

    public void setShowVipPage(boolean showVipPage) {
        this.showVipPage = showVipPage;
    }

    public static class UserDataBean {

        private String userName;
        private String headerImg;

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getHeaderImg() {
            return headerImg;
        }

        public void setHeaderImg(String headerImg) {
            this.headerImg = headerImg;
        }
    }

    public static class ExpireBean {

        /**
         * The expiry is text; comparing it with the current time requires parsing by the caller.
         */
        private String expire;

        public String getExpire() {
            return expire;
        }

        public void setExpire(String expire) {
            this.expire = expire;
        }
    }
}
