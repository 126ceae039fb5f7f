/*
 * Holds one status flag and a list of edition id and name pairs, all kept as strings.
 */
package com.belvitro.chinesestudy.model;

import java.util.List;

/**
 * Textbook editions to pick from. stutas "0" means only the first term is offered.
 */
public class Publish {
    /**
     * Spelled as the JSON key. "0".equals(stutas) is false for null, so a missing flag does not
     * limit the terms.
     */
    private String stutas;
    /**
     * Null when the key is absent; an empty list offers no edition.
     */
    private List<DataBean> data;

    public String getStutas() {
        return stutas;
    }

    public void setStutas(String stutas) {
        this.stutas = stutas;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String e_id;
        private String e_name;

        public String getE_id() {
            return e_id;
        }

        public void setE_id(String e_id) {
            this.e_id = e_id;
        }

        public String getE_name() {
            return e_name;
        }

        public void setE_name(String e_name) {
            this.e_name = e_name;
        }
    }
}
