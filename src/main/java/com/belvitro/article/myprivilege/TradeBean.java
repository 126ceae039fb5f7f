/*
 * Plain holder for a single string cor_id, read and written through its getter and setter.
 */
package com.belvitro.article.myprivilege;

public class TradeBean {

    private String  cor_id;

    public String getCor_id() {
        return cor_id;
    }

    public void setCor_id(String cor_id) {
        this.cor_id = cor_id;
    }
}
