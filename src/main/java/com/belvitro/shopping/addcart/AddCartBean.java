/*
 * Data holders for the cart answer, each filled from the response and read through getters. The
 * outer bean owns one activity, a list of items and a list of addresses. Only the item list, an
 * item's number and an item's check flag can be changed after loading. Every nested type
 * implements Serializable too, because Java serialization of the outer bean, as done when it is
 * put in an intent, fails with NotSerializableException on any field whose type does not.
 */
package com.belvitro.shopping.addcart;

import java.io.Serializable;
import java.util.List;

/**
 * 购物车 (GET /api/live/cart): the user's vip_type and gold-fruit count, the running activity
 * (null when none), the cart items and the user's addresses. It travels to ConfirmActivity as the
 * "addCart" extra.
 */
public class AddCartBean implements Serializable {

    /**
     * Counts and prices in this class arrive as strings, so any reader must parse them and handle
     * null when a key is missing.
     */
    private String vip_type;
    private String gold_number;
    private ActivityBean activity;
    private List<CurriculumBean> curriculum;
    private List<AddressBean> address;

    public String getVip_type() {
        return vip_type;
    }

    public String getGold_number() {
        return gold_number;
    }

    public ActivityBean getActivity() {
        return activity;
    }

    public List<CurriculumBean> getCurriculum() {
        return curriculum;
    }

    /**
     * The only setter on the outer bean; it lets a caller swap in a changed item list, for example
     * only the checked items, before the bean is passed on.
     */
    public void setCurriculum(List<CurriculumBean> curriculum) {
        this.curriculum = curriculum;
    }

    public List<AddressBean> getAddress() {
        return address;
    }

    /**
     * 满减活动: spend activity_man, get activity_jian off.
     */
    public static class ActivityBean implements Serializable {
        /**
         * Shown as given; activity_man and activity_jian are the strings a reader parses to
         * compare against the cart total.
         */
        private String activity_describe_text;
        private String activity_man;
        private String activity_jian;

        public String getActivity_describe_text() {
            return activity_describe_text;
        }

        public String getActivity_man() {
            return activity_man;
        }

        public String getActivity_jian() {
            return activity_jian;
        }
    }

    /**
     * One cart item. check and price are kept on the device only.
     */
    public static class CurriculumBean implements Serializable {
        private String cart_id;
        private String curriculum_name;
        private String cover;
        private String category_type;
        /**
         * "old,new" or a single price.
         */
        private String curriculum_price;
        /**
         * The price fields have getters only and are read as received.
         */
        private String gold_price;
        private String silver_price;
        private String month_price;
        private String forever_price;
        private String number;
        private String gold_pay;
        private String gold_pay_number;
        private String gold_pay_money;
        private String manjian;
        private String book_number;
        private String class_number;
        /**
         * Defaults to false on every item, so a freshly loaded cart has nothing checked until
         * setCheck is called.
         */
        private boolean check;
        /**
         * Set from the device through setPrice; the class itself offers no getter for it.
         */
        private double price;

        public String getCart_id() {
            return cart_id;
        }

        public String getCurriculum_name() {
            return curriculum_name;
        }

        public String getCover() {
            return cover;
        }

        public String getCategory_type() {
            return category_type;
        }

        public String getCurriculum_price() {
            return curriculum_price;
        }

        public String getGold_price() {
            return gold_price;
        }

        public String getSilver_price() {
            return silver_price;
        }

        public String getMonth_price() {
            return month_price;
        }

        public String getForever_price() {
            return forever_price;
        }

        public String getNumber() {
            return number;
        }

        /**
         * Lets the quantity be changed locally after loading, as a string like the value it
         * replaces.
         */
        public void setNumber(String number) {
            this.number = number;
        }

        public String getGold_pay() {
            return gold_pay;
        }

        public String getGold_pay_number() {
            return gold_pay_number;
        }

        public String getGold_pay_money() {
            return gold_pay_money;
        }

        public String getManjian() {
            return manjian;
        }

        public String getBook_number() {
            return book_number;
        }

        public String getClass_number() {
            return class_number;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }

        public void setPrice(double price) {
            this.price = price;
        }
    }

    /**
     * 收货地址; status "2" is the default one.
     */
    public static class AddressBean implements Serializable {
        /**
         * Duplicates the address package's AddressBean field by field, but it is a separate type,
         * so a list of one cannot be passed where the other is expected.
         */
        private String address_id;
        private String name;
        private String phone;
        private String province;
        private String city;
        private String county;
        private String address;
        private String status;

        public String getAddress_id() {
            return address_id;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getCounty() {
            return county;
        }

        public String getAddress() {
            return address;
        }

        public String getStatus() {
            return status;
        }
    }
}
