package com.belvitro.homework.work.primary;

import java.io.Serializable;
import java.util.List;

/**
 * The parts of an answer record (AnswerThreeBean) that do not depend on its answer type.
 */
public class AnswerThreeBase implements Serializable {
    private String pid;
    // 小题id
    private String qid;
    // 图片
    private List<String> img;
    // 作答是否正确
    private String isright;
    //是否提交过
    private String iscommit;
    // 题的类型
    private String type;

    //试题级别
    private String qlevel;
    /**
     * Kept apart from type; the two are read and written independently.
     */
    private String answer_type;

    public String getAnswer_type() {
        return answer_type;
    }

    public void setAnswer_type(String answer_type) {
        this.answer_type = answer_type;
    }

    private List<String> word;

    public List<String> getWord() {
        return word;
    }

    public void setWord(List<String> word) {
        this.word = word;
    }

    public String getIscommit() {
        return iscommit;
    }

    public void setIscommit(String iscommit) {
        this.iscommit = iscommit;
    }

    public List<String> getDetail() {
        return detail;
    }

    public void setDetail(List<String> detail) {
        this.detail = detail;
    }

    /**
     * Declared after its accessors; field order has no effect.
     */
    private List<String> detail;

    public String getQid() {
        return qid;
    }

    public void setQid(String qid) {
        this.qid = qid;
    }

    public String getQlevel() {
        return qlevel;
    }

    public void setQlevel(String qlevel) {
        this.qlevel = qlevel;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getIsright() {
        return isright;
    }

    public void setIsright(String isright) {
        this.isright = isright;
    }

    public List<String> getImg() {
        return img;
    }

    public void setImg(List<String> img) {
        this.img = img;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
