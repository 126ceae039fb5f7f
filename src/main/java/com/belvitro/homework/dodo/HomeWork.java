/*
 * Holds one homework or exercise session and its questions, grouped into three question kinds plus
 * a rank list. The whole object can cross Android component boundaries either by Java
 * serialization or through a Parcel. Writing to a Parcel puts the session's scalar fields first
 * and then the three question lists, and each list element is written by its own bean's
 * writeToParcel. Reading walks the same sequence back through each bean's CREATOR. Each question
 * bean carries its own user answer and finish flag, so progress travels with the object. The rank
 * list is serialized by Java serialization but is not written to the Parcel.
 */
package com.belvitro.homework.dodo;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

/**
 * 做题类
 *
 */
public class HomeWork implements Serializable, Parcelable {

    /**
     * Session-level values; every field from here through panduan is written to and read from the
     * Parcel in exactly the order it is declared.
     */
    private String us_id;
    private String us_uid;
    private String us_seid;
    private String us_lastqnum;
    private int us_time;
    private String us_status;
    private String uanswer;
    /**
     * Carried as a plain int next to the lists; nothing in this class computes it from or checks
     * it against the list sizes.
     */
    private int count;
    private List<LianxianBean> lianxian;
    private List<ChoiceBean> choice;
    private List<PanduanBean> panduan;
    /**
     * Not part of writeToParcel or the Parcel constructor, so a HomeWork rebuilt through CREATOR
     * has this field null; only Java serialization or setRankinfo fills it.
     */
    private List<RankinfoBean> rankinfo;// 排行榜用户集合


    /**
     * Leaves every field at its Java default, with null lists and zero ints, until setters fill
     * it; the lists are not created empty here, so callers must handle null.
     */
    public HomeWork() {

    }


    /**
     * Must read in exactly the order writeToParcel writes, because a Parcel holds values without
     * names; adding or moving a field on one side only shifts every later read into the wrong
     * field. A list written as null comes back as null rather than as an empty list, because
     * writeTypedList marks a null list and createTypedArrayList returns null for that mark.
     */
    protected HomeWork(Parcel in) {
        us_id = in.readString();
        us_uid = in.readString();
        us_seid = in.readString();
        us_lastqnum = in.readString();
        us_time = in.readInt();
        us_status = in.readString();
        uanswer = in.readString();
        count = in.readInt();
        // Each element is rebuilt through LianxianBean.CREATOR, so that bean's own read order must
        // also match its writes, or every later list in this Parcel is misread.
        lianxian = in.createTypedArrayList(LianxianBean.CREATOR);
        choice = in.createTypedArrayList(ChoiceBean.CREATOR);
        panduan = in.createTypedArrayList(PanduanBean.CREATOR);
    }


    /**
     * Writes the eight scalar fields and then the three question lists; flags is ignored here, and
     * writeTypedList hands each list element to its own writeToParcel.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(us_id);
        dest.writeString(us_uid);
        dest.writeString(us_seid);
        dest.writeString(us_lastqnum);
        dest.writeInt(us_time);
        dest.writeString(us_status);
        dest.writeString(uanswer);
        dest.writeInt(count);
        dest.writeTypedList(lianxian);
        dest.writeTypedList(choice);
        dest.writeTypedList(panduan);
    }

    /**
     * None of these objects holds a file descriptor, so 0 is returned as the content flags.
     */
    @Override
    public int describeContents() {
        return 0;
    }


    /**
     * The platform looks up this static field by name to rebuild a HomeWork from a Parcel, for
     * example one passed as an Intent extra; newArray only allocates an array of the given size
     * filled with null.
     */
    public static final Creator<HomeWork> CREATOR = new Creator<HomeWork>() {
        @Override
        public HomeWork createFromParcel(Parcel in) {
            return new HomeWork(in);
        }

        @Override
        public HomeWork[] newArray(int size) {
            return new HomeWork[size];
        }
    };

    public String getUs_id() {
        return us_id;
    }

    public void setUs_id(String us_id) {
        this.us_id = us_id;
    }

    public String getUs_uid() {
        return us_uid;
    }

    public void setUs_uid(String us_uid) {
        this.us_uid = us_uid;
    }

    public String getUs_seid() {
        return us_seid;
    }

    public void setUs_seid(String us_seid) {
        this.us_seid = us_seid;
    }

    public int getUs_time() {
        return us_time;
    }

    public void setUs_time(int us_time) {
        this.us_time = us_time;
    }

    public String getUs_status() {
        return us_status;
    }

    public void setUs_status(String us_status) {
        this.us_status = us_status;
    }

    public String getUanswer() {
        return uanswer;
    }

    public void setUanswer(String uanswer) {
        this.uanswer = uanswer;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * Returns the stored list itself, not a copy, so an edit a caller makes, such as setting a
     * user answer on an element, shows up in this HomeWork and in its next Parcel write.
     */
    public List<LianxianBean> getLianxian() {
        return lianxian;
    }

    /**
     * Stores the caller's list reference as given; later changes the caller makes to that list are
     * seen here too.
     */
    public void setLianxian(List<LianxianBean> lianxian) {
        this.lianxian = lianxian;
    }

    public List<ChoiceBean> getChoice() {
        return choice;
    }

    public void setChoice(List<ChoiceBean> choice) {
        this.choice = choice;
    }

    public List<PanduanBean> getPanduan() {
        return panduan;
    }

    public void setPanduan(List<PanduanBean> panduan) {
        this.panduan = panduan;
    }

    public List<RankinfoBean> getRankinfo() {
        return rankinfo;
    }

    public void setRankinfo(List<RankinfoBean> rankinfo) {
        this.rankinfo = rankinfo;
    }

    /**
     * Reads and writes us_lastqnum, although the accessor names spell it us_lastqunum; callers
     * must use these method names.
     */
    public String getUs_lastqunum() {
        return us_lastqnum;
    }

    public void setUs_lastqunum(String us_lastqnum) {
        this.us_lastqnum = us_lastqnum;
    }

    // 做题的类型
    public class WorkType {
        /**
         * WorkType is an inner, non-static class, but these are compile-time constants, so code
         * reads them as HomeWork.WorkType.TEST without creating any instance.
         */
        public static final int TEST = 0; // 测试
        public static final int ERROR_LIST = 1; // 错题巩固
        public static final int HOMEWORK = 2; // 课程
        public static final int ANALYZE = 3; // 解析
        public static final int PRACTICE = 4; //练习
    }

    /**
     * 连线题
     */
    public static class LianxianBean implements Parcelable, Serializable {
        private int qs_id;
        private int z_id;
        private int jc_id;
        private int e_id;
        private int lesson_id;
        private String difficulty;
        private String qtitle;
        private String analyze;
        private int q_num;
        private String qtype;
        private int qstatus;
        private String kxid; // 知识点id
        private String isex;
        /**
         * Rows of strings held as nested lists; this field is neither written to nor read from the
         * Parcel, so it is null after a Parcel round trip, while Java serialization keeps it.
         */
        private List<List<String>> qcontent;// 题目部分
        private List<String> answer;// 答案部分
        private List<String> us_answer;
        private boolean finishStatus;
        private String vurl;
        private List<String> qContentQuestion;// 连线题专用
        private List<String> qContentAnser;// 连线题专用


        /**
         * Read order differs from field declaration order: vurl comes right after isex, then the
         * four string lists answer, us_answer, qContentQuestion and qContentAnser, then the finish
         * flag. writeToParcel uses the same sequence, and the two must change together.
         */
        protected LianxianBean(Parcel in) {
            qs_id = in.readInt();
            z_id = in.readInt();
            jc_id = in.readInt();
            e_id = in.readInt();
            lesson_id = in.readInt();
            difficulty = in.readString();
            qtitle = in.readString();
            analyze = in.readString();
            q_num = in.readInt();
            qtype = in.readString();
            qstatus = in.readInt();
            kxid = in.readString();
            isex = in.readString();
            vurl = in.readString();
            // createStringArrayList returns null when the writer passed a null list, so a missing
            // answer list stays null rather than becoming empty.
            answer = in.createStringArrayList();
            us_answer = in.createStringArrayList();
            qContentQuestion = in.createStringArrayList();
            qContentAnser = in.createStringArrayList();
            // Booleans travel as one byte, 1 for true and 0 for false; any non-zero byte reads
            // back as true.
            finishStatus = in.readByte() != 0;
        }


        /**
         * Writes 19 of the 20 fields; only qcontent is left out, so code that needs it after a
         * Parcel transfer must rebuild it from other data.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(qs_id);
            dest.writeInt(z_id);
            dest.writeInt(jc_id);
            dest.writeInt(e_id);
            dest.writeInt(lesson_id);
            dest.writeString(difficulty);
            dest.writeString(qtitle);
            dest.writeString(analyze);
            dest.writeInt(q_num);
            dest.writeString(qtype);
            dest.writeInt(qstatus);
            dest.writeString(kxid);
            dest.writeString(isex);
            dest.writeString(vurl);
            dest.writeStringList(answer);
            dest.writeStringList(us_answer);
            dest.writeStringList(qContentQuestion);
            dest.writeStringList(qContentAnser);
            dest.writeByte((byte) (finishStatus ? 1 : 0));
        }

        @Override
        public int describeContents() {
            return 0;
        }


        /**
         * HomeWork's Parcel constructor uses this through createTypedArrayList to rebuild each
         * element of the lianxian list.
         */
        public static final Creator<LianxianBean> CREATOR = new Creator<LianxianBean>() {
            @Override
            public LianxianBean createFromParcel(Parcel in) {
                return new LianxianBean(in);
            }

            @Override
            public LianxianBean[] newArray(int size) {
                return new LianxianBean[size];
            }
        };


        public List<String> getqContentAnser() {
            return qContentAnser;
        }

        public void setqContentAnser(List<String> qContentAnser) {
            this.qContentAnser = qContentAnser;
        }

        public List<String> getqContentQuestion() {
            return qContentQuestion;
        }

        public void setqContentQuestion(List<String> qContentQuestion) {
            this.qContentQuestion = qContentQuestion;
        }

        public int getQs_id() {
            return qs_id;
        }

        public void setQs_id(int qs_id) {
            this.qs_id = qs_id;
        }

        public int getZ_id() {
            return z_id;
        }

        public void setZ_id(int z_id) {
            this.z_id = z_id;
        }

        public int getJc_id() {
            return jc_id;
        }

        public void setJc_id(int jc_id) {
            this.jc_id = jc_id;
        }

        public int getE_id() {
            return e_id;
        }

        public void setE_id(int e_id) {
            this.e_id = e_id;
        }

        public int getLesson_id() {
            return lesson_id;
        }

        public void setLesson_id(int lesson_id) {
            this.lesson_id = lesson_id;
        }

        public String getDifficulty() {
            return difficulty;
        }

        public void setDifficulty(String difficulty) {
            this.difficulty = difficulty;
        }

        public String getQtitle() {
            return qtitle;
        }

        public void setQtitle(String qtitle) {
            this.qtitle = qtitle;
        }

        public String getAnalyze() {
            return analyze;
        }

        public void setAnalyze(String analyze) {
            this.analyze = analyze;
        }

        public int getQ_num() {
            return q_num;
        }

        public void setQ_num(int q_num) {
            this.q_num = q_num;
        }

        public String getQtype() {
            return qtype;
        }

        public void setQtype(String qtype) {
            this.qtype = qtype;
        }

        public int getQstatus() {
            return qstatus;
        }

        public void setQstatus(int qstatus) {
            this.qstatus = qstatus;
        }

        /**
         * Declared to return Object although the field is a String, so a caller needs a cast or
         * toString() to use it as text.
         */
        public Object getKxid() {
            return kxid;
        }

        public void setKxid(String kxid) {
            this.kxid = kxid;
        }

        public String getIsex() {
            return isex;
        }

        public void setIsex(String isex) {
            this.isex = isex;
        }

        public List<List<String>> getQcontent() {
            return qcontent;
        }

        public void setQcontent(List<List<String>> qcontent) {
            this.qcontent = qcontent;
        }

        public List<String> getAnswer() {
            return answer;
        }

        public void setAnswer(List<String> answer) {
            this.answer = answer;
        }

        public List<String> getUs_answer() {
            return us_answer;
        }

        public void setUs_answer(List<String> us_answer) {
            this.us_answer = us_answer;
        }

        /**
         * Per-question finished flag; it is carried by both Java serialization and the Parcel, as
         * the last byte of this bean's Parcel data.
         */
        public boolean isFinishStatus() {
            return finishStatus;
        }

        public void setFinishStatus(boolean finishStatus) {
            this.finishStatus = finishStatus;
        }

        public String getVurl() {
            return vurl;
        }

        public void setVurl(String vurl) {
            this.vurl = vurl;
        }
    }


    /**
     * 选择题
     */
    public static class ChoiceBean implements Parcelable, Serializable {
        /**
         * Unlike the other two question kinds, difficulty and kxid are ints here, and both answer
         * and us_answer are single strings rather than lists.
         */
        private int qs_id;
        private int z_id;
        private int jc_id;
        private int e_id;
        private int lesson_id;
        private int difficulty;
        private String qtitle;
        private String answer;
        private String analyze;
        private int q_num;
        private String qtype;
        private int qstatus;
        private int kxid;// 知识点id
        private String isex;
        /**
         * A flat list of strings; unlike LianxianBean.qcontent, this one is written to the Parcel
         * and survives a round trip.
         */
        private List<String> qcontent;
        private String us_answer;
        private boolean finishStatus;
        private String vurl;


        /**
         * After the shared ids and text fields, this reads vurl, then us_answer, then qcontent,
         * and the finish byte last; writeToParcel must keep the same order.
         */
        protected ChoiceBean(Parcel in) {
            qs_id = in.readInt();
            z_id = in.readInt();
            jc_id = in.readInt();
            e_id = in.readInt();
            lesson_id = in.readInt();
            difficulty = in.readInt();
            qtitle = in.readString();
            answer = in.readString();
            analyze = in.readString();
            q_num = in.readInt();
            qtype = in.readString();
            qstatus = in.readInt();
            kxid = in.readInt();
            isex = in.readString();
            vurl = in.readString();
            us_answer = in.readString();
            qcontent = in.createStringArrayList();
            finishStatus = in.readByte() != 0;
        }


        /**
         * Writes all 18 fields, so a Parcel round trip restores the whole bean, including the
         * user's answer and finish flag.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(qs_id);
            dest.writeInt(z_id);
            dest.writeInt(jc_id);
            dest.writeInt(e_id);
            dest.writeInt(lesson_id);
            dest.writeInt(difficulty);
            dest.writeString(qtitle);
            dest.writeString(answer);
            dest.writeString(analyze);
            dest.writeInt(q_num);
            dest.writeString(qtype);
            dest.writeInt(qstatus);
            dest.writeInt(kxid);
            dest.writeString(isex);
            dest.writeString(vurl);
            dest.writeString(us_answer);
            dest.writeStringList(qcontent);
            // Stored as 1 or 0; the constructor treats any non-zero byte as true.
            dest.writeByte((byte) (finishStatus ? 1 : 0));
        }

        @Override
        public int describeContents() {
            return 0;
        }


        /**
         * HomeWork's Parcel constructor uses this to rebuild each element of the choice list.
         */
        public static final Creator<ChoiceBean> CREATOR = new Creator<ChoiceBean>() {
            @Override
            public ChoiceBean createFromParcel(Parcel in) {
                return new ChoiceBean(in);
            }

            @Override
            public ChoiceBean[] newArray(int size) {
                return new ChoiceBean[size];
            }
        };

        public boolean isFinishStatus() {
            return finishStatus;
        }

        public void setFinishStatus(boolean finishStatus) {
            this.finishStatus = finishStatus;
        }

        public int getQs_id() {
            return qs_id;
        }

        public void setQs_id(int qs_id) {
            this.qs_id = qs_id;
        }

        public int getZ_id() {
            return z_id;
        }

        public void setZ_id(int z_id) {
            this.z_id = z_id;
        }

        public int getJc_id() {
            return jc_id;
        }

        public void setJc_id(int jc_id) {
            this.jc_id = jc_id;
        }

        public int getE_id() {
            return e_id;
        }

        public void setE_id(int e_id) {
            this.e_id = e_id;
        }

        public int getLesson_id() {
            return lesson_id;
        }

        public void setLesson_id(int lesson_id) {
            this.lesson_id = lesson_id;
        }

        public int getDifficulty() {
            return difficulty;
        }

        public void setDifficulty(int difficulty) {
            this.difficulty = difficulty;
        }

        public String getQtitle() {
            return qtitle;
        }

        public void setQtitle(String qtitle) {
            this.qtitle = qtitle;
        }

        public String getAnswer() {
            return answer;
        }

        public void setAnswer(String answer) {
            this.answer = answer;
        }

        public String getAnalyze() {
            return analyze;
        }

        public void setAnalyze(String analyze) {
            this.analyze = analyze;
        }

        public int getQ_num() {
            return q_num;
        }

        public void setQ_num(int q_num) {
            this.q_num = q_num;
        }

        public String getQtype() {
            return qtype;
        }

        public void setQtype(String qtype) {
            this.qtype = qtype;
        }

        public int getQstatus() {
            return qstatus;
        }

        public void setQstatus(int qstatus) {
            this.qstatus = qstatus;
        }

        public int getKxid() {
            return kxid;
        }

        public void setKxid(int kxid) {
            this.kxid = kxid;
        }

        public String getIsex() {
            return isex;
        }

        public void setIsex(String isex) {
            this.isex = isex;
        }

        public String getUs_answer() {
            return us_answer;
        }

        public void setUs_answer(String us_answer) {
            this.us_answer = us_answer;
        }

        public List<String> getQcontent() {
            return qcontent;
        }

        public void setQcontent(List<String> qcontent) {
            this.qcontent = qcontent;
        }

        public String getVurl() {
            return vurl;
        }

        public void setVurl(String vurl) {
            this.vurl = vurl;
        }
    }

    /**
     * 判断题
     */
    public static class PanduanBean implements Parcelable, Serializable {
        /**
         * Every field, including qcontent held as a single string, is written to the Parcel, so a
         * round trip restores the whole bean.
         */
        private int qs_id;
        private int z_id;
        private int jc_id;
        private int e_id;
        private int lesson_id;
        /**
         * Difficulty and kxid are strings here, matching LianxianBean and not ChoiceBean, where
         * both are ints.
         */
        private String difficulty;
        private String qtitle;
        private String qcontent;
        private String answer;
        private String analyze;
        private int q_num;
        private String qtype;
        private int qstatus;
        private String kxid;
        private String isex;
        private String us_answer;
        private boolean finishStatus;
        private String vurl;

        /**
         * After the shared ids, this reads difficulty, qtitle, qcontent, answer and analyze, then
         * q_num, qtype, qstatus, kxid and isex, then vurl, us_answer and the finish byte last;
         * writeToParcel mirrors this order exactly.
         */
        protected PanduanBean(Parcel in) {
            qs_id = in.readInt();
            z_id = in.readInt();
            jc_id = in.readInt();
            e_id = in.readInt();
            lesson_id = in.readInt();
            difficulty = in.readString();
            qtitle = in.readString();
            qcontent = in.readString();
            answer = in.readString();
            analyze = in.readString();
            q_num = in.readInt();
            qtype = in.readString();
            qstatus = in.readInt();
            kxid = in.readString();
            isex = in.readString();
            vurl = in.readString();
            us_answer = in.readString();
            finishStatus = in.readByte() != 0;
        }

        /**
         * Writes all 18 fields, one call each, in the same order the Parcel constructor reads
         * them.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(qs_id);
            dest.writeInt(z_id);
            dest.writeInt(jc_id);
            dest.writeInt(e_id);
            dest.writeInt(lesson_id);
            dest.writeString(difficulty);
            dest.writeString(qtitle);
            dest.writeString(qcontent);
            dest.writeString(answer);
            dest.writeString(analyze);
            dest.writeInt(q_num);
            dest.writeString(qtype);
            dest.writeInt(qstatus);
            dest.writeString(kxid);
            dest.writeString(isex);
            dest.writeString(vurl);
            dest.writeString(us_answer);
            dest.writeByte((byte) (finishStatus ? 1 : 0));
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * HomeWork's Parcel constructor uses this to rebuild each element of the panduan list.
         */
        public static final Creator<PanduanBean> CREATOR = new Creator<PanduanBean>() {
            @Override
            public PanduanBean createFromParcel(Parcel in) {
                return new PanduanBean(in);
            }

            @Override
            public PanduanBean[] newArray(int size) {
                return new PanduanBean[size];
            }
        };

        public boolean isFinishStatus() {
            return finishStatus;
        }

        public void setFinishStatus(boolean finishStatus) {
            this.finishStatus = finishStatus;
        }

        public int getQs_id() {
            return qs_id;
        }

        public void setQs_id(int qs_id) {
            this.qs_id = qs_id;
        }

        public int getZ_id() {
            return z_id;
        }

        public void setZ_id(int z_id) {
            this.z_id = z_id;
        }

        public int getJc_id() {
            return jc_id;
        }

        public void setJc_id(int jc_id) {
            this.jc_id = jc_id;
        }

        public int getE_id() {
            return e_id;
        }

        public void setE_id(int e_id) {
            this.e_id = e_id;
        }

        public int getLesson_id() {
            return lesson_id;
        }

        public void setLesson_id(int lesson_id) {
            this.lesson_id = lesson_id;
        }

        public String getDifficulty() {
            return difficulty;
        }

        public void setDifficulty(String difficulty) {
            this.difficulty = difficulty;
        }

        public String getQtitle() {
            return qtitle;
        }

        public void setQtitle(String qtitle) {
            this.qtitle = qtitle;
        }

        public String getQcontent() {
            return qcontent;
        }

        public void setQcontent(String qcontent) {
            this.qcontent = qcontent;
        }

        public String getAnswer() {
            return answer;
        }

        public void setAnswer(String answer) {
            this.answer = answer;
        }

        public String getAnalyze() {
            return analyze;
        }

        public void setAnalyze(String analyze) {
            this.analyze = analyze;
        }

        public int getQ_num() {
            return q_num;
        }

        public void setQ_num(int q_num) {
            this.q_num = q_num;
        }

        public String getQtype() {
            return qtype;
        }

        public void setQtype(String qtype) {
            this.qtype = qtype;
        }

        public int getQstatus() {
            return qstatus;
        }

        public void setQstatus(int qstatus) {
            this.qstatus = qstatus;
        }

        public String getKxid() {
            return kxid;
        }

        public void setKxid(String kxid) {
            this.kxid = kxid;
        }

        public String getIsex() {
            return isex;
        }

        public void setIsex(String isex) {
            this.isex = isex;
        }

        /**
         * A single string for the user's answer, in contrast to LianxianBean, which keeps a list;
         * it is parceled just before the finish flag.
         */
        public String getUs_answer() {
            return us_answer;
        }

        public void setUs_answer(String us_answer) {
            this.us_answer = us_answer;
        }

        public String getVurl() {
            return vurl;
        }

        public void setVurl(String vurl) {
            this.vurl = vurl;
        }
    }

    /**
     * 排行榜用户
     */
    public static class RankinfoBean implements Serializable {
        /**
         * Implements only Serializable, not Parcelable, and HomeWork's Parcel code does not carry
         * the rankinfo list.
         */
        private String u_headerimg;
        private String u_id;

        public String getU_headerimg() {
            return u_headerimg;
        }

        public void setU_headerimg(String u_headerimg) {
            this.u_headerimg = u_headerimg;
        }

        public String getU_id() {
            return u_id;
        }

        public void setU_id(String u_id) {
            this.u_id = u_id;
        }

        public String getU_realname() {
            return u_realname;
        }

        public void setU_realname(String u_realname) {
            this.u_realname = u_realname;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        /**
         * Rank is an int while score is held as text, so any numeric use of score needs parsing
         * first.
         */
        public int getRank() {
            return rank;
        }

        public void setRank(int rank) {
            this.rank = rank;
        }

        /**
         * These fields are declared after their accessors; where they sit has no effect in Java,
         * and all five are kept by Java serialization.
         */
        private String u_realname;
        private String score;
        private int rank;
    }
}
