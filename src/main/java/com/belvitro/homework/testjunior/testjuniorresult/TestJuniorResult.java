/*
 * Holds one in-class test result as a tree of String-valued beans. The top record has nine fields,
 * among them a UsortBean and a questions list. The UsortBean carries five String values and a
 * testsort list of TestsortBean rows. Each QuestionsBean in questions may carry a child list of
 * ChildBean entries. None of these classes does any work of its own: setters assign the argument
 * directly and getters return the field, with no parsing, copying or validation. Every class
 * implements Serializable, so the whole tree can be serialized as long as the List objects put
 * into it are serializable too. TestJuniorResultAdapter reads the testsort rows to build a ranking
 * list.
 */
package com.belvitro.homework.testjunior.testjuniorresult;

import java.io.Serializable;
import java.util.List;

/**
 * @描述 随堂测试结果bean
 */
public class TestJuniorResult implements Serializable {

    /**
     * Every scalar field here is a String that starts as null. Nothing converts them, so any value
     * that looks numeric stays text, and a caller that needs a number must parse it and handle
     * null or non-numeric text itself.
     */
    private String mus_id;
    private String mus_uid;
    private String mus_seid;
    private String mus_answer;
    private String mus_time;
    private String mus_status;
    private String mus_lastqunum;
    /**
     * usort stays null until setUsort is called, so code that reads getUsort().getTestsort() has
     * to handle a null usort as well as a null list.
     */
    private UsortBean usort;
    /**
     * Each entry in questions may hold its own child list. ChildBean has no list field, so the
     * tree is at most two levels deep.
     */
    private List<QuestionsBean> questions;

    /**
     * No serialVersionUID is declared in this class or its nested classes. The JVM therefore
     * derives one from each class's shape, and adding, removing or renaming a field makes
     * instances serialized before the change unreadable afterwards.
     */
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

    public UsortBean getUsort() {
        return usort;
    }

    public void setUsort(UsortBean usort) {
        this.usort = usort;
    }

    /**
     * Returns the stored list object itself rather than a copy, so adding or removing entries
     * through the result changes this object.
     */
    public List<QuestionsBean> getQuestions() {
        return questions;
    }

    /**
     * Keeps the caller's list reference, so later edits by the caller show up here. For
     * serialization to succeed, the concrete list type and every entry in it must be serializable.
     */
    public void setQuestions(List<QuestionsBean> questions) {
        this.questions = questions;
    }

    /**
     * The class is static, so it can be created and serialized without an enclosing
     * TestJuniorResult. Its five String values are stored as given, and only testsort is read
     * elsewhere in this document.
     */
    public static class UsortBean implements Serializable{

        private String mwrid;
        private String muqs_qcount;
        private String muqs_wnum;
        /**
         * This rpercent is a separate field from the rpercent on each TestsortBean. Nothing here
         * links or recomputes the two, so they can disagree if they are set independently.
         */
        private String rpercent;
        private String muqs_rnum;
        /**
         * testsort is the list handed to TestJuniorResultAdapter. The adapter takes rank from list
         * position, so entries must already be in rank order before this list reaches it.
         */
        private List<TestsortBean> testsort;

        public String getMuqs_rnum() {
            return muqs_rnum;
        }

        public void setMuqs_rnum(String muqs_rnum) {
            this.muqs_rnum = muqs_rnum;
        }

        public String getRpercent() {
            return rpercent;
        }

        public void setRpercent(String rpercent) {
            this.rpercent = rpercent;
        }

        public String getMuqs_qcount() {
            return muqs_qcount;
        }

        public void setMuqs_qcount(String muqs_qcount) {
            this.muqs_qcount = muqs_qcount;
        }

        public String getMuqs_wnum() {
            return muqs_wnum;
        }

        public void setMuqs_wnum(String muqs_wnum) {
            this.muqs_wnum = muqs_wnum;
        }

        public String getMwrid() {
            return mwrid;
        }

        public void setMwrid(String mwrid) {
            this.mwrid = mwrid;
        }

        /**
         * Returns the live list or null if it was never set. The adapter accepts null and reports
         * zero rows for it.
         */
        public List<TestsortBean> getTestsort() {
            return testsort;
        }

        /**
         * Stores the given list reference without sorting or copying it. Any order the rows need
         * for display must be set up before this call.
         */
        public void setTestsort(List<TestsortBean> testsort) {
            this.testsort = testsort;
        }

        /**
         * One row of the ranking list. The adapter shows u_realname as text, shows rpercent
         * followed by a percent sign, and passes u_headerimg to Glide for a circular icon.
         */
        public static class TestsortBean implements Serializable {

            private String u_headerimg;
            private String urank;
            private String u_realname;
            /**
             * The value is stored without a percent sign because the adapter appends one. For
             * example, "85" displays as "85%", and a null value displays as "null%" through string
             * concatenation.
             */
            private String rpercent;

            public String getU_realname() {
                return u_realname;
            }

            public void setU_realname(String u_realname) {
                this.u_realname = u_realname;
            }

            public String getRpercent() {
                return rpercent;
            }

            public void setRpercent(String rpercent) {
                this.rpercent = rpercent;
            }

            /**
             * This value goes unchanged to Glide's load call, so it must be a value Glide can
             * load, such as a URL string.
             */
            public String getU_headerimg() {
                return u_headerimg;
            }

            public void setU_headerimg(String u_headerimg) {
                this.u_headerimg = u_headerimg;
            }

            public String getUrank() {
                return urank;
            }

            public void setUrank(String urank) {
                this.urank = urank;
            }

        }
    }

    /**
     * The class is static and holds one question. Its fields come in groups, such as title,
     * content and parse, each paired with a _type field and an image-size field, all kept as raw
     * Strings with no check that they match.
     */
    public static class QuestionsBean implements Serializable{

        private String vid;
        private String question_id;
        private String question_info;
        private String question_title;
        private String question_title_type;
        /**
         * The field name is spelled qusetion, and the getter and setter keep that spelling.
         * Callers must therefore use getQusetion_title_image_size and
         * setQusetion_title_image_size, while the content and parse size fields use question.
         */
        private String qusetion_title_image_size;
        private String question_content;
        private String question_content_type;
        private String question_content_image_size;
        private String question_option;
        /**
         * question_answer and question_option are plain text here. Nothing in this class parses
         * the options or compares an answer against them.
         */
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
         * child holds ChildBean entries that sit under this question. It stays null until setChild
         * is called, so any loop over getChild() needs a null check.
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
         * Returns the stored list reference, not a copy, so edits made through it change this
         * question.
         */
        public List<ChildBean> getChild() {
            return child;
        }

        /**
         * Keeps the caller's list object as is. Entries are not checked or linked back to this
         * question in any way.
         */
        public void setChild(List<ChildBean> child) {
            this.child = child;
        }

        /**
         * Carries the same twenty-four question fields as QuestionsBean plus question_uanswer, but
         * has no child list, so the tree stops at this level. It is a separate class, so adding a
         * field to one of the two classes does not add it to the other.
         */
        public static class ChildBean implements Serializable{

            private String vid;
            private String question_id;
            private String question_info;
            private String question_title;
            private String question_title_type;
            private String qusetion_title_image_size;
            private String question_content;
            private String question_content_type;
            private String question_content_image_size;
            private String question_option;
            /**
             * question_answer and question_uanswer are independent Strings. Nothing in this class
             * compares them or derives one from the other.
             */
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
             * question_uanswer exists only on ChildBean, so code that needs it for a question has
             * to read it from that question's child entries.
             */
            private String question_uanswer;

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
             * This accessor pair reads and writes the field directly. null is accepted and
             * returned unchanged, like every other field in this file.
             */
            public String getQuestion_uanswer() {
                return question_uanswer;
            }

            public void setQuestion_uanswer(String question_uanswer) {
                this.question_uanswer = question_uanswer;
            }
        }
    }
}
