/*
 * Holds one paper detail response. showtype picks the display mode in the activity, while InfoBean
 * carries the title and file type that make up the local file name, the preview image URLs, the
 * encoded file address and ids. Both classes are plain holders, with one getter and one setter for
 * each field.
 */
package com.belvitro.homework.examination.handpick.handpickdetail;

import java.util.List;

public class HandPickDetailBean {

    private InfoBean info;
    /**
     * The activity compares this value only with "preview"; any other value, including null, takes
     * the local file path.
     */
    private String showtype;

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public String getShowtype() {
        return showtype;
    }

    public void setShowtype(String showtype) {
        this.showtype = showtype;
    }

    public static class InfoBean {

        private String title;
        private String questionnum;
        /**
         * Preview image URLs; the activity draws them in this list order.
         */
        private List<String> previewpic;
        /**
         * Base64 text that decyptByDes turns into the download URL.
         */
        private String fileaddress;
        private String filetype;
        private String complete_id;

        public String getComplete_id() {
            return complete_id;
        }

        public void setComplete_id(String complete_id) {
            this.complete_id = complete_id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getQuestionnum() {
            return questionnum;
        }

        public void setQuestionnum(String questionnum) {
            this.questionnum = questionnum;
        }

        public String getFileaddress() {
            return fileaddress;
        }

        public void setFileaddress(String fileaddress) {
            this.fileaddress = fileaddress;
        }

        public List<String> getPreviewpic() {
            return previewpic;
        }

        public void setPreviewpic(List<String> previewpic) {
            this.previewpic = previewpic;
        }

        public String getFiletype() {
            return filetype;
        }

        public void setFiletype(String filetype) {
            this.filetype = filetype;
        }
    }
}
