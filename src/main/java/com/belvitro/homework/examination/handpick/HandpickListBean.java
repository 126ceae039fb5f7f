/*
 * Holds the list payload that the presenter gives to HandpickFragment.setData, which passes the
 * list as-is to a list adapter. Each ListBean is one row, with all four of its values stored as
 * strings.
 */
package com.belvitro.homework.examination.handpick;

import java.util.List;

public class HandpickListBean {
    /**
     * Stays null until setList is called, and setData passes it on unchecked.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {
        /**
         * Row key that the delete flow sends to the presenter's setdeleteDown.
         */
        private String   complete_id;
        private String title;
        private String questionnum;
        private String  filetype;
        public String getComplete_id() {
            return complete_id;
        }

        public void setComplete_id(String complete_id) {
            this.complete_id = complete_id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getQuestionnum() {
            return questionnum;
        }

        public void setQuestionnum(String questionnum) {
            this.questionnum = questionnum;
        }

        public String getFiletype() {
            return filetype;
        }

        public void setFiletype(String filetype) {
            this.filetype = filetype;
        }
    }
}
