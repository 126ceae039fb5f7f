/*
 * Holds one dictation level's result as plain get/set properties. It stores counts of characters
 * written right, wrong and left blank, and the total. The percent and reward amount are kept as
 * strings. It also holds the next level to offer and the per-character answer lists.
 * DictationResultActivity reads the counts and strings to build its header, star image and reward
 * dialog, and hands each of the three WriteAnswerBean lists to its own DictationResultAdapter.
 * Nothing here validates or derives values, so each field keeps whatever was set, defaulting to
 * null, 0 or false.
 */
package com.belvitro.chinesestudy.reference.dictationthree.dictationresult;

import java.util.List;

public class DictationResult {

    /**
     * Read by setShareUrl together with the activity's needshowDialog flag; a gold dialog appears
     * only when both are true.
     */
    private boolean alert_status;

    public boolean isAlert_status() {
        return alert_status;
    }

    public void setAlert_status(boolean alert_status) {
        this.alert_status = alert_status;
    }

    /**
     * next_customs is the id sent as customs_id when the next button is pressed, and
     * next_customs_name is its title; an empty id hides that button.
     */
    private String next_customs_name;
    private String next_customs;
    private int right;
    private int wrong;
    /**
     * Kept as a string and parsed with Integer.parseInt by setData, so it must hold a plain
     * integer such as "85"; that number chooses the star image.
     */
    private String write_percent;
    private String write_customs_id;
    private String write_status;
    /**
     * Count of characters left blank, shown beside right and wrong in the header sentence, while
     * sum is the level's total.
     */
    private int kong;
    private WriteAnswerBean write_answer;
    /**
     * String form of the reward; setShareUrl parses it with Integer.valueOf and shows the gained
     * dialog only for a value above 0.
     */
    private String write_goldfruit;
    private int sum;

    public String getNext_customs_name() {
        return next_customs_name;
    }

    public void setNext_customs_name(String next_customs_name) {
        this.next_customs_name = next_customs_name;
    }

    public String getNext_customs() {
        return next_customs;
    }

    public void setNext_customs(String next_customs) {
        this.next_customs = next_customs;
    }

    public int getRight() {
        return right;
    }

    public void setRight(int right) {
        this.right = right;
    }

    public int getWrong() {
        return wrong;
    }

    public void setWrong(int wrong) {
        this.wrong = wrong;
    }

    public int getKong() {
        return kong;
    }

    public void setKong(int kong) {
        this.kong = kong;
    }

    public int getSum() {
        return sum;
    }

    public void setSum(int sum) {
        this.sum = sum;
    }

    public String getWrite_customs_id() {
        return write_customs_id;
    }

    public void setWrite_customs_id(String write_customs_id) {
        this.write_customs_id = write_customs_id;
    }

    public String getWrite_goldfruit() {
        return write_goldfruit;
    }

    public void setWrite_goldfruit(String write_goldfruit) {
        this.write_goldfruit = write_goldfruit;
    }

    public String getWrite_percent() {
        return write_percent;
    }

    public void setWrite_percent(String write_percent) {
        this.write_percent = write_percent;
    }

    public String getWrite_status() {
        return write_status;
    }

    public void setWrite_status(String write_status) {
        this.write_status = write_status;
    }

    public WriteAnswerBean getWrite_answer() {
        return write_answer;
    }

    public void setWrite_answer(WriteAnswerBean write_answer) {
        this.write_answer = write_answer;
    }

    /**
     * Groups the answers into right, wrong and blank lists; setData hides a section when its list
     * is null or empty and otherwise builds an adapter over it.
     */
    public static class WriteAnswerBean {
        private List<AnswerBean> right;
        private List<AnswerBean> wrong;
        private List<AnswerBean> kong;

        public List<AnswerBean> getKong() {
            return kong;
        }

        public void setKong(List<AnswerBean> kong) {
            this.kong = kong;
        }

        public List<AnswerBean> getRight() {
            return right;
        }

        public void setRight(List<AnswerBean> right) {
            this.right = right;
        }

        public List<AnswerBean> getWrong() {
            return wrong;
        }

        public void setWrong(List<AnswerBean> wrong) {
            this.wrong = wrong;
        }

        /**
         * One dictated character: the adapter shows dictation_phoneticize above it, and shows img
         * instead of dictation_word whenever img is not empty.
         */
        public static class AnswerBean {

            private String dictation_word;
            private String dictation_phoneticize;
            private int isright;
            private String dictation_id;
            private String img;

            public String getDictation_id() {
                return dictation_id;
            }

            public void setDictation_id(String dictation_id) {
                this.dictation_id = dictation_id;
            }

            public String getDictation_word() {
                return dictation_word;
            }

            public void setDictation_word(String dictation_word) {
                this.dictation_word = dictation_word;
            }

            public String getDictation_phoneticize() {
                return dictation_phoneticize;
            }

            public void setDictation_phoneticize(String dictation_phoneticize) {
                this.dictation_phoneticize = dictation_phoneticize;
            }

            public int getIsright() {
                return isright;
            }

            public void setIsright(int isright) {
                this.isright = isright;
            }

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }
        }
    }
}
