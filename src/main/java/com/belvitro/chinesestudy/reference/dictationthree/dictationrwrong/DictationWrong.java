/*
 * Data holder for the wrong-word notebook response, filled through setters. It carries a total
 * wrong_number and a list of groups. Each group pairs a book_name with the DictationWrite entries
 * that belong to it, as the sample JSON below shows.
 */
package com.belvitro.chinesestudy.reference.dictationthree.dictationrwrong;

import com.belvitro.chinesestudy.reference.dictationthree.dictationwrite.DictationWrite;

import java.util.List;

public class DictationWrong {

    /**
     * wrong_number : 1
     * wrong_data : [{"book_name":"1赵","data":[{"wrong_id":2696,"write_id":31,"dictation_id":5,"dictation_word":"赵","dictation_phoneticize":"zhào"}]}]
     */

    private int wrong_number;
    /**
     * The groups are kept in the order the server sends them. The activity walks this order when
     * it builds a practice list that starts from a tapped word.
     */
    private List<WrongDataBean> wrong_data;

    public int getWrong_number() {
        return wrong_number;
    }

    public void setWrong_number(int wrong_number) {
        this.wrong_number = wrong_number;
    }

    public List<WrongDataBean> getWrong_data() {
        return wrong_data;
    }

    public void setWrong_data(List<WrongDataBean> wrong_data) {
        this.wrong_data = wrong_data;
    }

    public static class WrongDataBean {
        /**
         * book_name : 1赵
         * data : [{"wrong_id":2696,"write_id":31,"dictation_id":5,"dictation_word":"赵","dictation_phoneticize":"zhào"}]
         */

        private String book_name;
        /**
         * Each entry is reused as a DictationWrite, so the same type carries wrong_id, write_id
         * and the word fields to the writing screen.
         */
        private List<DictationWrite> data;

        public String getBook_name() {
            return book_name;
        }

        public void setBook_name(String book_name) {
            this.book_name = book_name;
        }

        public List<DictationWrite> getData() {
            return data;
        }

        public void setData(List<DictationWrite> data) {
            this.data = data;
        }
    }
}
