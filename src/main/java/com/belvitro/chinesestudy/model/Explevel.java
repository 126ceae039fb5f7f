/*
 * Carries five string values, all kept as text with no parsing. Each getter returns null until its
 * setter runs, so any numeric use must convert the text itself and handle null or non-numeric
 * values.
 */
package com.belvitro.chinesestudy.model;

public class Explevel {

    private String e_number;
    private String e_level;
    private String max_exp;
    private String c_iscon;
    private String addexp;

    public String getE_number() {
        return e_number;
    }

    public void setE_number(String e_number) {
        this.e_number = e_number;
    }

    public String getE_level() {
        return e_level;
    }

    public void setE_level(String e_level) {
        this.e_level = e_level;
    }

    public String getMax_exp() {
        return max_exp;
    }

    public void setMax_exp(String max_exp) {
        this.max_exp = max_exp;
    }

    public String getC_iscon() {
        return c_iscon;
    }

    public void setC_iscon(String c_iscon) {
        this.c_iscon = c_iscon;
    }

    public String getAddexp() {
        return addexp;
    }

    public void setAddexp(String addexp) {
        this.addexp = addexp;
    }
}
