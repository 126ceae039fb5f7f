/*
 * One preview entry in the other-work response. The activity shows se_name and reads status and
 * se_type to choose the row state and the target screen. When navigating it passes se_id, se_name
 * and un_name on.
 */
package com.belvitro.homework.homeworkbig.otherwork;

public class OtherYu {

    private String se_id;
    private String se_name;
    private String se_num;
    private String un_id;
    private String un_name;
    private String un_num;
    /**
     * Compared with "1" in the activity: "1" shows the row as not yet previewed, and any other
     * value, null included, shows it as completed.
     */
    private String status;
    /**
     * Value "2" opens the /explain3/park/chinesepark route; any other value opens the explain
     * screen, which also needs the unit list.
     */
    private String se_type;

    public String getSe_id() {
        return se_id;
    }

    public void setSe_id(String se_id) {
        this.se_id = se_id;
    }

    public String getSe_name() {
        return se_name;
    }

    public void setSe_name(String se_name) {
        this.se_name = se_name;
    }

    public String getSe_num() {
        return se_num;
    }

    public void setSe_num(String se_num) {
        this.se_num = se_num;
    }

    public String getUn_id() {
        return un_id;
    }

    public void setUn_id(String un_id) {
        this.un_id = un_id;
    }

    public String getUn_name() {
        return un_name;
    }

    public void setUn_name(String un_name) {
        this.un_name = un_name;
    }

    public String getUn_num() {
        return un_num;
    }

    public void setUn_num(String un_num) {
        this.un_num = un_num;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getSe_type() {
        return se_type;
    }

    public void setSe_type(String se_type) {
        this.se_type = se_type;
    }
}
