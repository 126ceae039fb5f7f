/*
 * Holds the server reply for the dictation level screen: the learner's wrong-word count and
 * gold-fruit total, the book they last used, the list of books to pick from, and the ordered level
 * rows. DictationThreeActivity.setData reads it in one pass: it parses gold_fruit to an int,
 * copies data into its list adapter, matches book_id against book to preselect a book, and hands
 * golg_list to the gold dialog. Three nested beans describe the list entries: GolgBean for the
 * gold dialog, BookBean for the book picker, and DataBean for a level row. Only GolgBean keeps
 * every level field as a String, while DataBean uses ints for the id, percent and gold.
 */
package com.belvitro.chinesestudy.reference.dictationthree;

import java.util.List;

/**
 * 字清单类
 */

public class DictationThree {
    /**
     * last_customs : null
     * data : [{"customs_id":"1","customs_name":"第一关","customs_gold":"","write_id":1,"write_status":"0","write_percent":0,"write_goldfruit":0}]
     * wrong_number : 1
     * gold_fruit : 134
     */


    private boolean isFirst = false;

    public boolean isFirst() {
        return isFirst;
    }

    public void setFirst(boolean first) {
        isFirst = first;
    }

    /**
     * Read by the activity as the last-used book and matched against each BookBean id; if nothing
     * matches, the picker starts at index 0 and the pattern label keeps its old text.
     */
    private String book_id;

    public String getBook_id() {
        return book_id;
    }

    public void setBook_id(String book_id) {
        this.book_id = book_id;
    }

    public String getU_headerimg() {
        return u_headerimg;
    }

    public void setU_headerimg(String u_headerimg) {
        this.u_headerimg = u_headerimg;
    }

    /**
     * Passed to the adapter only when the adapter is first created, so a changed value in a later
     * reply does not reach the list.
     */
    private String u_headerimg;// 通配图片

    public List<GolgBean> getGolg_list() {
        return golg_list;
    }

    public void setGolg_list(List<GolgBean> golg_list) {
        this.golg_list = golg_list;
    }

    /**
     * May be null or empty; either case leaves the activity without a gold dialog, so tapping the
     * gold count then does nothing.
     */
    private List<GolgBean> golg_list;// 小达人列表


    /**
     * customs_id : 0
     * customs_name : 汉字牧场
     * customs_gold : 1
     * write_id : 0
     * write_status : 0
     * write_percent : 0
     * write_goldfruit : 1
     */

    private int wrong_number;//错字
    /**
     * Kept as text but parsed with Integer.valueOf by the activity when non-empty, so it must hold
     * only decimal digits, e.g. "134" becomes 134 and the label reads "134个".
     */
    private String gold_fruit;// 小金果
    private int last_customs;// 上次的关卡

    /**
     * The activity iterates this list without a null check, so a reply must always include it,
     * even if it is empty.
     */
    private List<BookBean> book;
    /**
     * Order matters: the activity scans these rows from the end for the current level, and it
     * decides whether a row is unlocked by reading the status of the row at the next index.
     */
    private List<DataBean> data;

    public int getWrong_number() {
        return wrong_number;
    }

    public void setWrong_number(int wrong_number) {
        this.wrong_number = wrong_number;
    }

    public String getGold_fruit() {
        return gold_fruit;
    }

    public void setGold_fruit(String gold_fruit) {
        this.gold_fruit = gold_fruit;
    }

    public int getLast_customs() {
        return last_customs;
    }

    public void setLast_customs(int last_customs) {
        this.last_customs = last_customs;
    }

    public List<BookBean> getBook() {
        return book;
    }

    public void setBook(List<BookBean> book) {
        this.book = book;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }


    /**
     * Entry shown by DictationGoldDialog; unlike DataBean, every field is a String, so the null
     * and -1 values in the sample stay as text or null instead of becoming ints.
     */
    public static class GolgBean {
        /**
         * customs_id : 1
         * customs_name : 第一关
         * customs_gold : -1
         * write_id : null
         * write_status : null
         * write_percent : null
         * write_goldfruit : null
         */

        private String customs_name;
        private String customs_gold;
        private String write_id;
        private String write_status;
        private String write_percent;
        private String write_goldfruit;

        public String getCustoms_id() {
            return customs_id;
        }

        public void setCustoms_id(String customs_id) {
            this.customs_id = customs_id;
        }

        private String customs_id;

        public String getCustoms_name() {
            return customs_name;
        }

        public void setCustoms_name(String customs_name) {
            this.customs_name = customs_name;
        }

        public String getCustoms_gold() {
            return customs_gold;
        }

        public void setCustoms_gold(String customs_gold) {
            this.customs_gold = customs_gold;
        }

        public String getWrite_id() {
            return write_id;
        }

        public void setWrite_id(String write_id) {
            this.write_id = write_id;
        }

        public String getWrite_status() {
            return write_status;
        }

        public void setWrite_status(String write_status) {
            this.write_status = write_status;
        }

        public String getWrite_percent() {
            return write_percent;
        }

        public void setWrite_percent(String write_percent) {
            this.write_percent = write_percent;
        }

        public String getWrite_goldfruit() {
            return write_goldfruit;
        }

        public void setWrite_goldfruit(String write_goldfruit) {
            this.write_goldfruit = write_goldfruit;
        }
    }

    /**
     * One choice in the book picker; the id of the chosen entry becomes the activity's book_id for
     * the next load.
     */
    public static class BookBean {
        private String book_id;// 书籍ID
        private String book_name;// 书籍名称
        private String book_img;// 书籍图片
        private String book_content;// 书籍描述

        public String getBook_content() {
            return book_content;
        }

        public void setBook_content(String book_content) {
            this.book_content = book_content;
        }

        public String getBook_img() {
            return book_img;
        }

        public void setBook_img(String book_img) {
            this.book_img = book_img;
        }

        public String getBook_id() {
            return book_id;
        }

        public void setBook_id(String book_id) {
            this.book_id = book_id;
        }

        public String getBook_name() {
            return book_name;
        }

        public void setBook_name(String book_name) {
            this.book_name = book_name;
        }
    }

    /**
     * One level row in the list; the activity reads write_status to choose between the result
     * screen, the writing screen, or a locked notice.
     */
    public static class DataBean {
        private String customs_id;// 关卡ID
        private String customs_name;// 关卡名称
        private String customs_gold;// 金果

        private int write_id;// 闯关状态id,
        /**
         * Compared only with the strings "0", "1" and "2"; "2" opens the result screen, and the
         * last row with "0" or "1" becomes the row the list scrolls to.
         */
        private String write_status;// 闯关状态
        private int write_percent;// 听写成绩
        private int write_goldfruit;// 听写金果

        /**
         * customs_id : 1
         * customs_name : 第一关
         * customs_gold :
         * write_id : 1
         * write_status : 0
         * write_percent : 0
         * write_goldfruit : 0
         */


        public String getCustoms_id() {
            return customs_id;
        }

        public void setCustoms_id(String customs_id) {
            this.customs_id = customs_id;
        }

        public String getCustoms_name() {
            return customs_name;
        }

        public void setCustoms_name(String customs_name) {
            this.customs_name = customs_name;
        }

        public String getCustoms_gold() {
            return customs_gold;
        }

        public void setCustoms_gold(String customs_gold) {
            this.customs_gold = customs_gold;
        }

        public int getWrite_id() {
            return write_id;
        }

        public void setWrite_id(int write_id) {
            this.write_id = write_id;
        }

        public String getWrite_status() {
            return write_status;
        }

        public void setWrite_status(String write_status) {
            this.write_status = write_status;
        }

        public int getWrite_percent() {
            return write_percent;
        }

        public void setWrite_percent(int write_percent) {
            this.write_percent = write_percent;
        }

        public int getWrite_goldfruit() {
            return write_goldfruit;
        }

        public void setWrite_goldfruit(int write_goldfruit) {
            this.write_goldfruit = write_goldfruit;
        }
    }
}
