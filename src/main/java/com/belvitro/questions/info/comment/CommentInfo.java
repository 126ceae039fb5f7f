/*
 * Plain data holders for one comment and the replies under it, filled through setters and read by
 * the detail screen in this package. Every value, counts and timestamps included, is kept as a
 * String, so readers must parse it and handle empty text themselves. The activity parses the
 * counts with empty treated as "0", and tests the flag fields against "1". Replies sit in a nested
 * type that has the same fields minus the count and reply list, plus the name of the person
 * replied to, so replies do not nest further.
 */
package com.belvitro.questions.info.comment;

import java.util.List;

/**
 * One top-level comment. The field names below match the keys listed in the block comment,
 * underscores included, and the getter and setter names follow them.
 */
public class CommentInfo {

    /**
     * comment_id : 342
     * content_text : 评论内容
     * create_time : 发表时间
     * u_realname : 发表者昵称
     * u_headerimg : 发表者头像
     * commentary_img : 路径
     * commentary_img_size : 640*480
     * appreciate_count : 点赞数
     * is_appreciate_check : 1:已点赞
     * is_top	: 1.置顶
     * is_hot	: 1.热门
     * is_delicate	: 1.精选
     * comment_num: 评论回复数量
     * comment_son	: 回复列表
     */

    private String comment_id;
    /**
     * Body text shown in the header of the detail screen.
     */
    private String content_text;
    /**
     * Creation time as decimal text; the activity reads it as seconds, multiplies by 1000 for
     * milliseconds, and uses 0 when empty.
     */
    private String create_time;
    private String u_realname;
    /**
     * Avatar address, loaded with a circular transform by the activity.
     */
    private String u_headerimg;
    /**
     * Attached image address; the activity treats both empty and "0" as no image and hides the
     * image view.
     */
    private String commentary_img;
    private String commentary_img_size;
    /**
     * Like count as text; the activity parses it with Integer.parseInt, so it must be empty or a
     * plain integer.
     */
    private String appreciate_count;
    /**
     * Exactly "1" means the current user has liked this comment; the activity treats any other
     * value as not liked.
     */
    private String is_appreciate_check;
    /**
     * Reply count as text, parsed the same way as the like count, with empty read as 0.
     */
    private String comment_num;
    /**
     * The three badge flags use "1" for set; the activity picks at most two badge icons from them.
     */
    private String is_top;
    private String is_hot;
    private String is_delicate;
    /**
     * Replies in display order; may be null, which the activity checks before copying them into
     * its own list.
     */
    private List<CommentSonBean> comment_son;

    public String getIs_delicate() {
        return is_delicate;
    }

    public void setIs_delicate(String is_delicate) {
        this.is_delicate = is_delicate;
    }

    public String getIs_hot() {
        return is_hot;
    }

    public void setIs_hot(String is_hot) {
        this.is_hot = is_hot;
    }

    public String getIs_top() {
        return is_top;
    }

    public void setIs_top(String is_top) {
        this.is_top = is_top;
    }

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

    public String getComment_id() {
        return comment_id;
    }

    public void setComment_id(String comment_id) {
        this.comment_id = comment_id;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getContent_text() {
        return content_text;
    }

    public void setContent_text(String content_text) {
        this.content_text = content_text;
    }

    public String getCommentary_img() {
        return commentary_img;
    }

    public void setCommentary_img(String commentary_img) {
        this.commentary_img = commentary_img;
    }

    public String getCommentary_img_size() {
        return commentary_img_size;
    }

    public void setCommentary_img_size(String commentary_img_size) {
        this.commentary_img_size = commentary_img_size;
    }

    public String getAppreciate_count() {
        return appreciate_count;
    }

    public void setAppreciate_count(String appreciate_count) {
        this.appreciate_count = appreciate_count;
    }

    public String getComment_num() {
        return comment_num;
    }

    public void setComment_num(String comment_num) {
        this.comment_num = comment_num;
    }

    public String getIs_appreciate_check() {
        return is_appreciate_check;
    }

    public void setIs_appreciate_check(String is_appreciate_check) {
        this.is_appreciate_check = is_appreciate_check;
    }

    /**
     * Returns the stored list itself, so the activity's reply indices refer to this list's order.
     */
    public List<CommentSonBean> getComment_son() {
        return comment_son;
    }

    public void setComment_son(List<CommentSonBean> comment_son) {
        this.comment_son = comment_son;
    }

    /**
     * One reply under the comment. It reuses the parent's field meanings but carries no reply
     * count or reply list of its own.
     */
    public static class CommentSonBean {
        /**
         * comment_id : 342
         * content_text : 评论内容
         * create_time : 发表时间
         * u_realname : 发表者昵称
         * u_headerimg : 发表者头像
         * commentary_img : 路径
         * commentary_img_size : 640*480
         * appreciate_count : 点赞数
         * is_appreciate_check : 1:已点赞
         * is_top	: 1.置顶
         * is_hot	: 1.热门
         * is_delicate	: 1.精选
         * p_name	: 被回复人昵称
         */
        private String comment_id;
        /**
         * Reply text shown in each row of the reply list.
         */
        private String content_text;
        private String create_time;
        private String u_realname;
        private String u_headerimg;
        private String commentary_img;
        private String commentary_img_size;
        private String appreciate_count;
        /**
         * Updated locally by the activity after a like or unlike succeeds: "1" when liked, empty
         * string when not.
         */
        private String is_appreciate_check;
        private String is_top;
        private String is_hot;
        private String is_delicate;
        /**
         * Display name of the person this reply answers.
         */
        private String p_name;

        public String getP_name() {
            return p_name;
        }

        public void setP_name(String p_name) {
            this.p_name = p_name;
        }

        public String getIs_delicate() {
            return is_delicate;
        }

        public void setIs_delicate(String is_delicate) {
            this.is_delicate = is_delicate;
        }

        public String getIs_hot() {
            return is_hot;
        }

        public void setIs_hot(String is_hot) {
            this.is_hot = is_hot;
        }

        public String getIs_top() {
            return is_top;
        }

        public void setIs_top(String is_top) {
            this.is_top = is_top;
        }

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

        public String getComment_id() {
            return comment_id;
        }

        public void setComment_id(String comment_id) {
            this.comment_id = comment_id;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getContent_text() {
            return content_text;
        }

        public void setContent_text(String content_text) {
            this.content_text = content_text;
        }

        public String getCommentary_img() {
            return commentary_img;
        }

        public void setCommentary_img(String commentary_img) {
            this.commentary_img = commentary_img;
        }

        public String getCommentary_img_size() {
            return commentary_img_size;
        }

        public void setCommentary_img_size(String commentary_img_size) {
            this.commentary_img_size = commentary_img_size;
        }

        public String getAppreciate_count() {
            return appreciate_count;
        }

        public void setAppreciate_count(String appreciate_count) {
            // The activity writes back the parsed count plus or minus one as text, so this value
            // stays numeric after local updates.
            this.appreciate_count = appreciate_count;
        }

        public String getIs_appreciate_check() {
            return is_appreciate_check;
        }

        public void setIs_appreciate_check(String is_appreciate_check) {
            this.is_appreciate_check = is_appreciate_check;
        }
    }
}
