/*
 * Holds one dictation word for handwriting practice: its ids, the character and its pinyin, the
 * audio reference with its name and duration, and the add and update times. It is a plain bean
 * whose getters and setters only read and write the matching field. It implements Serializable, so
 * an instance can go through Java serialization, for example in an Intent extra or a Bundle.
 */
package com.belvitro.chinesestudy.reference.dictationthree.dictationwrite;

import java.io.Serializable;

/**
 * 描述：听写练习-手写-数据模型
 */

public class DictationWrite implements Serializable{

    /*write_id	       学生听写id
    wrong_id	       错词本id
    dictation_id	   听写表id
    dictation_word	   汉字
    dictation_phoneticize	    拼音
    dictation_sound	            音频
    dictation_customs	        关别id
    dictation_sound_name	    音频名称
    dictation_sound_time	    音频时间
    addtime	                   添加时间
    updatetime	               修改时间
    */
    private String write_id;
    /**
     * Every id and time field is a String, so any numeric comparison or ordering on them needs
     * parsing first.
     */
    private String wrong_id;
    private String dictation_id;
    private String dictation_word;
    private String dictation_phoneticize;
    private String dictation_sound;
    private String dictation_customs;
    private String dictation_sound_name;
    /**
     * The audio duration is kept as text; arithmetic on it needs parsing.
     */
    private String dictation_sound_time;
    private String addtime;
    /**
     * updatetime is typed Object, so it holds whatever value was set, including null. Callers must
     * check its type before casting, and a non-null value must itself be serializable for the
     * instance to serialize.
     */
    private Object updatetime;


    public String getWrite_id() {
        return write_id;
    }

    public void setWrite_id(String write_id) {
        this.write_id = write_id;
    }

    public String getWrong_id() {
        return wrong_id;
    }

    public void setWrong_id(String wrong_id) {
        this.wrong_id = wrong_id;
    }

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

    public String getDictation_sound() {
        return dictation_sound;
    }

    public void setDictation_sound(String dictation_sound) {
        this.dictation_sound = dictation_sound;
    }

    public String getDictation_customs() {
        return dictation_customs;
    }

    public void setDictation_customs(String dictation_customs) {
        this.dictation_customs = dictation_customs;
    }

    public String getDictation_sound_name() {
        return dictation_sound_name;
    }

    public void setDictation_sound_name(String dictation_sound_name) {
        this.dictation_sound_name = dictation_sound_name;
    }

    public String getDictation_sound_time() {
        return dictation_sound_time;
    }

    public void setDictation_sound_time(String dictation_sound_time) {
        this.dictation_sound_time = dictation_sound_time;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    /**
     * Returns the raw Object unchanged; no conversion is done.
     */
    public Object getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(Object updatetime) {
        this.updatetime = updatetime;
    }
}
