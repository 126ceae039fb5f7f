/*
 * Holds the featured-paper tag list as beans: top tags with their own flag, and child tags that
 * nest through the single SonBean type. getTags and getSon return the held lists, so flags set on
 * their elements stay on this bean.
 */
package com.belvitro.homework.examination.handpick;

import java.util.List;

/**
 * Answer of /api/paper/completeTagList: the featured papers' filter tags; a child tag may have
 * children of its own. isCheck is the screen's selection state.
 */
public class HandpickTagBean {
    private List<TagsBean> tags;

    public List<TagsBean> getTags() {
        return tags;
    }

    public static class TagsBean {
        private String tag_id;
        private String tag_name;
        /**
         * Top tags use isIs_check/setIs_check; children use isCheck/setCheck instead.
         */
        private boolean is_check;
        private List<SonBean> son;

        public String getTag_id() {
            return tag_id;
        }

        public String getTag_name() {
            return tag_name;
        }

        public boolean isIs_check() {
            return is_check;
        }

        public void setIs_check(boolean is_check) {
            this.is_check = is_check;
        }

        public List<SonBean> getSon() {
            return son;
        }

        /**
         * Recursive: son holds the same type, so the depth is not fixed. A walk must stop on a
         * null or empty son.
         */
        public static class SonBean {
            private String tag_id;
            private String tag_name;
            private boolean isCheck;
            private List<SonBean> son;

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

            public List<SonBean> getSon() {
                return son;
            }
        }
    }
}
