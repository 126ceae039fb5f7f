/*
 * Holds one page of the teacher-correction response: header fields for the user plus the
 * composition rows for that page. The presenter receives it after ResultMap. The activity reads
 * status, permission, isCorrect and the counts to decide what the header and upload panel show.
 * The nested classes carry the user's name and avatar and each composition row.
 */
package com.belvitro.article.teachermodify;

import java.util.List;

public class TeacherModifyBean {
    /**
     * Shown as text in the header; null hides that line in the activity.
     */
    private String people_count;
    /**
     * The activity treats 2 as the state with a visible list; any other value shows the upload
     * panel.
     */
    private int status;
    /**
     * Null selects fixed text instead of the count.
     */
    private String correct_count;
    private UserinfoBean userinfo;
    /**
     * Decides which privilege button image is shown.
     */
    private boolean isCorrect;
    /**
     * Checked against 1, 2 and 3 when the upload view is clicked; other values do nothing.
     */
    private int permission;
    /**
     * Rows for the requested page only; the activity appends them to its own list and treats null
     * or empty as the end of paging.
     */
    private List<CompositionBean> composition;

    public String getPeople_count() {
        return people_count;
    }

    public void setPeople_count(String people_count) {
        this.people_count = people_count;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getCorrect_count() {
        return correct_count;
    }

    public void setCorrect_count(String correct_count) {
        this.correct_count = correct_count;
    }

    public UserinfoBean getUserinfo() {
        return userinfo;
    }

    public void setUserinfo(UserinfoBean userinfo) {
        this.userinfo = userinfo;
    }

    public boolean isCorrect() {
        return isCorrect;
    }

    public void setCorrect(boolean correct) {
        isCorrect = correct;
    }

    public int getPermission() {
        return permission;
    }

    public void setPermission(int permission) {
        this.permission = permission;
    }

    public List<CompositionBean> getComposition() {
        return composition;
    }

    public void setComposition(List<CompositionBean> composition) {
        this.composition = composition;
    }

    public static class UserinfoBean {
        private String u_realname;
        private String u_headerimg;

        public String getU_realname() {
            return u_realname;
        }

        public void setU_realname(String u_realname) {
            this.u_realname = u_realname;
        }

        public String getU_headerimg() {
            return u_headerimg;
        }

        public void setU_headerimg(String u_headerimg) {
            this.u_headerimg = u_headerimg;
        }
    }

    public static class CompositionBean {
        /**
         * Converted to a string and passed as tg_id when a row is clicked.
         */
        private int id;
        private String title;
        private String content_img_size;
        private String content_text;
        private String creatime;
        /**
         * Compared to "1" to show the marker icon.
         */
        private String ismark;
        private String au_grade;
        /**
         * Only the first URL is displayed; null or empty hides the image.
         */
        private List<String> content_img;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent_img_size() {
            return content_img_size;
        }

        public void setContent_img_size(String content_img_size) {
            this.content_img_size = content_img_size;
        }

        public String getContent_text() {
            return content_text;
        }

        public void setContent_text(String content_text) {
            this.content_text = content_text;
        }

        public String getCreatime() {
            return creatime;
        }

        public void setCreatime(String creatime) {
            this.creatime = creatime;
        }

        public String getIsmark() {
            return ismark;
        }

        public void setIsmark(String ismark) {
            this.ismark = ismark;
        }

        public String getAu_grade() {
            return au_grade;
        }

        public void setAu_grade(String au_grade) {
            this.au_grade = au_grade;
        }

        public List<String> getContent_img() {
            return content_img;
        }

        public void setContent_img(List<String> content_img) {
            this.content_img = content_img;
        }
    }
}
