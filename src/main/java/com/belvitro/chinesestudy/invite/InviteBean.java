/*
 * Serializable data for the invite screen: a qrcode string and the list of poster templates, each
 * with an id and an image address. Being Serializable lets InviteActivity put it in an Intent as
 * the bean extra.
 */
package com.belvitro.chinesestudy.invite;

import java.io.Serializable;
import java.util.List;

public class InviteBean implements Serializable {

    private String qrcode;

    public String getQrcode() {
        return qrcode;
    }

    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }

    private List<TemplatesBean> templates;

    public List<TemplatesBean> getTemplates() {
        return templates;
    }

    public void setTemplates(List<TemplatesBean> templates) {
        this.templates = templates;
    }

    /**
     * Each entry becomes one banner page, and its invite_image is loaded with Glide.
     */
    public static class TemplatesBean implements Serializable{
        private String invite_id;
        private String invite_image;

        public String getInvite_id() {
            return invite_id;
        }

        public void setInvite_id(String invite_id) {
            this.invite_id = invite_id;
        }

        public String getInvite_image() {
            return invite_image;
        }

        public void setInvite_image(String invite_image) {
            this.invite_image = invite_image;
        }
    }
}
