/*
 * Holds one question set as plain data: an int count, isdone kept as a String, a LastsaveBean of
 * seven text fields, and a list of QuestionBean entries. Each QuestionBean may carry a list of
 * ChildBean entries that have the same fields. Every class only stores and returns values; nothing
 * validates, converts or keeps fields consistent with each other, so count is not derived from the
 * size of question. All four classes implement Serializable, and Java serialization of the tree
 * needs every nested object, including the runtime List instances, to be serializable as well.
 */
package com.belvitro.homework.testjunior;

import java.io.Serializable;
import java.util.List;

/**
 * Describe:中学
 */
public class TestJunior implements Serializable {

    /**
     * count is the only numeric field; it reads 0 when never set, while every String field in
     * these classes stays null.
     */
    private int count;
    /**
     * isdone is text, so callers compare it as a string, and an unset value is null rather than
     * false.
     */
    private String isdone;
    /**
     * getLastsave does not create a LastsaveBean on demand, so it returns null until setLastsave
     * is called, and callers must check before reading its fields.
     */
    private LastsaveBean lastsave;
    /**
     * setQuestion stores the given list reference and getQuestion returns that same reference, so
     * changes made through either side are seen by the other.
     */
    private List<QuestionBean> question;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getIsdone() {
        return isdone;
    }

    public void setIsdone(String isdone) {
        this.isdone = isdone;
    }

    public LastsaveBean getLastsave() {
        return lastsave;
    }

    public void setLastsave(LastsaveBean lastsave) {
        this.lastsave = lastsave;
    }

    public List<QuestionBean> getQuestion() {
        return question;
    }

    public void setQuestion(List<QuestionBean> question) {
        this.question = question;
    }

    /**
     * QuestionBean holds 24 String fields plus the child list; ChildBean repeats the same 24
     * fields without child, so nesting stops one level below a question.
     */
    public static class QuestionBean implements Serializable {

        /**
         * None of the four classes declares serialVersionUID, so Java serialization computes one
         * from each class's structure; adding, removing or retyping a field changes that value,
         * and older serialized instances then fail with InvalidClassException.
         */
        private String vid;
        private String question_id;
        private String question_info;
        private String question_title;
        /**
         * Title, content and parse each come as three parallel fields (text, type and image size)
         * that are set independently, so a caller cannot assume the type and size fields are
         * filled whenever the text is.
         */
        private String question_title_type;
        /**
         * The field and its accessors keep the spelling qusetion, in both this class and
         * ChildBean; renaming one side breaks every caller of getQusetion_title_image_size and
         * setQusetion_title_image_size.
         */
        private String qusetion_title_image_size;
        private String question_content;
        private String question_content_type;
        private String question_content_image_size;
        private String question_option;
        private String question_answer;
        private String question_parse;
        private String question_parse_type;
        private String question_parse_image_size;
        /**
         * question_type, question_difficulty and question_level are free text, and nothing here
         * limits them to known values, so code that switches on them must handle unknown values
         * and null.
         */
        private String question_type;
        private String question_difficulty;
        private String question_level;
        /**
         * The only parent-child link this class enforces is the child list; nothing checks that a
         * ChildBean's question_parentid matches the question_id of the QuestionBean holding it.
         */
        private String question_parentid;
        private String question_eid;
        private String question_mid;
        private String question_unid;
        private String question_sid;
        /**
         * question_number is a String, so sorting by it compares text: "10" sorts before "9"
         * unless the values are parsed first.
         */
        private String question_number;
        private String question_status;
        /**
         * child stays null until setChild is called, and getChild returns the stored reference
         * without copying it or substituting an empty list.
         */
        private List<ChildBean> child;

        public String getVid() {
            return vid;
        }

        public void setVid(String vid) {
            this.vid = vid;
        }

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

        /**
         * Callers that iterate children must null-check first, since no constructor here
         * initializes child.
         */
        public List<ChildBean> getChild() {
            return child;
        }

        public void setChild(List<ChildBean> child) {
            this.child = child;
        }

        /**
         * ChildBean is a static nested class, so it holds no reference to an enclosing
         * QuestionBean and can be created and serialized on its own.
         */
        public static class ChildBean implements Serializable {

            private String vid;
            private String question_id;
            private String question_info;
            private String question_title;
            private String question_title_type;
            /**
             * This uses the same qusetion spelling as QuestionBean; code that copies values
             * between the two classes must use these exact accessor names.
             */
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
            /**
             * ChildBean has no child field of its own, so a child cannot contain further children.
             */
            private String question_status;

            public String getVid() {
                return vid;
            }

            public void setVid(String vid) {
                this.vid = vid;
            }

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
        }
    }

    /**
     * LastsaveBean has seven String fields and no logic; each one is null until its setter runs,
     * and no field depends on another.
     */
    public static class LastsaveBean implements Serializable {

        private String mus_id;
        private String mus_uid;
        private String mus_seid;
        private String mus_answer;
        private String mus_time;
        private String mus_status;
        /**
         * Like mus_time and mus_status, mus_lastqunum is kept as a String, so any numeric use
         * requires the caller to parse it and handle a null or unparsable value.
         */
        private String mus_lastqunum;

        public String getMus_id() {
            return mus_id;
        }

        public void setMus_id(String mus_id) {
            this.mus_id = mus_id;
        }

        public String getMus_uid() {
            return mus_uid;
        }

        public void setMus_uid(String mus_uid) {
            this.mus_uid = mus_uid;
        }

        public String getMus_seid() {
            return mus_seid;
        }

        public void setMus_seid(String mus_seid) {
            this.mus_seid = mus_seid;
        }

        public String getMus_answer() {
            return mus_answer;
        }

        public void setMus_answer(String mus_answer) {
            this.mus_answer = mus_answer;
        }

        public String getMus_time() {
            return mus_time;
        }

        public void setMus_time(String mus_time) {
            this.mus_time = mus_time;
        }

        public String getMus_status() {
            return mus_status;
        }

        public void setMus_status(String mus_status) {
            this.mus_status = mus_status;
        }

        public String getMus_lastqunum() {
            return mus_lastqunum;
        }

        public void setMus_lastqunum(String mus_lastqunum) {
            this.mus_lastqunum = mus_lastqunum;
        }
    }
}
