/*
 * Holds one entry of the article list together with the small nested types used around it. Article
 * implements MultiItemEntity, so BaseMultiItemQuickAdapter reads itemType to choose the row
 * layout; ArticleAdapter registers the layouts for types 0 to 3. The counters and flags stay as
 * strings from the data source. ArticleAdapter parses each counter with Long.parseLong and adds it
 * to its matching "add" field. It treats each flag as set only when it equals "1". ArticleType,
 * Grade, Advert and ArticleStatus are standalone nested types that share no state with an Article
 * instance.
 */
package com.belvitro.article.main;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.belvitro.base.entity.AdvertisementNew;

import java.util.List;

public class Article implements MultiItemEntity {

    private String tg_id;
    private String tg_title;
    private String tg_status;
    private String tg_author;
    private String tg_contents;
    /**
     * The setter stores the given list reference as is, and the getter returns that same
     * reference.
     */
    private List<String> tg_contents_img;
    private String tg_contents_image_size;
    /**
     * Creation time as a number of seconds; ArticleAdapter multiplies it by 1000 to get
     * milliseconds, so "1500" becomes 1500000. A null or non-numeric value makes parseLong throw
     * while the row is bound.
     */
    private String tg_createtime;
    /**
     * The view count shown is tg_look plus tg_lookadd: "120" and "30" display as 150. Both must be
     * numeric strings.
     */
    private String tg_look;
    private String tg_lookadd;
    /**
     * The praise count shown is tg_zan plus tg_zanadd, added the same way as the view count.
     */
    private String tg_zan;
    private String tg_zanadd;
    /**
     * The share count shown is tg_share plus tg_shareadd; both must parse as long.
     */
    private String tg_share;
    private String tg_shareadd;
    /**
     * ArticleAdapter shows iv_praise only when this equals "1"; any other value, null included,
     * hides it.
     */
    private String tg_ding;
    private String tg_cgid;//文章分类ID
    /**
     * When this equals "1", ArticleAdapter shows iv_comment; otherwise it is hidden.
     */
    private String tg_isping;
    private String tg_iscang;
    /**
     * "1" selects the filled praise icon in ArticleAdapter; any other value selects the normal
     * one.
     */
    private String tg_iszan;

    /**
     * Layout key read by ArticleAdapter. 0 is the text row and 3 is the advert row; 1 and 2
     * inflate their layouts but bind nothing. It defaults to 0 unless setItemType is called.
     */
    private int itemType;
    /**
     * Read only for item type 3, where ArticleAdapter calls getAdvert().getAp_image(), so it must
     * be non-null for such items. It is of type AdvertisementNew, not the nested Advert class.
     */
    private AdvertisementNew advert;
    private boolean showDeleteLayout;

    public AdvertisementNew getAdvert() {
        return advert;
    }

    public void setAdvert(AdvertisementNew advert) {
        this.advert = advert;
    }

    public String getTg_cgid() {
        return tg_cgid;
    }

    public void setTg_cgid(String tg_cgid) {
        this.tg_cgid = tg_cgid;
    }

    public boolean isShowDeleteLayout() {
        return showDeleteLayout;
    }

    public void setShowDeleteLayout(boolean showDeleteLayout) {
        this.showDeleteLayout = showDeleteLayout;
    }

    public String getTg_id() {
        return tg_id;
    }

    public void setTg_id(String tg_id) {
        this.tg_id = tg_id;
    }

    public String getTg_title() {
        return tg_title;
    }

    public void setTg_title(String tg_title) {
        this.tg_title = tg_title;
    }

    public String getTg_author() {
        return tg_author;
    }

    public void setTg_author(String tg_author) {
        this.tg_author = tg_author;
    }

    public String getTg_contents() {
        return tg_contents;
    }

    public void setTg_contents(String tg_contents) {
        this.tg_contents = tg_contents;
    }

    public List<String> getTg_contents_img() {
        return tg_contents_img;
    }

    public void setTg_contents_img(List<String> tg_contents_img) {
        this.tg_contents_img = tg_contents_img;
    }

    public String getTg_contents_image_size() {
        return tg_contents_image_size;
    }

    public void setTg_contents_image_size(String tg_contents_image_size) {
        this.tg_contents_image_size = tg_contents_image_size;
    }

    public String getTg_createtime() {
        return tg_createtime;
    }

    public void setTg_createtime(String tg_createtime) {
        this.tg_createtime = tg_createtime;
    }

    public String getTg_look() {
        return tg_look;
    }

    public void setTg_look(String tg_look) {
        this.tg_look = tg_look;
    }

    public String getTg_lookadd() {
        return tg_lookadd;
    }

    public void setTg_lookadd(String tg_lookadd) {
        this.tg_lookadd = tg_lookadd;
    }

    public String getTg_zan() {
        return tg_zan;
    }

    public void setTg_zan(String tg_zan) {
        this.tg_zan = tg_zan;
    }

    public String getTg_zanadd() {
        return tg_zanadd;
    }

    public void setTg_zanadd(String tg_zanadd) {
        this.tg_zanadd = tg_zanadd;
    }

    public String getTg_share() {
        return tg_share;
    }

    public void setTg_share(String tg_share) {
        this.tg_share = tg_share;
    }

    public String getTg_shareadd() {
        return tg_shareadd;
    }

    public void setTg_shareadd(String tg_shareadd) {
        this.tg_shareadd = tg_shareadd;
    }

    public String getTg_ding() {
        return tg_ding;
    }

    public void setTg_ding(String tg_ding) {
        this.tg_ding = tg_ding;
    }

    public String getTg_isping() {
        return tg_isping;
    }

    public void setTg_isping(String tg_isping) {
        this.tg_isping = tg_isping;
    }

    public String getTg_iscang() {
        return tg_iscang;
    }

    public void setTg_iscang(String tg_iscang) {
        this.tg_iscang = tg_iscang;
    }

    public String getTg_iszan() {
        return tg_iszan;
    }

    public void setTg_iszan(String tg_iszan) {
        this.tg_iszan = tg_iszan;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    /**
     * BaseMultiItemQuickAdapter calls this to pick the layout registered with addItemType for the
     * same key.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    public String getTg_status() {
        return tg_status;
    }

    public void setTg_status(String tg_status) {
        this.tg_status = tg_status;
    }

    /**
     * Category option with a selection flag for choice lists.
     */
    public static  class ArticleType{
        //artpid=1&artpname=分类一
        String artpid;
        String artpname;
        boolean selectedStatus;//被选中的状态

        public String getArtpid() {
            return artpid;
        }

        public String getArtpname() {
            return artpname;
        }

        public void setArtpid(String artpid) {
            this.artpid = artpid;
        }

        public void setArtpname(String artpname) {
            this.artpname = artpname;
        }

        @Override
        public boolean equals(Object obj) {
            // Equality uses artpname alone; artpid and selectedStatus are ignored, so list lookups
            // such as contains or indexOf match any entry with the same name. The argument is cast
            // directly, so it must be an ArticleType, and this artpname must be non-null.
            return artpname.equals(((ArticleType)obj).artpname);
        }

        public boolean isSelectedStatus() {
            return selectedStatus;
        }

        public void setSelectedStatus(boolean selectedStatus) {
            this.selectedStatus = selectedStatus;
        }
    }

    /**
     * Grade option with a selection flag. It keeps Object's identity equality, unlike ArticleType,
     * so two Grade objects with the same asid are still different in list lookups.
     */
    public static class Grade{

        private String asid;
        private String asname;
        boolean selectedStatus;//是否被选中

        public boolean isSelectedStatus() {
            return selectedStatus;
        }

        public void setSelectedStatus(boolean selectedStatus) {
            this.selectedStatus = selectedStatus;
        }

        public String getAsid() {
            return asid;
        }

        public void setAsid(String asid) {
            this.asid = asid;
        }

        public String getAsname() {
            return asname;
        }

        public void setAsname(String asname) {
            this.asname = asname;
        }
    }

    public enum ArticleStatus{
        /**
         * Each constant keeps a lowercase key in the field name. That field is separate from
         * Enum.name(), which still returns identifiers such as CHECKYES.
         */
        ALL("all"),
        CHECKYES("checkyes"),
        UNCHECK("uncheck"),
        CAOGAO("caogao"),
        CHECKNO("checkno");

        private String name;
        ArticleStatus(String name){
            this.name = name;
        }
    }

    /**
     * Advert slot data. It is independent of the advert field above, which holds an
     * AdvertisementNew.
     */
    public static class Advert{

        private String ap_id;
        private String ap_name;
        private String ap_image;
        private String ap_hreftype;//0无链接，1http链接，2资讯，3视频
        private String ap_href;
        private String ap_site;

        public String getAp_id() {
            return ap_id;
        }

        public void setAp_id(String ap_id) {
            this.ap_id = ap_id;
        }

        public String getAp_name() {
            return ap_name;
        }

        public void setAp_name(String ap_name) {
            this.ap_name = ap_name;
        }

        public String getAp_image() {
            return ap_image;
        }

        public void setAp_image(String ap_image) {
            this.ap_image = ap_image;
        }

        public String getAp_hreftype() {
            return ap_hreftype;
        }

        public void setAp_hreftype(String ap_hreftype) {
            this.ap_hreftype = ap_hreftype;
        }

        public String getAp_href() {
            return ap_href;
        }

        public void setAp_href(String ap_href) {
            this.ap_href = ap_href;
        }

        public String getAp_site() {
            return ap_site;
        }

        public void setAp_site(String ap_site) {
            this.ap_site = ap_site;
        }
    }
}
