/*
 * Plain data holder for one selectable class entry: five string fields with getters and setters
 * and no checks, so any field may be null. FollowReadClassAdapter reads the name for display and
 * matching, and the cover as an image source.
 */
package com.belvitro.chinesestudy.followread.classname;

public class ChangeClassBean {
    private String e_id;//套卷ID
    private String m_id;
    private String material_name;//名称
    private String m_typename;
    /**
     * Handed straight to Glide as the load source for the row image.
     */
    private String m_cover;

    public String getE_id() {
        return e_id;
    }

    public void setE_id(String e_id) {
        this.e_id = e_id;
    }

    public String getM_id() {
        return m_id;
    }

    public void setM_id(String m_id) {
        this.m_id = m_id;
    }

    public String getMaterial_name() {
        return material_name;
    }

    public void setMaterial_name(String material_name) {
        this.material_name = material_name;
    }

    public String getM_typename() {
        return m_typename;
    }

    public void setM_typename(String m_typename) {
        this.m_typename = m_typename;
    }

    public String getM_cover() {
        return m_cover;
    }

    public void setM_cover(String m_cover) {
        this.m_cover = m_cover;
    }
}
