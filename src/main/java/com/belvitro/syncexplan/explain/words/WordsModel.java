/*
 * Holds the word data returned for a section as two lists, r_list and n_list. The item classes of
 * both lists carry the same three strings: an id, a word and its pronunciation. The presenter
 * hands an instance to WordsFragment.setData, and KnowAdapter can render RListBean items. There
 * are only getters and setters, so each field stays null until it is set.
 */
package com.belvitro.syncexplan.explain.words;

import java.util.List;

public class WordsModel {
    private List<RListBean> r_list;
    private List<NListBean> n_list;

    public List<NListBean> getN_list() {
        return n_list;
    }

    public void setN_list(List<NListBean> n_list) {
        this.n_list = n_list;
    }

    public List<RListBean> getR_list() {
        return r_list;
    }

    public void setR_list(List<RListBean> r_list) {
        this.r_list = r_list;
    }

    /**
     * KnowAdapter shows r_pronun in the pinyin text and r_word in the word text, with the word set
     * in its asset font.
     */
    public static class RListBean {
        private String r_id;
        private String r_word;
        private String r_pronun;

        public String getR_id() {
            return r_id;
        }

        public void setR_id(String r_id) {
            this.r_id = r_id;
        }

        public String getR_word() {
            return r_word;
        }

        public void setR_word(String r_word) {
            this.r_word = r_word;
        }

        public String getR_pronun() {
            return r_pronun;
        }

        public void setR_pronun(String r_pronun) {
            this.r_pronun = r_pronun;
        }
    }

    public static class NListBean {
        private String r_id;
        private String r_word;
        private String r_pronun;

        public String getR_id() {
            return r_id;
        }

        public void setR_id(String r_id) {
            this.r_id = r_id;
        }

        public String getR_word() {
            return r_word;
        }

        public void setR_word(String r_word) {
            this.r_word = r_word;
        }

        public String getR_pronun() {
            return r_pronun;
        }

        public void setR_pronun(String r_pronun) {
            this.r_pronun = r_pronun;
        }
    }
}
