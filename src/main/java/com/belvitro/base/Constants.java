package com.belvitro.base;

import com.belvitro.base.api.BaseApiClient;

/**
 * App-wide constants.
 */
public class Constants {

    /**
     * Web pages opened in WebViews or shared. All of them sit on the API server, so each is the
     * server base URL (BaseApiClient.getBaseUrl(), read once when this class loads) plus a path.
     * Fields ending in "=" get an id appended by the caller.
     */
    public static class Url {
        private static final String BASE = BaseApiClient.getBaseUrl();

        /** 隐私政策 */
        public static final String ADREEMENTHTTP = BASE + "/h5static/html/app/privacy.html";
        /** 用户服务协议 */
        public static final String USERHTTP = BASE + "/h5static/html/app/user.html";
        /** 儿童隐私保护政策 */
        public static final String CHILDADREEMENTHTTP = BASE + "/h5static/html/app/childprivacy.html";
        /** 会员服务协议 */
        public static final String VIP_AGREEMENT = BASE + "/h5static/html/app/vipagreement.html";
        /** 购买协议 */
        public static final String BUY_PROTOCOL = BASE + "/h5static/html/app/buyprotocol.html";
        /** 会员充值页 (loaded with the session cookie) */
        public static final String NEWPAY = BASE + "/h5static/html/pay/newpay.html";
        /** 会员权益说明 */
        public static final String HUIYUANERQI = BASE + "/h5static/html/app/vipright.html";
        /** 小金果规则 */
        public static final String GUIZEERQI = BASE + "/h5static/html/app/goldrule.html";
        /** 等级说明 */
        public static final String LEVELEXPLAIN = BASE + "/h5static/html/app/levelexplain.html";
        /** 学情分析 */
        public static final String REPORT = BASE + "/h5static/html/app/report.html";
        /** 每日福利 */
        public static final String WELFARE = BASE + "/h5static/html/app/welfare.html";
        /** 公众号 */
        public static final String PUBLIC_POST = BASE + "/h5static/html/app/publicpost.html";
        /** 个人信息收集清单 */
        public static final String GATHER = BASE + "/h5static/html/app/gather.html";
        /** 第三方信息共享清单 */
        public static final String GATHERMEESAGE = BASE + "/h5static/html/app/gathermessage.html";

        /** 作文宝典: 同步作文 / 分类作文 / 菜单 (小学, 初中) */
        public static final String TONGBU = BASE + "/V3S/composition/index";
        public static final String FENLEI = BASE + "/V3S/Composition/typeindex";
        public static final String ARTICLEMENU = BASE + "/V3S/composition/menu";
        public static final String ARTICLEMENU1 = BASE + "/V3S/composition/menu?type=1";
        public static final String ARTICLEMENU2 = BASE + "/V3S/composition/menu?type=2";

        /** AI 批改详情, + articleId */
        public static final String AiDetail = BASE + "/h5static/html/app/aidetail.html?articleId=";
        /** 试卷 PDF 下载, + paper_id */
        public static final String PAPER_DOWNLOAD = BASE + "/api/paper/download?paper_id=";
        /** 课文默写页, + "?seid=...&u_id=..." */
        public static final String TEXTDICTATION = BASE + "/api/app/textwrite";
        /** 大作业默写页, + "?hwid=...&wuid=..." */
        public static final String BIGDICTATION = BASE + "/api/app/write";

        /** Share pages. */
        public static final String LIVE_SHARE_URL = BASE + "/h5static/html/share/live.html?curriculum_id=";
        public static final String BOOK_SHARE_URL = BASE + "/h5static/html/share/book.html?curriculum_id=";
        public static final String ARTICLE_SHARE_URL = BASE + "/h5static/html/share/article.html?tg_id=";
        public static final String TEACHER_DETAIL_SHARE = BASE + "/h5static/html/share/teacherdetail.html?tg_id=";
        public static final String FOLLOWREADSHAREURL = BASE + "/h5static/html/share/followread.html?r_id=";
        public static final String ASK_QUESTION_HONE_ITEM = BASE + "/h5static/html/share/question.html?pr_id=";
        /** + hwid + "&u_id=" + uid */
        public static final String READ = BASE + "/h5static/html/share/read.html?hwid=";
        public static final String AI_SHARE = BASE + "/h5static/html/share/ai.html";
        public static final String VIP_SHARE = BASE + "/h5static/html/share/vip.html";
        public static final String SHARETOPTEACHER = BASE + "/h5static/html/share/topteacher.html";
    }
}
