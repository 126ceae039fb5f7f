package com.belvitro.shopping.entity;

/**
 * 播放凭证 (/api/course/getPlayToken, /api/course/getPlayToken_CC). No caller reads its fields.
 */
public class ShopVideoUrl {
}
