/*
 * Holds one question row for the teacher centre list: the asker's profile, the question content,
 * the teacher's reply, and the reward and view counts. Every field is a String with a paired
 * getter and setter, and nothing here parses or checks the values.
 */
package com.belvitro.questions.center;

public class TeacherCenter {
	private String publisher_id;//悬赏人id,
	private String publisher_name;
	private String teacher_name;
	private String teacher_text;//	教师文字回答,
	private String teacher_video;//	教师视频回答,
	private String teacher_audio;//	教师音频地址,
	private String teacher_audio_time;//	教师音频时长,
	/**
	 * TeacherCenterAdapter hides the reward badge when this is empty or exactly "0" and otherwise
	 * shows the string unchanged, so "0.00" would still be shown.
	 */
	private String money;// 该问题赏金,
	/**
	 * Shown as the row's view count exactly as stored, with no numeric parsing.
	 */
	private String browse_count;//	浏览次数,

	/**
	 * When a row is tapped, TeacherCenterFragmet sends this as the "question_id" extra, so the
	 * question screens need it filled.
	 */
	private String pr_id;
	/**
	 * Loaded through Glide as the row's circular avatar. Next to it the adapter shows u_realname
	 * as the name, not publisher_name.
	 */
	private String u_headerimg;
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

	private String u_realname;

	public String getMoney() {
		return money;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public String getBrowse_count() {
		return browse_count;
	}

	public void setBrowse_count(String browse_count) {
		this.browse_count = browse_count;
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

	/**
	 * Shown as the row's headline text in the list.
	 */
	private String title;


	public String getPublisher_id() {
		return publisher_id;
	}

	public void setPublisher_id(String publisher_id) {
		this.publisher_id = publisher_id;
	}

	private String content_text;//文字内容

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

	private String content_video;

	public String getContent_mic() {
		return content_mic;
	}

	public void setContent_mic(String content_mic) {
		this.content_mic = content_mic;
	}

	private String content_mic;
	private String mic_time;
	/**
	 * TeacherCenterAdapter reads this as seconds and multiplies it by 1000 before formatting, so
	 * "90" becomes 90000 ms. Any non-empty value other than "0" must be numeric, or Long.parseLong
	 * throws.
	 */
	private String create_time;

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

	public String getTeacher_comment_time() {
		return teacher_comment_time;
	}

	public void setTeacher_comment_time(String teacher_comment_time) {
		this.teacher_comment_time = teacher_comment_time;
	}

	private String teacher_comment_time;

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



	public String getPublisher_name() {
		return publisher_name;
	}

	public void setPublisher_name(String publisher_name) {
		this.publisher_name = publisher_name;
	}

	public String getTeacher_name() {
		return teacher_name;
	}

	public void setTeacher_name(String teacher_name) {
		this.teacher_name = teacher_name;
	}


}
