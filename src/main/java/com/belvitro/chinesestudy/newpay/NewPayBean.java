/*
 * Plain holder for the VIP price list: a NewPayBean carries one ImgBean with two PictureBean slots
 * and a list of PricesBean entries. Each class only stores what its setters receive and hands it
 * back unchanged. Nothing is checked, parsed or defaulted, so any field, list or nested object may
 * be null until it is set.
 */
package com.belvitro.chinesestudy.newpay;

import java.util.List;

/**
 * The VIP price list (/api/hmwk/getpriceinfo_new): top and bottom pictures, and the price
 * points (months text, current and former price in whole yuan, discount in tenths, the days the
 * order buys, card backgrounds, and the service tag reported when one is picked).
 */
public class NewPayBean {

    private ImgBean img;
    /**
     * The list keeps the order it was given; nothing here sorts it or removes duplicate entries.
     */
    private List<PricesBean> prices;

    public ImgBean getImg() {
        return img;
    }

    public void setImg(ImgBean img) {
        this.img = img;
    }

    public List<PricesBean> getPrices() {
        return prices;
    }

    public void setPrices(List<PricesBean> prices) {
        this.prices = prices;
    }

    public static class ImgBean {

        private PictureBean top;
        private PictureBean bottom;

        public PictureBean getTop() {
            return top;
        }

        public void setTop(PictureBean top) {
            this.top = top;
        }

        public PictureBean getBottom() {
            return bottom;
        }

        public void setBottom(PictureBean bottom) {
            this.bottom = bottom;
        }
    }

    /**
     * One type serves both the top and the bottom slot of ImgBean; img holds text, not a loaded
     * picture.
     */
    public static class PictureBean {

        private String img;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }
    }

    public static class PricesBean {

        private String monthnum;
        /**
         * Prices stay strings, so a caller doing arithmetic, such as comparing nowprice "30" with
         * sprice "45", must parse them and handle a null or non-numeric value itself.
         */
        private String nowprice;
        private String sprice;
        /**
         * The only numeric field of a price point; an int reads 0 when never set, which cannot be
         * told apart from a real zero.
         */
        private int discount;
        private String validdates;
        /**
         * Two separate background strings; which one applies depends on the caller's own selection
         * state, not on anything stored here.
         */
        private String bgSelect;
        private String bgUnSelect;
        private String service;

        public String getMonthnum() {
            return monthnum;
        }

        public void setMonthnum(String monthnum) {
            this.monthnum = monthnum;
        }

        public String getNowprice() {
            return nowprice;
        }

        public void setNowprice(String nowprice) {
            this.nowprice = nowprice;
        }

        public String getSprice() {
            return sprice;
        }

        public void setSprice(String sprice) {
            this.sprice = sprice;
        }

        public int getDiscount() {
            return discount;
        }

        public void setDiscount(int discount) {
            this.discount = discount;
        }

        public String getValiddates() {
            return validdates;
        }

        public void setValiddates(String validdates) {
            this.validdates = validdates;
        }

        public String getBgSelect() {
            return bgSelect;
        }

        public void setBgSelect(String bgSelect) {
            this.bgSelect = bgSelect;
        }

        public String getBgUnSelect() {
            return bgUnSelect;
        }

        public void setBgUnSelect(String bgUnSelect) {
            this.bgUnSelect = bgUnSelect;
        }

        public String getService() {
            return service;
        }

        public void setService(String service) {
            this.service = service;
        }
    }
}
