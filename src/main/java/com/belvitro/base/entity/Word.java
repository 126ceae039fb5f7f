/*
 * Serializable holder for two lists of word records, one held as read and one as write, where
 * every record carries the same six string fields. Nothing here parses or validates values:
 * callers fill objects through the setters, and the getters return the stored lists themselves.
 */
package com.belvitro.base.entity;

import java.io.Serializable;
import java.util.List;

public class Word implements Serializable {

    /**
     * Null until setRead is called, because no empty list is created by default, so callers must
     * null-check before iterating.
     */
    private List<ReadBean> read;
    private List<WriteBean> write;

    public List<ReadBean> getRead() {
        return read;
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later changes to that list show
     * through getRead.
     */
    public void setRead(List<ReadBean> read) {
        this.read = read;
    }

    public List<WriteBean> getWrite() {
        return write;
    }

    public void setWrite(List<WriteBean> write) {
        this.write = write;
    }

    /**
     * Its fields and accessors match ReadBean one for one, but the two classes share no parent
     * type, so a record cannot move between the lists without copying each field.
     */
    public static class WriteBean implements Serializable {

        private String r_id;
        private String r_word;
        private String r_pronun;
        private String n_exvoice;
        /**
         * Kept as a raw String like the other fields, so no boolean parsing or format check
         * happens in this class.
         */
        private String isright;
        private String ftime;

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

        public String getN_exvoice() {
            return n_exvoice;
        }

        public void setN_exvoice(String n_exvoice) {
            this.n_exvoice = n_exvoice;
        }

        public String getIsright() {
            return isright;
        }

        public void setIsright(String isright) {
            this.isright = isright;
        }

        public String getFtime() {
            return ftime;
        }

        public void setFtime(String ftime) {
            this.ftime = ftime;
        }
    }

    /**
     * Must stay Serializable because Word is Serializable and its lists hold these records; a
     * non-serializable element would make serializing a Word fail.
     */
    public static class ReadBean implements Serializable{

        private String r_id;
        private String r_word;
        private String r_pronun;
        private String n_exvoice;
        private String isright;
        private String ftime;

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

        public String getN_exvoice() {
            return n_exvoice;
        }

        public void setN_exvoice(String n_exvoice) {
            this.n_exvoice = n_exvoice;
        }

        public String getIsright() {
            return isright;
        }

        public void setIsright(String isright) {
            this.isright = isright;
        }

        public String getFtime() {
            return ftime;
        }

        public void setFtime(String ftime) {
            this.ftime = ftime;
        }
    }
}
