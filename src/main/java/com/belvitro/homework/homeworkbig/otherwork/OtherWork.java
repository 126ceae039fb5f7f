/*
 * Carries the data for the other-work screen. OtherWorkPresenter fills it from the homework API
 * and OtherWorkActivity.setData reads it: uarticle and uother fill two optional text sections, and
 * new_user_preview lists the entries to preview.
 */
package com.belvitro.homework.homeworkbig.otherwork;

import java.util.List;

public class OtherWork {


    private String uarticle;

    private String uother;

    /**
     * Preview entries. setData shows at most the first two, and a null or empty list hides the
     * whole preview section.
     */
    private List<OtherYu> new_user_preview;

    private String preview;

    public String getUarticle() {
        return uarticle;
    }

    public void setUarticle(String uarticle) {
        this.uarticle = uarticle;
    }

    public String getUother() {
        return uother;
    }

    public void setUother(String uother) {
        this.uother = uother;
    }

    public List<OtherYu> getNew_user_preview() {
        return new_user_preview;
    }

    public void setNew_user_preview(List<OtherYu> new_user_preview) {
        this.new_user_preview = new_user_preview;
    }

    public String getPreview() {
        return preview;
    }

    public void setPreview(String preview) {
        this.preview = preview;
    }
}
