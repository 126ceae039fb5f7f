/*
 * Holds one article's details for display. Every scalar is kept as a String, including counts,
 * flags, status and creation time, and the image URLs are kept as a list. ArticleDetailFragment
 * gets an instance in setData and parses the numeric strings for display. When the user praises or
 * collects, it flips tg_iszan and tg_iscang in place, so the same instance serves as the
 * fragment's live state.
 */
package com.belvitro.article.detail;

import java.util.List;

public class ArticleDetail {

  private String tg_id;
  private String tg_title;
  private String tg_auid;
  private String tg_contents;
  /**
   * Image URLs. The fragment builds image entries only when this list has as many items as the
   * pairs parsed from tg_contents_image_size.
   */
  private List<String> tg_contents_img;
  /**
   * JSON text of an array of string pairs. The fragment reads element 0 and element 1 of each pair
   * for one image, and a parse failure leaves the image list empty.
   */
  private String tg_contents_image_size;
  /**
   * Seconds since the epoch as a decimal string. The fragment multiplies it by 1000 before
   * formatting, and a null or non-numeric value throws.
   */
  private String tg_createtime;
  /**
   * Each count has a companion ...add value, and the fragment shows their integer sum. For
   * example, look "10" plus lookadd "5" displays 15.
   */
  private String tg_look;
  private String tg_lookadd;
  private String tg_zan;
  private String tg_zanadd;
  private String tg_share;
  private String tg_shareadd;
  private String tg_cang;
  private String tg_cangadd;
  private String tg_pingcont;
  /**
   * Only the exact string "1" means collected or praised. Any other value, null included, reads as
   * not set.
   */
  private String tg_iscang;
  private String tg_iszan;
  private String tg_author;

  /**
   * Only "checkyes" and "yincang" make the fragment show the view count and the row of action
   * counts.
   */
  private String tg_status;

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

  public String getTg_auid() {
    return tg_auid;
  }

  public void setTg_auid(String tg_auid) {
    this.tg_auid = tg_auid;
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

  public String getTg_cang() {
    return tg_cang;
  }

  public void setTg_cang(String tg_cang) {
    this.tg_cang = tg_cang;
  }

  public String getTg_cangadd() {
    return tg_cangadd;
  }

  public void setTg_cangadd(String tg_cangadd) {
    this.tg_cangadd = tg_cangadd;
  }

  public String getTg_pingcont() {
    return tg_pingcont;
  }

  public void setTg_pingcont(String tg_pingcont) {
    this.tg_pingcont = tg_pingcont;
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

  public String getTg_author() {
    return tg_author;
  }

  public void setTg_author(String tg_author) {
    this.tg_author = tg_author;
  }

  public String getTg_status() {
    return tg_status;
  }

  public void setTg_status(String tg_status) {
    this.tg_status = tg_status;
  }
}
