/*
 * Holds the data for one wrong-answer review screen: a list of questions and a list of the user's
 * answers. Both lists are filled through setters and read back by
 * TestJuniorErrorInfoActivity.setData. Each QuestionsBean carries every question attribute as a
 * String and may hold a list of ChildBean sub-questions. ChildBean has nearly the same fields plus
 * the user's own answer, and no child list of its own. UanswerBean is a separate answer record
 * with int ids and an int flag. Each class is a plain mutable bean: setters store the reference
 * they receive and getters return that same instance, with no checks or copies.
 */
package com.belvitro.homework.testjunior.testjuniorerrorinfo;

import com.belvitro.homework.testjunior.againresult.AnswerTestBean;

import java.util.List;

/**
 * The activity receives an instance through setData and passes both lists straight to
 * TestJuniorErrorInfoAdapter.
 */
public class TestJuniorErrorInfo {

    /**
     * Questions in page order: the activity shows question N on ViewPager page N-1. It also maps
     * indices picked in CleanDialog back into this list to find ids. The list needs at least one
     * entry, because the activity reads index 0 as soon as the data is set.
     */
    private List<QuestionsBean> questions;
    /**
     * The user's answers, typed as AnswerTestBean from the againresult package rather than the
     * nested UanswerBean. The activity reads nothing from this list itself and only forwards it to
     * the adapter.
     */
    private List<AnswerTestBean> uanswer;

    /**
     * Returns the stored list itself, so the activity's lists field and this bean share one
     * instance. It is null until setQuestions is called.
     */
    public List<QuestionsBean> getQuestions() {
        return questions;
    }

    /**
     * Keeps the caller's list by reference, so later changes to that list show up here too.
     */
    public void setQuestions(List<QuestionsBean> questions) {
        this.questions = questions;
    }

    /**
     * Follows the same sharing rule as getQuestions: it returns the very list given to setUanswer,
     * or null.
     */
    public List<AnswerTestBean> getUanswer() {
        return uanswer;
    }

    public void setUanswer(List<AnswerTestBean> uanswer) {
        this.uanswer = uanswer;
    }

    /**
     * Answer record with numeric question_id and pid, unlike QuestionsBean where ids are Strings,
     * so matching the two needs a String-to-int conversion. Int fields default to 0 and the
     * Strings to null when never set.
     */
    public static class UanswerBean {

        private int question_id;
        private int pid;
        /**
         * qanswer and uanswer are two independent Strings. Nothing in this class compares them, so
         * isright holds whatever value was set and is not computed from them.
         */
        private String qanswer;
        /**
         * Kept as an int rather than a boolean, so callers test its numeric value; it is 0 when
         * unset.
         */
        private int isright;
        private String uanswer;

        public int getQuestion_id() {
            return question_id;
        }

        public void setQuestion_id(int question_id) {
            this.question_id = question_id;
        }

        public int getPid() {
            return pid;
        }

        public void setPid(int pid) {
            this.pid = pid;
        }

        public int getIsright() {
            return isright;
        }

        public void setIsright(int isright) {
            this.isright = isright;
        }

        public String getQanswer() {
            return qanswer;
        }

        public void setQanswer(String qanswer) {
            this.qanswer = qanswer;
        }

        public String getUanswer() {
            return uanswer;
        }

        public void setUanswer(String uanswer) {
            this.uanswer = uanswer;
        }
    }

    /**
     * One question whose attributes, including ids, number, status and difficulty, are all
     * Strings. Numeric use needs parsing, and an unset field is null rather than 0.
     */
    public static class QuestionsBean {

        /**
         * The activity joins these values with commas to build the id list sent to presenter.clean
         * or to AgainActivity. For example, "12" and "30" become "12,30".
         */
        private String question_id;
        private String vid;
        /**
         * Shown in the activity's header TextView for the current page. It is set for page 0 on
         * load and again on every page change.
         */
        private String question_info;
        private String question_title;
        private String question_title_type;
        /**
         * The accessor names getQusetion_title_image_size and setQusetion_title_image_size keep
         * this spelling. Renaming those accessors changes the bean property name that
         * getter/setter-based tools derive.
         */
        private String qusetion_title_image_size;
        private String question_content;
        private String question_content_type;
        private String question_content_image_size;
        /**
         * Options and answer are plain Strings; nothing here parses options or checks an answer
         * against them.
         */
        private String question_option;
        private String question_answer;
        private String question_parse;
        private String question_parse_type;
        private String question_parse_image_size;
        /**
         * Also a String, so any branching on question kind must compare text.
         */
        private String question_type;
        private String question_difficulty;
        private String question_level;
        /**
         * Present at both levels. Nothing in these classes ties it to the child list; parent and
         * child are linked only by being nested in child.
         */
        private String question_parentid;
        private String question_eid;
        private String question_mid;
        private String question_unid;
        private String question_sid;
        private String question_number;
        private String question_status;
        /**
         * Separate from question_parse above, with its own accessor pair, so setting one leaves
         * the other unchanged.
         */
        private String questio_parse;
        /**
         * Nested sub-questions. This is null when never set rather than an empty list, so code
         * iterating it needs a null check.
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

        public String getQuestio_parse() {
            return questio_parse;
        }

        public void setQuestio_parse(String questio_parse) {
            this.questio_parse = questio_parse;
        }

        /**
         * Returns the held list instance, so edits made through it change this question.
         */
        public List<ChildBean> getChild() {
            return child;
        }

        public void setChild(List<ChildBean> child) {
            this.child = child;
        }

        /**
         * Sub-question record that repeats QuestionsBean's String fields except child and
         * questio_parse, and adds question_uanswer. Having no child field, it keeps the tree at
         * most two levels deep.
         */
        public static class ChildBean {

            private String question_parse;
            private String question_answer;
            private String question_info;
            private String question_content;
            private String question_id;
            private String question_parentid;
            private String question_unid;
            private String question_eid;
            private String question_mid;
            private String question_sid;
            private String question_difficulty;
            private String question_level;
            private String question_number;
            private String question_status;
            /**
             * Exists only on ChildBean; QuestionsBean has no counterpart, so a top-level question
             * stores no user answer on itself.
             */
            private String question_uanswer;
            private String vid;
            private String question_title;
            private String question_title_type;
            private String qusetion_title_image_size;
            private String question_content_type;
            private String question_content_image_size;
            private String question_option;
            private String question_parse_type;
            private String question_parse_image_size;
            private String question_type;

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

            public String getQuestion_uanswer() {
                return question_uanswer;
            }

            public void setQuestion_uanswer(String question_uanswer) {
                this.question_uanswer = question_uanswer;
            }
        }
    }
}
