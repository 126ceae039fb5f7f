/*
 * Splits the VIP-centre answer into two nested holders: userData for the name and picture, and
 * aiData for the privilege expiry.
 */
package com.belvitro.article.privilege;

/**
 * The user's part of the VIP centre (/api/center/vipCenter): name and picture, and when the
 * essay-correction privilege expires (null when the user has none).
 */
public class TotalPayBean {

    private UserDataBean userData;
    /**
     * Reaching the expiry goes through getAiData().getExpire(), and both levels start null until
     * set, so callers check each one before use.
     */
    private AiDataBean aiData;

    public UserDataBean getUserData() {
        return userData;
    }

    public void setUserData(UserDataBean userData) {
        this.userData = userData;
    }

    public AiDataBean getAiData() {
        return aiData;
    }

    public void setAiData(AiDataBean aiData) {
        this.aiData = aiData;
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

    /**
     * expire is kept as a String and is not parsed into a date here.
     */
    public static class AiDataBean {
        private String expire;

        public String getExpire() {
            return expire;
        }

        public void setExpire(String expire) {
            this.expire = expire;
        }
    }
}
