/*
 * Holds one live course's payment details and parses its price text: getPrice re-reads
 * curriculum_price on every call, so a value given to setPrice lasts only until the next getPrice.
 */
package com.belvitro.shopping.pay.live;

import java.io.Serializable;

public class LivePay implements Serializable{

    private String class_time_describe;
    private String section_number;
    private String curriculum_id;
    private String cover;
    private String curriculum_name;
    /**
     * Either one price such as "99" or two comma-separated prices such as "199,99", where getPrice
     * and the fragment use the second.
     */
    private String curriculum_price;


    private Float price;


    /**
     * Splits curriculum_price on commas: "199,99.5" gives 99.5 and "99" gives 99.0, while three or
     * more parts fall back to the first; curriculum_price must be set and the chosen part must
     * parse as a float.
     */
    public Float getPrice() {

        String[] strings = curriculum_price.split(",");

        if(strings.length==2){
            price = Float.parseFloat(strings[1]);
        }else{
            price = Float.parseFloat(strings[0]);
        }


        return price;
    }

    public void setPrice(Float price) {
        this.price = price;
    }



    public String getCurriculum_id() {
        return curriculum_id;
    }

    public void setCurriculum_id(String curriculum_id) {
        this.curriculum_id = curriculum_id;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getCurriculum_name() {
        return curriculum_name;
    }

    public void setCurriculum_name(String curriculum_name) {
        this.curriculum_name = curriculum_name;
    }

    public String getCurriculum_price() {
        return curriculum_price;
    }

    public void setCurriculum_price(String curriculum_price) {
        this.curriculum_price = curriculum_price;
    }

    public String getClass_time_describe() {
        return class_time_describe;
    }

    public void setClass_time_describe(String class_time_describe) {
        this.class_time_describe = class_time_describe;
    }

    public String getSection_number() {
        return section_number;
    }

    public void setSection_number(String section_number) {
        this.section_number = section_number;
    }
}
