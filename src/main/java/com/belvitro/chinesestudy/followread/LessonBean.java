/*
 * A plain data holder for a textbook's read-aloud catalogue, nested three deep: the book in
 * LessonBean, its units in list, and each unit's sections in son. Every field is only read and
 * written through its getter and setter, with no checks or defaults, so list and son stay null
 * until set and callers must guard before iterating them.
 */
package com.belvitro.chinesestudy.followread;

import java.util.List;

/**
 * A textbook's read-aloud catalogue: material_name names the book, list holds its units and each
 * unit's son holds its sections. A section without r_id has no recording.
 */
public class LessonBean {
    private String material_name;
    private List<ListBean> list;

    public String getMaterial_name() {
        return material_name;
    }

    public void setMaterial_name(String material_name) {
        this.material_name = material_name;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One unit of the book: its name plus the sections held in son, kept in the order the list was
     * set.
     */
    public static class ListBean {
        private String un_name;
        private List<SonBean> son;

        public String getUn_name() {
            return un_name;
        }

        public void setUn_name(String un_name) {
            this.un_name = un_name;
        }

        public List<SonBean> getSon() {
            return son;
        }

        public void setSon(List<SonBean> son) {
            this.son = son;
        }

        /**
         * One section of a unit; ids and numbers are kept as strings, so comparing them is string
         * equality, not numeric order.
         */
        public static class SonBean {
            private String se_id;
            private String se_name;
            private String se_num;
            private String r_id;
            /**
             * The unit's name and id are repeated on each section, which lets a section be handled
             * without its parent ListBean.
             */
            private String un_name;
            private String un_id;
            private int num_index;

            public String getSe_id() {
                return se_id;
            }

            public void setSe_id(String se_id) {
                this.se_id = se_id;
            }

            public String getSe_name() {
                return se_name;
            }

            public void setSe_name(String se_name) {
                this.se_name = se_name;
            }

            public String getSe_num() {
                return se_num;
            }

            public void setSe_num(String se_num) {
                this.se_num = se_num;
            }

            public String getR_id() {
                return r_id;
            }

            public void setR_id(String r_id) {
                this.r_id = r_id;
            }

            public String getUn_name() {
                return un_name;
            }

            public void setUn_name(String un_name) {
                this.un_name = un_name;
            }

            public String getUn_id() {
                return un_id;
            }

            public void setUn_id(String un_id) {
                this.un_id = un_id;
            }

            /**
             * The section's running number in the lesson list, -1 for items numbered "*".
             */
            public void setNum_index(int num_index) {
                this.num_index = num_index;
            }
        }
    }
}
