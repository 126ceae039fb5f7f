/*
 * Holds one question record and its nested sub-questions as mutable String properties with paired
 * getters and setters, and has no validation or logic of its own. The outer type carries the
 * question's text and media layout, options, answer, explanation, several classification ids, a
 * status, a vid value and a list of ChildBean entries. ChildBean repeats the same question
 * properties, leaves out vid and child, and adds question_uanswer. Nothing is set at construction,
 * so every property reads null until its setter runs, and the child list is whatever reference was
 * last passed in.
 */
package com.belvitro.homework.testjunior.testjuniorresult;

import java.util.List;

/**
 * Only the implicit no-argument constructor exists, so instances start empty and are filled
 * through the setters. equals and hashCode come from Object, so two instances with identical
 * fields still count as different keys in a set or map.
 */
public class TestJuniorWrong {

    /**
     * Kept as a String like every other field here, so ids, counts, levels and flags all arrive as
     * text, and any numeric use needs parsing by the caller.
     */
    private String question_id;
    private String question_info;
    private String question_title;
    /**
     * The adapter in this package reads a same-named property on its own question bean as "1" for
     * text and "2" for an image; this class stores the value without checking it.
     */
    private String question_title_type;
    /**
     * The name is used as it stands, and its getter and setter keep the same spelling, so any code
     * that binds by field or property name must use this exact key.
     */
    private String qusetion_title_image_size;
    private String question_content;
    private String question_content_type;
    private String question_content_image_size;
    /**
     * Held as one String rather than a list; the adapter parses the same-named property of its
     * bean as a JSON array of option strings.
     */
    private String question_option;
    private String question_answer;
    private String question_parse;
    private String question_parse_type;
    private String question_parse_image_size;
    /**
     * The adapter treats "1" on its bean's same-named property as a multiple-choice question and
     * any other value as a non-choice one; here it is only stored.
     */
    private String question_type;
    private String question_difficulty;
    private String question_level;
    /**
     * Stored as given; nothing in this class ties it to the child list, so parent and child links
     * depend entirely on whoever fills the object.
     */
    private String question_parentid;
    private String question_eid;
    private String question_mid;
    private String question_unid;
    private String question_sid;
    private String question_number;
    private String question_status;
    /**
     * Only the outer type has this property. The adapter treats an empty value or "0" on its own
     * bean's vid as meaning there is no video explanation.
     */
    private String vid;
    /**
     * Null until setChild is called. Callers that iterate it need a null check, as the adapter
     * does for its own bean's child list by testing both null and size.
     */
    private List<ChildBean> child;

    public String getQuestion_id() {
        return question_id;
    }

    public void setQuestion_id(String question_id) {
        this.question_id = question_id;
    }

    public String getQuestion_info() {
        return question_info;
    }

    public void setQuestion_info(String question_info) {
        this.question_info = question_info;
    }

    public String getQuestion_title() {
        return question_title;
    }

    public void setQuestion_title(String question_title) {
        this.question_title = question_title;
    }

    public String getQuestion_title_type() {
        return question_title_type;
    }

    public void setQuestion_title_type(String question_title_type) {
        this.question_title_type = question_title_type;
    }

    public String getQusetion_title_image_size() {
        return qusetion_title_image_size;
    }

    public void setQusetion_title_image_size(String qusetion_title_image_size) {
        this.qusetion_title_image_size = qusetion_title_image_size;
    }

    public String getQuestion_content() {
        return question_content;
    }

    public void setQuestion_content(String question_content) {
        this.question_content = question_content;
    }

    public String getQuestion_content_type() {
        return question_content_type;
    }

    public void setQuestion_content_type(String question_content_type) {
        this.question_content_type = question_content_type;
    }

    public String getQuestion_content_image_size() {
        return question_content_image_size;
    }

    public void setQuestion_content_image_size(String question_content_image_size) {
        this.question_content_image_size = question_content_image_size;
    }

    public String getQuestion_option() {
        return question_option;
    }

    public void setQuestion_option(String question_option) {
        this.question_option = question_option;
    }

    public String getQuestion_answer() {
        return question_answer;
    }

    public void setQuestion_answer(String question_answer) {
        this.question_answer = question_answer;
    }

    public String getQuestion_parse() {
        return question_parse;
    }

    public void setQuestion_parse(String question_parse) {
        this.question_parse = question_parse;
    }

    public String getQuestion_parse_type() {
        return question_parse_type;
    }

    public void setQuestion_parse_type(String question_parse_type) {
        this.question_parse_type = question_parse_type;
    }

    public String getQuestion_parse_image_size() {
        return question_parse_image_size;
    }

    public void setQuestion_parse_image_size(String question_parse_image_size) {
        this.question_parse_image_size = question_parse_image_size;
    }

    public String getQuestion_type() {
        return question_type;
    }

    public void setQuestion_type(String question_type) {
        this.question_type = question_type;
    }

    public String getQuestion_difficulty() {
        return question_difficulty;
    }

    public void setQuestion_difficulty(String question_difficulty) {
        this.question_difficulty = question_difficulty;
    }

    public String getQuestion_level() {
        return question_level;
    }

    public void setQuestion_level(String question_level) {
        this.question_level = question_level;
    }

    public String getQuestion_parentid() {
        return question_parentid;
    }

    public void setQuestion_parentid(String question_parentid) {
        this.question_parentid = question_parentid;
    }

    public String getQuestion_eid() {
        return question_eid;
    }

    public void setQuestion_eid(String question_eid) {
        this.question_eid = question_eid;
    }

    public String getQuestion_mid() {
        return question_mid;
    }

    public void setQuestion_mid(String question_mid) {
        this.question_mid = question_mid;
    }

    public String getQuestion_unid() {
        return question_unid;
    }

    public void setQuestion_unid(String question_unid) {
        this.question_unid = question_unid;
    }

    public String getQuestion_sid() {
        return question_sid;
    }

    public void setQuestion_sid(String question_sid) {
        this.question_sid = question_sid;
    }

    public String getQuestion_number() {
        return question_number;
    }

    public void setQuestion_number(String question_number) {
        this.question_number = question_number;
    }

    public String getQuestion_status() {
        return question_status;
    }

    public void setQuestion_status(String question_status) {
        this.question_status = question_status;
    }

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    /**
     * Returns the stored reference itself, so changes made through the returned list are also seen
     * by this object.
     */
    public List<ChildBean> getChild() {
        return child;
    }

    /**
     * Keeps the caller's list without copying it, so later edits to that list show up here;
     * passing null puts the object back into the no-children state.
     */
    public void setChild(List<ChildBean> child) {
        this.child = child;
    }

    /**
     * A static nested type, so it can be created without an outer instance; it holds no reference
     * back to its parent and has no vid or child of its own.
     */
    public static class ChildBean {

        /**
         * These fields repeat the outer type's names and String types, including the
         * qusetion_title_image_size spelling, so the same keys apply to both levels.
         */
        private String question_id;
        private String question_info;
        private String question_title;
        private String question_title_type;
        private String qusetion_title_image_size;
        private String question_content;
        private String question_content_type;
        private String question_content_image_size;
        private String question_option;
        private String question_answer;
        private String question_parse;
        private String question_parse_type;
        private String question_parse_image_size;
        private String question_type;
        private String question_difficulty;
        private String question_level;
        private String question_parentid;
        private String question_eid;
        private String question_mid;
        private String question_unid;
        private String question_sid;
        private String question_number;
        private String question_status;
        /**
         * The only property ChildBean adds over the outer type; it is stored as text and never
         * compared with question_answer inside this class.
         */
        private String question_uanswer;

        public String getQuestion_id() {
            return question_id;
        }

        public void setQuestion_id(String question_id) {
            this.question_id = question_id;
        }

        public String getQuestion_info() {
            return question_info;
        }

        public void setQuestion_info(String question_info) {
            this.question_info = question_info;
        }

        public String getQuestion_title() {
            return question_title;
        }

        public void setQuestion_title(String question_title) {
            this.question_title = question_title;
        }

        public String getQuestion_title_type() {
            return question_title_type;
        }

        public void setQuestion_title_type(String question_title_type) {
            this.question_title_type = question_title_type;
        }

        public String getQusetion_title_image_size() {
            return qusetion_title_image_size;
        }

        public void setQusetion_title_image_size(String qusetion_title_image_size) {
            this.qusetion_title_image_size = qusetion_title_image_size;
        }

        public String getQuestion_content() {
            return question_content;
        }

        public void setQuestion_content(String question_content) {
            this.question_content = question_content;
        }

        public String getQuestion_content_type() {
            return question_content_type;
        }

        public void setQuestion_content_type(String question_content_type) {
            this.question_content_type = question_content_type;
        }

        public String getQuestion_content_image_size() {
            return question_content_image_size;
        }

        public void setQuestion_content_image_size(String question_content_image_size) {
            this.question_content_image_size = question_content_image_size;
        }

        public String getQuestion_option() {
            return question_option;
        }

        public void setQuestion_option(String question_option) {
            this.question_option = question_option;
        }

        public String getQuestion_answer() {
            return question_answer;
        }

        public void setQuestion_answer(String question_answer) {
            this.question_answer = question_answer;
        }

        public String getQuestion_parse() {
            return question_parse;
        }

        public void setQuestion_parse(String question_parse) {
            this.question_parse = question_parse;
        }

        public String getQuestion_parse_type() {
            return question_parse_type;
        }

        public void setQuestion_parse_type(String question_parse_type) {
            this.question_parse_type = question_parse_type;
        }

        public String getQuestion_parse_image_size() {
            return question_parse_image_size;
        }

        public void setQuestion_parse_image_size(String question_parse_image_size) {
            this.question_parse_image_size = question_parse_image_size;
        }

        public String getQuestion_type() {
            return question_type;
        }

        public void setQuestion_type(String question_type) {
            this.question_type = question_type;
        }

        public String getQuestion_difficulty() {
            return question_difficulty;
        }

        public void setQuestion_difficulty(String question_difficulty) {
            this.question_difficulty = question_difficulty;
        }

        public String getQuestion_level() {
            return question_level;
        }

        public void setQuestion_level(String question_level) {
            this.question_level = question_level;
        }

        public String getQuestion_parentid() {
            return question_parentid;
        }

        public void setQuestion_parentid(String question_parentid) {
            this.question_parentid = question_parentid;
        }

        public String getQuestion_eid() {
            return question_eid;
        }

        public void setQuestion_eid(String question_eid) {
            this.question_eid = question_eid;
        }

        public String getQuestion_mid() {
            return question_mid;
        }

        public void setQuestion_mid(String question_mid) {
            this.question_mid = question_mid;
        }

        public String getQuestion_unid() {
            return question_unid;
        }

        public void setQuestion_unid(String question_unid) {
            this.question_unid = question_unid;
        }

        public String getQuestion_sid() {
            return question_sid;
        }

        public void setQuestion_sid(String question_sid) {
            this.question_sid = question_sid;
        }

        public String getQuestion_number() {
            return question_number;
        }

        public void setQuestion_number(String question_number) {
            this.question_number = question_number;
        }

        public String getQuestion_status() {
            return question_status;
        }

        public void setQuestion_status(String question_status) {
            this.question_status = question_status;
        }

        public String getQuestion_uanswer() {
            return question_uanswer;
        }

        public void setQuestion_uanswer(String question_uanswer) {
            this.question_uanswer = question_uanswer;
        }
    }
}
