package com.belvitro.shopping.main;

import java.io.Serializable;
import java.util.List;

/**
 * 分类 (course categories from /V3S/live/category, order categories from /V3S/live/order_category).
 * son holds the tags of a course category; show marks the selected row of a category list.
 */
public class ShoppingType implements Serializable {

    private String category_id;
    private String category_name;
    private String category_type;
    private boolean show;
    private List<SonBean> son;

    public String getCategory_id() {
        return category_id;
    }

    public String getCategory_name() {
        return category_name;
    }

    public String getCategory_type() {
        return category_type;
    }

    public boolean isShow() {
        return show;
    }

    public List<SonBean> getSon() {
        return son;
    }

    /**
     * 分类下的标签
     */
    public static class SonBean implements Serializable {
        private String tag_id;
        private String tag_name;
        private String tag_category_id;

        public String getTag_id() {
            return tag_id;
        }

        public String getTag_name() {
            return tag_name;
        }

        public String getTag_category_id() {
            return tag_category_id;
        }
    }
}
