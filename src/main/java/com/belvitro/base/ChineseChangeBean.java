package com.belvitro.base;

/**
 * The section the user switched to: its title, id (session) and number, the book's grade and
 * term names, and the isChu flag of the book.
 */
public class ChineseChangeBean {
    private String title;
    private String session;
    private String number;
    private String classname;
    private String classtype;
    private int isChu;

    public ChineseChangeBean(String title, String session, String number, String classname, String classtype, int isChu) {
        this.title = title;
        this.session = session;
        this.number = number;
        this.classname = classname;
        this.classtype = classtype;
        this.isChu = isChu;
    }

    public String getTitle() {
        return title;
    }

    public String getSession() {
        return session;
    }

    public String getNumber() {
        return number;
    }

    public String getClassname() {
        return classname;
    }

    public String getClasstype() {
        return classtype;
    }

    public int getIsChu() {
        return isChu;
    }
}
