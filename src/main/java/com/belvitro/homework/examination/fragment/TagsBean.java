/*
 * Holds the tag answer as plain nested beans. Each tree is a list of top tags. Each top tag holds
 * first-level nodes, those hold second-level nodes, and those hold leaf nodes with no children.
 * Every list getter returns the bean's own list, so a screen that calls setCheck or setShow on a
 * node it reached through getTag or getTag_middle changes the state held here, and any other
 * holder of this bean sees the change. No field is initialised, so a list that was never set reads
 * as null and every flag starts false.
 */
package com.belvitro.homework.examination.fragment;

import java.util.List;

/**
 * Answer of /api/paper/tag: the books and grades to choose from and the two knowledge-point trees
 * (primary "tag", middle school "tag_middle"), three levels below their top tags. isCheck and
 * isShow are the screens' own selection and expansion state; is_check comes from the server.
 */
public class TagsBean {
    /**
     * The four lists have getters only. Nothing in this class fills or replaces them, so their
     * contents change only through the elements they hold.
     */
    private List<BookBean> book;
    private List<GradeBean> grade;
    private List<TagBean> tag;
    private List<TagMiddleBean> tag_middle;

    public List<BookBean> getBook() {
        return book;
    }

    public List<GradeBean> getGrade() {
        return grade;
    }

    public List<TagBean> getTag() {
        return tag;
    }

    public List<TagMiddleBean> getTag_middle() {
        return tag_middle;
    }

    /**
     * Read-only entry: both fields have getters and no setters, so is_default stays as received.
     */
    public static class BookBean {
        private String m_type;
        private boolean is_default;

        public String getM_type() {
            return m_type;
        }

        public boolean isIs_default() {
            return is_default;
        }
    }

    /**
     * Read-only entry. Like BookBean, its is_default has no setter; top and bottom are kept as
     * strings and are not parsed here.
     */
    public static class GradeBean {
        private String m_class;
        private String m_classname;
        private boolean is_default;
        private String top;
        private String bottom;

        public String getM_class() {
            return m_class;
        }

        public String getM_classname() {
            return m_classname;
        }

        public boolean isIs_default() {
            return is_default;
        }

        public String getTop() {
            return top;
        }

        public String getBottom() {
            return bottom;
        }
    }

    /**
     * Top node of the primary tree. Its flag is read and written through isIs_check/setIs_check,
     * while the levels below use isCheck/setCheck and isShow/setShow, so code that walks the tree
     * must call the right pair at each level.
     */
    public static class TagBean {
        private String tag_name;
        /**
         * Writable, so a screen can overwrite the server's value in place; once setIs_check runs,
         * the received value is no longer kept anywhere in this bean.
         */
        private boolean is_check;
        private List<SonBeanXX> son;

        public String getTag_name() {
            return tag_name;
        }

        public boolean isIs_check() {
            return is_check;
        }

        public void setIs_check(boolean is_check) {
            this.is_check = is_check;
        }

        public List<SonBeanXX> getSon() {
            return son;
        }

            /**
             * First level below a top tag. It has both a selection flag and an expansion flag,
             * each false until set, and holds the second-level nodes. Unlike the same level in
             * TagMiddleBean, its tag_name has a setter.
             */
            public static class SonBeanXX {
                private String tag_id;
                private String tag_name;
                private boolean isCheck;
                private boolean isShow;
                private List<SonBeanX> son;

                public String getTag_id() {
                    return tag_id;
                }

                public String getTag_name() {
                    return tag_name;
                }

                /**
                 * Renames this node in place; anything displaying this same object shows the new
                 * name once it redraws.
                 */
                public void setTag_name(String tag_name) {
                    this.tag_name = tag_name;
                }

                public boolean isCheck() {
                    return isCheck;
                }

                /**
                 * Changes only this node: nothing here passes the choice up to the parent or down
                 * to the children, so keeping levels consistent is the caller's job.
                 */
                public void setCheck(boolean isCheck) {
                    this.isCheck = isCheck;
                }

                public boolean isShow() {
                    return isShow;
                }

                /**
                 * Expansion is per node too; setting it does not touch any child's flags.
                 */
                public void setShow(boolean isShow) {
                    this.isShow = isShow;
                }

                /**
                 * Returns the held list itself, or null if none was set, so callers must treat a
                 * missing child level separately from an empty one.
                 */
                public List<SonBeanX> getSon() {
                    return son;
                }

                /**
                 * Second level: it has the same flags and setters as its parent level and holds
                 * the leaf nodes.
                 */
                public static class SonBeanX {
                    private String tag_id;
                    private String tag_name;
                    private boolean isCheck;
                    private boolean isShow;
                    private List<SonBean> son;

                    public String getTag_id() {
                        return tag_id;
                    }

                    public String getTag_name() {
                        return tag_name;
                    }

                    public void setTag_name(String tag_name) {
                        this.tag_name = tag_name;
                    }

                    public boolean isCheck() {
                        return isCheck;
                    }

                    public void setCheck(boolean isCheck) {
                        this.isCheck = isCheck;
                    }

                    public boolean isShow() {
                        return isShow;
                    }

                    public void setShow(boolean isShow) {
                        this.isShow = isShow;
                    }

                    public List<SonBean> getSon() {
                        return son;
                    }

                    /**
                     * Leaf level: it has no son list and no isShow, so tree walks stop here and
                     * only selection can be set.
                     */
                    public static class SonBean {
                        private String tag_id;
                        private String tag_name;
                        private boolean isCheck;

                        public String getTag_id() {
                            return tag_id;
                        }

                        public String getTag_name() {
                            return tag_name;
                        }

                        public boolean isCheck() {
                            return isCheck;
                        }

                        public void setCheck(boolean isCheck) {
                            this.isCheck = isCheck;
                        }
                    }
                }
            }
    }

    /**
     * Middle-school tree with the same three levels as TagBean but its own nested classes. A node
     * of one tree is therefore a different type from the matching node of the other, and code
     * handling both trees has to handle each type separately.
     */
    public static class TagMiddleBean {
        private String tag_name;
        private boolean is_check;
        private List<SonBeanXX> son;

        public String getTag_name() {
            return tag_name;
        }

        public boolean isIs_check() {
            return is_check;
        }

        public void setIs_check(boolean is_check) {
            this.is_check = is_check;
        }

        public List<SonBeanXX> getSon() {
            return son;
        }

            /**
             * First level of this tree. Unlike TagBean's first level it has no setTag_name, so its
             * name stays as received.
             */
            public static class SonBeanXX {
                private String tag_id;
                private String tag_name;
                private boolean isCheck;
                private boolean isShow;
                private List<SonBeanX> son;

                public String getTag_id() {
                    return tag_id;
                }

                public String getTag_name() {
                    return tag_name;
                }

                public boolean isCheck() {
                    return isCheck;
                }

                public void setCheck(boolean isCheck) {
                    this.isCheck = isCheck;
                }

                public boolean isShow() {
                    return isShow;
                }

                public void setShow(boolean isShow) {
                    this.isShow = isShow;
                }

                public List<SonBeanX> getSon() {
                    return son;
                }

                /**
                 * Second level; like TagBean's second level, its tag_name has a setter.
                 */
                public static class SonBeanX {
                    private String tag_id;
                    private String tag_name;
                    private boolean isCheck;
                    private boolean isShow;
                    private List<SonBean> son;

                    public String getTag_id() {
                        return tag_id;
                    }

                    public String getTag_name() {
                        return tag_name;
                    }

                    public void setTag_name(String tag_name) {
                        this.tag_name = tag_name;
                    }

                    public boolean isCheck() {
                        return isCheck;
                    }

                    public void setCheck(boolean isCheck) {
                        this.isCheck = isCheck;
                    }

                    public boolean isShow() {
                        return isShow;
                    }

                    public void setShow(boolean isShow) {
                        this.isShow = isShow;
                    }

                    public List<SonBean> getSon() {
                        return son;
                    }

                    /**
                     * Leaf level: no son list and no expansion flag, so walks end here.
                     */
                    public static class SonBean {
                        private String tag_id;
                        private String tag_name;
                        private boolean isCheck;

                        public String getTag_id() {
                            return tag_id;
                        }

                        public String getTag_name() {
                            return tag_name;
                        }

                        public boolean isCheck() {
                            return isCheck;
                        }

                        public void setCheck(boolean isCheck) {
                            this.isCheck = isCheck;
                        }
                    }
                }
            }
    }
}
