/*
 * Holds a course tree: book_info describes the course, and unit_list holds its units, each with
 * its own list of sections. Every level implements Serializable so the whole tree can go through
 * Java serialization, which also needs the List objects placed in it to be serializable. All ids,
 * numbers and status codes are kept as strings, so callers compare them with strings such as "1"
 * rather than ints.
 */
package com.belvitro.base.entity;

import java.io.Serializable;
import java.util.List;

public class Unitlist implements Serializable {
    /**
     * Plain string carried at the top of the tree; nothing here reads or interprets it.
     */
    private String lasted;
    private BookInfoBean book_info;
    /**
     * The getter returns the same list instance, so adding or removing units through it changes
     * this object; the field is null until set.
     */
    private List<UnitListBean> unit_list;

    public String getLasted() {
        return lasted;
    }

    public void setLasted(String lasted) {
        this.lasted = lasted;
    }

    public BookInfoBean getBook_info() {
        return book_info;
    }

    public void setBook_info(BookInfoBean book_info) {
        this.book_info = book_info;
    }

    public List<UnitListBean> getUnit_list() {
        return unit_list;
    }

    public void setUnit_list(List<UnitListBean> unit_list) {
        this.unit_list = unit_list;
    }

    /**
     * Describes the course as a whole: its status, its id, its stage and textbook with their
     * names, and version ids with a version name.
     */
    public static class BookInfoBean implements Serializable {
        /**
         * As a String, the open state is tested with "1".equals(status); comparing with an int
         * never matches.
         */
        private String status;//1开通5过期6赠品7禁用

        private String m_id;//课程id
        private String m_class;//所属学阶id
        private String m_classname;//所属学阶名称
        private String m_type;//教材id
        private String m_typename;//教材名称

        private String m_eid;//所属版本id
        private String e_id;//版本id
        private String e_name;//版本名称

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getM_id() {
            return m_id;
        }

        public void setM_id(String m_id) {
            this.m_id = m_id;
        }

        public String getM_class() {
            return m_class;
        }

        public void setM_class(String m_class) {
            this.m_class = m_class;
        }

        public String getM_classname() {
            return m_classname;
        }

        public void setM_classname(String m_classname) {
            this.m_classname = m_classname;
        }

        public String getM_type() {
            return m_type;
        }

        public void setM_type(String m_type) {
            this.m_type = m_type;
        }

        public String getM_typename() {
            return m_typename;
        }

        public void setM_typename(String m_typename) {
            this.m_typename = m_typename;
        }

        public String getM_eid() {
            return m_eid;
        }

        public void setM_eid(String m_eid) {
            this.m_eid = m_eid;
        }

        public String getE_id() {
            return e_id;
        }

        public void setE_id(String e_id) {
            this.e_id = e_id;
        }

        public String getE_name() {
            return e_name;
        }

        public void setE_name(String e_name) {
            this.e_name = e_name;
        }
    }

    /**
     * One unit of the course, holding its own status code and the sections under it.
     */
    public static class UnitListBean implements Serializable {

        private String un_id;//单元id
        private String un_num;//单元序号
        private String un_name;//单元名称
        private String un_mid;//课程id
        /**
         * Uses the same code values as the book's status; the two fields are set independently, so
         * a unit can carry a status different from its book.
         */
        private String un_status;//单元开通状态1已开通5过期6赠品7禁用


        public String getUn_id() {
            return un_id;
        }

        public void setUn_id(String un_id) {
            this.un_id = un_id;
        }

        public String getUn_num() {
            return un_num;
        }

        public void setUn_num(String un_num) {
            this.un_num = un_num;
        }

        public String getUn_name() {
            return un_name;
        }

        public void setUn_name(String un_name) {
            this.un_name = un_name;
        }

        public String getUn_mid() {
            return un_mid;
        }

        public void setUn_mid(String un_mid) {
            this.un_mid = un_mid;
        }

        public String getUn_status() {
            return un_status;
        }

        public void setUn_status(String un_status) {
            this.un_status = un_status;
        }

        /**
         * Declared after the accessors but part of the unit like the other fields; it is null
         * until set, so loops over it need a null check.
         */
        private List<SectionsBean> sections;

        public List<SectionsBean> getSections() {
            return sections;
        }

        public void setSections(List<SectionsBean> sections) {
            this.sections = sections;
        }

        /**
         * One section of a unit; se_unid and se_mid repeat its parent unit's and course's ids, so
         * a section can be used without walking up the tree.
         */
        public static class SectionsBean implements Serializable {

            private String se_id;//小节id
            private String se_num;//小节序号
            private String se_name;//小节名称
            private String se_unid;//单元id
            private String se_mid;//课程id
            private String se_status;//小节开通状态1已开通5过期6赠品7禁用
            /**
             * A String like the status fields, so a numeric comparison never matches.
             */
            private String se_trial;//1显示试听标识
            /**
             * The text gives game as the default, but this class sets no default, so the field is
             * null until a value is set.
             */
            private String se_type;//与permission_group权限分组id对应   默认是 game


            public String getSe_id() {
                return se_id;
            }

            public void setSe_id(String se_id) {
                this.se_id = se_id;
            }

            public String getSe_num() {
                return se_num;
            }

            public void setSe_num(String se_num) {
                this.se_num = se_num;
            }

            public String getSe_name() {
                return se_name;
            }

            public void setSe_name(String se_name) {
                this.se_name = se_name;
            }

            public String getSe_unid() {
                return se_unid;
            }

            public void setSe_unid(String se_unid) {
                this.se_unid = se_unid;
            }

            public String getSe_mid() {
                return se_mid;
            }

            public void setSe_mid(String se_mid) {
                this.se_mid = se_mid;
            }

            public String getSe_status() {
                return se_status;
            }

            public void setSe_status(String se_status) {
                this.se_status = se_status;
            }

            public String getSe_trial() {
                return se_trial;
            }

            public void setSe_trial(String se_trial) {
                this.se_trial = se_trial;
            }

            public String getSe_type() {
                return se_type;
            }

            public void setSe_type(String se_type) {
                this.se_type = se_type;
            }
        }
    }
}
