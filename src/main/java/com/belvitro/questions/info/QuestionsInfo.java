/*
 * Holds one question's detail record as plain string fields: the asker, the question body in text,
 * video and audio forms, the teacher's reply in the same three forms, engagement counts, display
 * flags, price values and the current user's like and collection state. A list of CommentDataBean
 * entries carries the question's comments, and each comment can hold SonBean replies, so the data
 * forms a three-level tree of question, comments and replies. Nothing is computed here: each
 * getter returns its field unchanged and each setter overwrites it, so any field never set stays
 * null.
 */
package com.belvitro.questions.info;

import java.util.List;

public class QuestionsInfo {

    /**
     * The asker's avatar and name use the same u_ field names that CommentDataBean uses for a
     * commenter, so question and comment headers read matching fields.
     */
    private String u_headerimg;
    private String u_realname;
    /**
     * picture, cover and teacher_cover are three independent image strings; none is derived from
     * another in this class.
     */
    private String picture;
    /**
     * Identifier fields are opaque strings; nothing here checks their format or relates teacher_id
     * to publisher_id.
     */
    private String teacher_id;
    private String teacher_name;
    private String pr_id;
    private String publisher_id;
    private String title;
    /**
     * The question body may come in up to three forms, each in its own field, and any of them may
     * be null, so a display has to check each one rather than assume a single form.
     */
    private String content_text;
    private String content_video;
    private String content_mic;
    /**
     * mic_time goes with content_mic but is text, so a caller that formats a duration must parse
     * it first; Integer.parseInt on a null or non-numeric value throws NumberFormatException.
     */
    private String mic_time;
    private String cover;
    private String create_time;
    /**
     * Every count here (comments, likes, shares, collections, browses) is kept as text, so bumping
     * one after a local action means parse, add and write back, e.g. "7" becomes "8".
     */
    private String comment_num;
    /**
     * appreciate_num and appreciate_count are two separate like counters; each setter touches only
     * its own field, so nothing here keeps them equal.
     */
    private String appreciate_num;
    private String share_count;
    private String teacher_comment_time;
    private String collection_count;
    private String browse_count;
    /**
     * Flags such as is_top, is_delicate and is_hot are strings, so tests must use equals against
     * the expected text; == on strings compares references, not contents.
     */
    private String is_top;
    /**
     * top_time is stored apart from is_top and is not cleared when the flag changes.
     */
    private String top_time;
    private String is_delicate;
    private String is_hot;
    /**
     * The reply mirrors the question's text, video and audio fields, with teacher_audio_time
     * paired with teacher_audio the way mic_time is paired with content_mic.
     */
    private String teacher_text;
    private String teacher_video;
    private String teacher_audio_time;
    private String teacher_audio;
    /**
     * Kept apart from both like counters and, like them, stored as text.
     */
    private String money_appreciate_number;
    private String appreciate_count;//问题赞数
    private String is_appreciate_check; //用户是否对问题点赞
    private String is_collection_check; //用户是否对问题收藏
    private String commentary_type;
    /**
     * Since null counts the same as "2" here, a check written as "1".equals(is_side_cost) covers
     * the null case without a separate test.
     */
    private String is_side_cost;  //1   1为旁听， 2和null为自己的题
    private String is_charge;
    /**
     * total_consume, discount_consume and consume are set independently; this class neither
     * computes one from the others nor checks that they agree.
     */
    private String total_consume;
    private String discount_consume;
    private String consume;
    /**
     * Null until setComment_data is called, so a caller looping over it must guard against null as
     * well as an empty list.
     */
    private List<CommentDataBean> comment_data;

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    /**
     * These accessors come before the teacher_cover declaration; Java allows this because field
     * order inside a class does not affect access from methods.
     */
    public String getTeacher_cover() {
        return teacher_cover;
    }

    public void setTeacher_cover(String teacher_cover) {
        this.teacher_cover = teacher_cover;
    }

    private String teacher_cover;
    public String getIs_teacherpub() {
        return is_teacherpub;
    }

    public void setIs_teacherpub(String is_teacherpub) {
        this.is_teacherpub = is_teacherpub;
    }

    private String is_teacherpub;//1  可旁听；2不可旁听

    public String getTotal_consume() {
        return total_consume;
    }

    public void setTotal_consume(String total_consume) {
        this.total_consume = total_consume;
    }

    public String getDiscount_consume() {
        return discount_consume;
    }

    public void setDiscount_consume(String discount_consume) {
        this.discount_consume = discount_consume;
    }

    public String getAppreciate_count() {
        return appreciate_count;
    }

    public void setAppreciate_count(String appreciate_count) {
        this.appreciate_count = appreciate_count;
    }

    public String getIs_appreciate_check() {
        return is_appreciate_check;
    }

    public void setIs_appreciate_check(String is_appreciate_check) {
        this.is_appreciate_check = is_appreciate_check;
    }

    public String getIs_collection_check() {
        return is_collection_check;
    }

    public void setIs_collection_check(String is_collection_check) {
        this.is_collection_check = is_collection_check;
    }

    public String getCommentary_type() {
        return commentary_type;
    }

    public void setCommentary_type(String commentary_type) {
        this.commentary_type = commentary_type;
    }

    public String getConsume() {
        return consume;
    }

    public void setConsume(String consume) {
        this.consume = consume;
    }

    public String getIs_side_cost() {
        return is_side_cost;
    }

    public void setIs_side_cost(String is_side_cost) {
        this.is_side_cost = is_side_cost;
    }

    public String getIs_charge() {
        return is_charge;
    }

    public void setIs_charge(String is_charge) {
        this.is_charge = is_charge;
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

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getTeacher_id() {
        return teacher_id;
    }

    public void setTeacher_id(String teacher_id) {
        this.teacher_id = teacher_id;
    }

    public String getTeacher_name() {
        return teacher_name;
    }

    public void setTeacher_name(String teacher_name) {
        this.teacher_name = teacher_name;
    }

    public String getPr_id() {
        return pr_id;
    }

    public void setPr_id(String pr_id) {
        this.pr_id = pr_id;
    }

    public String getPublisher_id() {
        return publisher_id;
    }

    public void setPublisher_id(String publisher_id) {
        this.publisher_id = publisher_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent_text() {
        return content_text;
    }

    public void setContent_text(String content_text) {
        this.content_text = content_text;
    }

    public String getContent_video() {
        return content_video;
    }

    public void setContent_video(String content_video) {
        this.content_video = content_video;
    }

    public String getContent_mic() {
        return content_mic;
    }

    public void setContent_mic(String content_mic) {
        this.content_mic = content_mic;
    }

    public String getMic_time() {
        return mic_time;
    }

    public void setMic_time(String mic_time) {
        this.mic_time = mic_time;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getComment_num() {
        return comment_num;
    }

    public void setComment_num(String comment_num) {
        this.comment_num = comment_num;
    }

    public String getAppreciate_num() {
        return appreciate_num;
    }

    public void setAppreciate_num(String appreciate_num) {
        this.appreciate_num = appreciate_num;
    }

    public String getShare_count() {
        return share_count;
    }

    public void setShare_count(String share_count) {
        this.share_count = share_count;
    }

    public String getTeacher_comment_time() {
        return teacher_comment_time;
    }

    public void setTeacher_comment_time(String teacher_comment_time) {
        this.teacher_comment_time = teacher_comment_time;
    }

    public String getCollection_count() {
        return collection_count;
    }

    public void setCollection_count(String collection_count) {
        this.collection_count = collection_count;
    }

    public String getBrowse_count() {
        return browse_count;
    }

    public void setBrowse_count(String browse_count) {
        this.browse_count = browse_count;
    }

    public String getIs_top() {
        return is_top;
    }

    public void setIs_top(String is_top) {
        this.is_top = is_top;
    }

    public String getTop_time() {
        return top_time;
    }

    public void setTop_time(String top_time) {
        this.top_time = top_time;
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

    public String getTeacher_text() {
        return teacher_text;
    }

    public void setTeacher_text(String teacher_text) {
        this.teacher_text = teacher_text;
    }

    public String getTeacher_video() {
        return teacher_video;
    }

    public void setTeacher_video(String teacher_video) {
        this.teacher_video = teacher_video;
    }

    public String getTeacher_audio_time() {
        return teacher_audio_time;
    }

    public void setTeacher_audio_time(String teacher_audio_time) {
        this.teacher_audio_time = teacher_audio_time;
    }

    public String getTeacher_audio() {
        return teacher_audio;
    }

    public void setTeacher_audio(String teacher_audio) {
        this.teacher_audio = teacher_audio;
    }

    public String getMoney_appreciate_number() {
        return money_appreciate_number;
    }

    public void setMoney_appreciate_number(String money_appreciate_number) {
        this.money_appreciate_number = money_appreciate_number;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing entries through the result
     * changes this object's data.
     */
    public List<CommentDataBean> getComment_data() {
        return comment_data;
    }

    /**
     * Keeps the caller's reference as given; later changes to that list show through
     * getComment_data.
     */
    public void setComment_data(List<CommentDataBean> comment_data) {
        this.comment_data = comment_data;
    }

    /**
     * Static nested class, so a comment can be created without an enclosing QuestionsInfo; it
     * repeats several question-level fields (is_top, is_hot, is_delicate, appreciate_count,
     * is_appreciate_check, commentary_type) for each comment.
     */
    public static class CommentDataBean {

        public List<SonBean> getSon_comment() {
            return son_comment;
        }

        public void setSon_comment(List<SonBean> son_comment) {
            this.son_comment = son_comment;
        }

        /**
         * This per-comment comment_num is independent of the question's own comment_num, and
         * neither is recomputed from a list size.
         */
        private String comment_num;
        public String getComment_num() {
            return comment_num;
        }

        public void setComment_num(String comment_num) {
            this.comment_num = comment_num;
        }
        private String comment_id;
        private String content_text;
        private String commentator_id;
        /**
         * commentary_img and commentary_img_size are separate strings; setting one does not set or
         * check the other.
         */
        private String commentary_img;
        private String commentary_img_size;
        private String problem_id;
        private String create_time;
        private String top_time;
        private String is_top;
        private String is_delicate;
        private String is_hot;
        private String appreciate_count;
        private String is_appreciate_check;
        private String u_headerimg;
        private String u_realname;
        private String commentary_type;
        /**
         * Replies use SonBean, which is an inner class of QuestionsInfo rather than of this class.
         */
        private List<SonBean> son_comment;

        public String getIs_appreciate_check() {
            return is_appreciate_check;
        }

        public void setIs_appreciate_check(String is_appreciate_check) {
            this.is_appreciate_check = is_appreciate_check;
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

        public String getProblem_id() {
            return problem_id;
        }

        public void setProblem_id(String problem_id) {
            this.problem_id = problem_id;
        }

        public String getCommentator_id() {
            return commentator_id;
        }

        public void setCommentator_id(String commentator_id) {
            this.commentator_id = commentator_id;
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

        public String getIs_top() {
            return is_top;
        }

        public void setIs_top(String is_top) {
            this.is_top = is_top;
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

        public String getTop_time() {
            return top_time;
        }

        public void setTop_time(String top_time) {
            this.top_time = top_time;
        }

        public String getCommentary_type() {
            return commentary_type;
        }

        public void setCommentary_type(String commentary_type) {
            this.commentary_type = commentary_type;
        }
    }

    /**
     * Not static, unlike CommentDataBean, so its constructor implicitly takes an enclosing
     * QuestionsInfo instance; it is created with outer.new SonBean() and has no true no-argument
     * constructor.
     */
    public class SonBean {
        /**
         * A reply holds only its text and the replier's name, with no id, time or avatar.
         */
        private String content_text;
        private String u_realname;

        public String getContent_text() {
            return content_text;
        }

        public void setContent_text(String content_text) {
            this.content_text = content_text;
        }

        public String getU_realname() {
            return u_realname;
        }

        public void setU_realname(String u_realname) {
            this.u_realname = u_realname;
        }
    }

}
