/*
 * Holds one question as the answer screen shows it: the asker, the time, the title, and the text,
 * video, cover and recording content, each kept as an unparsed String. AnswerQuestionPresenter
 * gets it from getProblem through ResultMap and hands it to the view's setData. The setters store
 * whatever they are given, null included.
 */
package com.belvitro.questions.answer;

public class AnswerQuestion {
    /**
     * 答疑表ID（问题ID）
     */
    private String pr_id;
    /**
     * 用户ID（提问用户）
     */
    private String publisher_id;
    /**
     * 提问用户头像
     */
    private String u_headerimg;
    /**
     * 提问用户姓名
     */
    private String u_realname;
    /**
     * 创建时间（提问时间）
     */
    private String create_time;
    /**
     * 提问题目
     */
    private String title;
    /**
     * 文字内容
     */
    private String content_text;
    /**
     * 视频内容
     */
    private String content_video;
    /**
     * 录音内容
     */
    private String content_mic;
    /**
     * 录音时长
     */
    private String  mic_time;
    /**
     * publisher has no description and is a separate field from publisher_id; nothing here keeps
     * the two in step.
     */
    private String publisher;
    /**
     * 视频缩略图
     */
    private String cover;
    /**
     * cover is the video thumbnail, but nothing links it to content_video, so either may be set
     * without the other.
     */
    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }
    public String getU_headerimg() {
        return u_headerimg;
    }

    public void setU_headerimg(String u_headerimg) {
        this.u_headerimg = u_headerimg;
    }

    public String getU_realname() {
        return u_realname;
    }

    public void setU_realname(String u_realname) {
        this.u_realname = u_realname;
    }

    public String getPr_id() {
        return pr_id;
    }

    public void setPr_id(String pr_id) {
        this.pr_id = pr_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPublisher_id() {
        return publisher_id;
    }

    public void setPublisher_id(String publisher_id) {
        this.publisher_id = publisher_id;
    }

    /**
     * create_time is kept exactly as received, so any formatting or comparison must parse it
     * first.
     */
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

    public String getContent_video() {
        return content_video;
    }

    public void setContent_video(String content_video) {
        this.content_video = content_video;
    }

    /**
     * content_mic and mic_time are separate strings; the recording's length is never derived from
     * the recording here.
     */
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

    public String getPublisher() {
        return publisher;
    }

    public void setPublisher(String publisher) {
        this.publisher = publisher;
    }
}
