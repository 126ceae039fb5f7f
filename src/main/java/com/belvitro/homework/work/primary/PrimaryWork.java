/*
 * Holds one paper of homework or practice: paper-level values, a map of sub-question answers and a
 * list of questions. The type parameter Q passes through QuestionBean<Q> into DetailBean<Q>, where
 * it types the question content qscons. Each QuestionBean carries its item type for a multi-item
 * list adapter, question text and media values, knowledge tags, optional child questions and a
 * detail record. All classes are Serializable, so every object stored in them at runtime,
 * including whatever Q and the answer beans hold, must be serializable too.
 */
package com.belvitro.homework.work.primary;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * The serialVersionUID is the one the JVM computes from the class shape, so adding, removing or
 * retyping fields makes instances serialized earlier fail to load with InvalidClassException.
 */
public class PrimaryWork<Q  > implements Serializable {

    /**
     * paper_id, thid, page and paper_name are strings kept exactly as given; nothing here trims or
     * checks them.
     */
    private String paper_id;
    private String thid;
    /**
     * select_type and status are ints that read 0 until set, so a caller cannot tell an unset
     * value from a real 0.
     */
    private int select_type;
    private String page;
    private int status;
    private String paper_name;
    //作业、练习状态
    private boolean paper_status;

    public boolean isPaper_status() {
        return paper_status;
    }

    public void setPaper_status(boolean paper_status) {
        this.paper_status = paper_status;
    }

    public String getPaper_name() {
        return paper_name;
    }

    public void setPaper_name(String paper_name) {
        this.paper_name = paper_name;
    }

    //  小题的答案
    private Map<String, AnswerThreeBean> uanswer;
    //  题信息
    private List<QuestionBean<Q>> question;

    public String getPaper_id() {
        return paper_id;
    }

    public void setPaper_id(String paper_id) {
        this.paper_id = paper_id;
    }

    public String getThid() {
        return thid;
    }

    public void setThid(String thid) {
        this.thid = thid;
    }

    public int getSelect_type() {
        return select_type;
    }

    public void setSelect_type(int select_type) {
        this.select_type = select_type;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Keyed by String, and the values are raw AnswerThreeBean, so getUanswer and getAnswer on them
     * return Object and the reader casts to the answer shape it expects.
     */
    public Map<String, AnswerThreeBean> getUanswer() {
        return uanswer;
    }

    public void setUanswer(Map<String, AnswerThreeBean> uanswer) {
        this.uanswer = uanswer;
    }

    /**
     * Returns the stored list itself, so changes made through it change this paper.
     */
    public List<QuestionBean<Q>> getQuestion() {
        return question;
    }

    public void setQuestion(List<QuestionBean<Q>> question) {
        this.question = question;
    }


    /**
     * One question, usable as a list item: getItemType returns the type field, which a multi-item
     * adapter from the imported library reads to choose the row layout. M is the content type
     * passed on to detail.
     */
    public static class QuestionBean<M> implements Serializable, MultiItemEntity {
            /**
             * selected and check are two independent flags, each false until set.
             */
            private boolean selected;
        private int type;
        @Override
        public int getItemType() {
            return this.type;
        }
        private boolean check;

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }

        /**
         * The only constructor takes the item type, so each instance is created with a type chosen
         * up front.
         */
        public QuestionBean(int type) {
            this.type = type;
        }


        /**
         * Overrides the constructor's type; getItemType reports the new value from then on.
         */
        public void setType(int type) {
            this.type = type;
        }
        //  听力题的音频时长
        private String audio_seconds;
        //  听力题的音频地址
        private String audio;
        //  听力题的音频时间
        private String audiotime;
        //  CC视频id
        private String ccid;

        /**
         * Reads isCommend, which stays false until setCommend is called.
         */
        public boolean isCommend() {
            return isCommend;
        }

        public void setCommend(boolean commend) {
            isCommend = commend;
        }

        private boolean isCommend;

        public String getPaper_display() {
            return paper_display;
        }

        public void setPaper_display(String paper_display) {
            this.paper_display = paper_display;
        }

        /**
         * constitute_position and layout_position are plain ints that default to 0, so an unset
         * position cannot be told apart from position 0.
         */
        public int getConstitute_position() {
            return constitute_position;
        }

        public void setConstitute_position(int constitute_position) {
            this.constitute_position = constitute_position;
        }

        public int getLayout_position() {
            return layout_position;
        }

        public void setLayout_position(int layout_position) {
            this.layout_position = layout_position;
        }

            private String paper_display;
            private int constitute_position;
            private int layout_position;

        public String getQuestion_type() {
            return question_type;
        }

        public void setQuestion_type(String question_type) {
            this.question_type = question_type;
        }

        /**
         * make_number and right_number are kept as strings; code that compares or sums them has to
         * parse them and handle null or non-numeric text.
         */
        public String getMake_number() {
            return make_number;
        }

        public void setMake_number(String make_number) {
            this.make_number = make_number;
        }

        public String getRight_number() {
            return right_number;
        }

        public void setRight_number(String right_number) {
            this.right_number = right_number;
        }

        private String question_type;
        private String make_number;
        private String right_number;

        public String getPaper_analyze() {
            return paper_analyze;
        }

        public void setPaper_analyze(String paper_analyze) {
            this.paper_analyze = paper_analyze;
        }

        //试卷解析
            private String paper_analyze;


        //知识点
        private List<PointBean> tag1;
        /**
         * tag2 holds DegreeBean entries, which have the same three fields as the PointBean entries
         * in tag1 but are a separate type, so the two lists cannot be swapped.
         */
        private List<DegreeBean> tag2;

        public List<PointBean> getTag1() {
            return tag1;
        }

        public void setTag1(List<PointBean> tag1) {
            this.tag1 = tag1;
        }

        public List<DegreeBean> getTag2() {
            return tag2;
        }

        public void setTag2(List<DegreeBean> tag2) {
            this.tag2 = tag2;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        /**
         * audio_seconds and audiotime are both strings; nothing here converts them to numbers or
         * checks that they agree.
         */
        public String getAudio_seconds() {
            return audio_seconds;
        }

        public void setAudio_seconds(String audio_seconds) {
            this.audio_seconds = audio_seconds;
        }

        public String getAudio() {
            return audio;
        }

        public void setAudio(String audio) {
            this.audio = audio;
        }

        public String getAudiotime() {
            return audiotime;
        }

        public void setAudiotime(String audiotime) {
            this.audiotime = audiotime;
        }

        public String getCcid() {
            return ccid;
        }

        public void setCcid(String ccid) {
            this.ccid = ccid;
        }

        //如果是大题，小题的进度
        private String wid;

        public String getWid() {
            return wid;
        }

        public void setWid(String wid) {
            this.wid = wid;
        }

        //  大题ID
        private String qsid;
        // 章节 id
        private String sectionid;
        // 试题类型
        private String qinfo;
        //标题类型
        private String titletype;
        // 标题内容
        private String qstitle;
        //标题图片的尺寸
        private String qstitlesize;
        //副标题类型
        private String vicetype;
        // 标题副内容
        private String qsvicetitle;
        //副标题图片的尺寸
        private String qsvicetitlesize;
        // 试题名称
        private String qnum;
        //  试题难度系数
        private String qlevel;
        //  父id
        private String qpid;
        //  所在章节id
        private String qrid;
        //  状态
        private String qstatus;
        //  创建时间
        private String crtime;
        //  组合形式
        private String godf;
        /**
         * Typed with M, so content read through this field keeps the question's type parameter.
         */
        private DetailBean<M> detail;
        /**
         * Child questions use the raw QuestionBean type, so their detail content comes back
         * untyped; each child may hold its own childqs, forming a tree.
         */
        private List<QuestionBean> childqs;

        /**
         * qsid, qpid and qrid are ids held as strings, so equality checks on them must use equals,
         * not ==.
         */
        public String getQsid() {
            return qsid;
        }

        public void setQsid(String qsid) {
            this.qsid = qsid;
        }

        public String getSectionid() {
            return sectionid;
        }

        public void setSectionid(String sectionid) {
            this.sectionid = sectionid;
        }

        public String getQinfo() {
            return qinfo;
        }

        public void setQinfo(String qinfo) {
            this.qinfo = qinfo;
        }

        public String getTitletype() {
            return titletype;
        }

        public void setTitletype(String titletype) {
            this.titletype = titletype;
        }

        public String getQstitle() {
            return qstitle;
        }

        public void setQstitle(String qstitle) {
            this.qstitle = qstitle;
        }

        public String getQstitlesize() {
            return qstitlesize;
        }

        public void setQstitlesize(String qstitlesize) {
            this.qstitlesize = qstitlesize;
        }

        public String getVicetype() {
            return vicetype;
        }

        public void setVicetype(String vicetype) {
            this.vicetype = vicetype;
        }

        public String getQsvicetitle() {
            return qsvicetitle;
        }

        public void setQsvicetitle(String qsvicetitle) {
            this.qsvicetitle = qsvicetitle;
        }

        public String getQsvicetitlesize() {
            return qsvicetitlesize;
        }

        public void setQsvicetitlesize(String qsvicetitlesize) {
            this.qsvicetitlesize = qsvicetitlesize;
        }

        public String getQnum() {
            return qnum;
        }

        public void setQnum(String qnum) {
            this.qnum = qnum;
        }

        public String getQlevel() {
            return qlevel;
        }

        public void setQlevel(String qlevel) {
            this.qlevel = qlevel;
        }

        public String getQpid() {
            return qpid;
        }

        public void setQpid(String qpid) {
            this.qpid = qpid;
        }

        public String getQrid() {
            return qrid;
        }

        public void setQrid(String qrid) {
            this.qrid = qrid;
        }

        public String getQstatus() {
            return qstatus;
        }

        public void setQstatus(String qstatus) {
            this.qstatus = qstatus;
        }

        public String getCrtime() {
            return crtime;
        }

        public void setCrtime(String crtime) {
            this.crtime = crtime;
        }

        public String getGodf() {
            return godf;
        }

        public void setGodf(String godf) {
            this.godf = godf;
        }

        /**
         * Returns the raw DetailBean, so getQscons on the result yields Object and callers cast.
         */
        public DetailBean getDetail() {
            return detail;
        }

        public void setDetail(DetailBean detail) {

            this.detail = detail;

        }

        /**
         * Returns the stored list itself, or null if none was set.
         */
        public List<QuestionBean> getChildqs() {
            return childqs;
        }

        public void setChildqs(List<QuestionBean> childqs) {
            this.childqs = childqs;
        }

        /**
         * Detail record of a question; T is the type of qscons, the only field that depends on it,
         * and it must be serializable at runtime like everything else stored here.
         */
        public static class DetailBean<T> implements Serializable {
            private String analyze;
            private String qsid;
            private String qtid;
            private T qscons;
            private String qsdtid;
            //解析类型
            private String analyzetype;
            //解析尺寸
            private String analyzesize;
            //是否是主观题
            private String subjective;
            private String tpname;
            private String tpval;

            /**
             * Returns the stored list itself; it is null until setWords is called.
             */
            public List<String> getWords() {
                return words;
            }

            public void setWords(List<String> words) {
                this.words = words;
            }

            private List<String> words;

            public String getShowopt() {
                return showopt;
            }

            public void setShowopt(String showopt) {
                this.showopt = showopt;
            }

            private String showopt;

            public String getAnalyzetype() {
                return analyzetype;
            }

            public void setAnalyzetype(String analyzetype) {
                this.analyzetype = analyzetype;
            }

            public String getAnalyzesize() {
                return analyzesize;
            }

            public void setAnalyzesize(String analyzesize) {
                this.analyzesize = analyzesize;
            }

            public String getQsdtid() {
                return qsdtid;
            }

            public void setQsdtid(String qsdtid) {
                this.qsdtid = qsdtid;
            }

            public String getQsid() {
                return qsid;
            }

            public void setQsid(String qsid) {
                this.qsid = qsid;
            }

            public String getQtid() {
                return qtid;
            }

            public void setQtid(String qtid) {
                this.qtid = qtid;
            }

            /**
             * Returns qscons typed as T; when reached through the raw DetailBean from getDetail,
             * it arrives as Object.
             */
            public T getQscons() {
                return qscons;
            }

            public void setQscons(T qscons) {
                this.qscons = qscons;
            }

            public String getAnalyze() {
                return analyze;
            }

            public void setAnalyze(String analyze) {
                this.analyze = analyze;
            }

            /**
             * subjective is a string flag; its accepted values are not checked here.
             */
            public String getSubjective() {
                return subjective;
            }

            public void setSubjective(String subjective) {
                this.subjective = subjective;
            }

            public String getTpname() {
                return tpname;
            }

            public void setTpname(String tpname) {
                this.tpname = tpname;
            }

            public String getTpval() {
                return tpval;
            }

            public void setTpval(String tpval) {
                this.tpval = tpval;
            }
        }

        /**
         * Knowledge-point tag stored in tag1; all three values are strings, including tag_level.
         */
        public static class PointBean implements Serializable {
            private String tag_name;
            private String tag_id;
            private String tag_level;

            public String getTag_name() {
                return tag_name;
            }

            public void setTag_name(String tag_name) {
                this.tag_name = tag_name;
            }

            public String getTag_id() {
                return tag_id;
            }

            public void setTag_id(String tag_id) {
                this.tag_id = tag_id;
            }

            public String getTag_level() {
                return tag_level;
            }

            public void setTag_level(String tag_level) {
                this.tag_level = tag_level;
            }
        }

        /**
         * Tag stored in tag2, with the same fields as PointBean but kept as its own Serializable
         * type.
         */
        public static class DegreeBean implements Serializable {
            private String tag_name;
            private String tag_id;
            private String tag_level;

            public String getTag_name() {
                return tag_name;
            }

            public void setTag_name(String tag_name) {
                this.tag_name = tag_name;
            }

            public String getTag_id() {
                return tag_id;
            }

            public void setTag_id(String tag_id) {
                this.tag_id = tag_id;
            }

            public String getTag_level() {
                return tag_level;
            }

            public void setTag_level(String tag_level) {
                this.tag_level = tag_level;
            }
        }
    }
}
