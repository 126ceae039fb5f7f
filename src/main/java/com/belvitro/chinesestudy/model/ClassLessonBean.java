/*
 * Holds the class entries shown in the lesson picker's horizontal strip. mlist stays null until
 * set, and LessonDialog iterates it without a null check.
 */
package com.belvitro.chinesestudy.model;

import java.util.List;

public class ClassLessonBean {

    private List<MlistBean> mlist;

    public List<MlistBean> getMlist() {
        return mlist;
    }

    public void setMlist(List<MlistBean> mlist) {
        this.mlist = mlist;
    }

    /**
     * One selectable entry: LessonDialog shows m_classname directly followed by m_typename as its
     * label, and uses m_id to request that entry's units.
     */
    public static class MlistBean {

        private String m_id;
        private String m_classname;
        private String m_typename;
        private String m_cover;
        /**
         * Client-side selection state, false by default. LessonDialog reads the first true entry
         * on load, and on a click it clears every flag and then sets exactly one.
         */
        private boolean checked;

        public String getM_id() {
            return m_id;
        }

        public void setM_id(String m_id) {
            this.m_id = m_id;
        }

        public String getM_classname() {
            return m_classname;
        }

        public void setM_classname(String m_classname) {
            this.m_classname = m_classname;
        }

        public String getM_typename() {
            return m_typename;
        }

        public void setM_typename(String m_typename) {
            this.m_typename = m_typename;
        }

        public String getM_cover() {
            return m_cover;
        }

        public void setM_cover(String m_cover) {
            this.m_cover = m_cover;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
