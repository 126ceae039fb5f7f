/*
 * Three unread counts stored as Strings. A count missing from the answer reads as null, so a
 * caller must parse each count and check it.
 */
package com.belvitro.chinesestudy.my.mymessage.questionmessage;

/**
 * Unread counts of system, teacher and parent messages (/api/teacher/noticeList).
 */
public class QuestionMessage {

    private String sysMesCount;
    private String tecMesCount;
    private String parMesCount;

    public String getSysMesCount() {
        return sysMesCount;
    }

    public String getTecMesCount() {
        return tecMesCount;
    }

    public String getParMesCount() {
        return parMesCount;
    }

}
