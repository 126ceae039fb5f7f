/*
 * Exercises the activity centre and the pages it leads to, with Robolectric and a stub server.
 * This covers the plan list and its ad banner, the detail and web pages a plan opens, the web
 * page's share and file picker hooks, and the ad router SchemeJumpNewUtil. setUp installs routes,
 * stores a session cookie and registers replies for the plan list, the ads, the ad click counter
 * and a plan's detail. open() waits until both plans are listed. The last two tests call the
 * router directly with ads parsed from JSON, without any activity.
 */
package com.belvitro.chinesestudy.scheme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.belvitro.base.BaseApplication;
import com.belvitro.base.entity.AdvertisementNew;
import com.belvitro.base.utils.SchemeJumpNewUtil;
import com.belvitro.base.utils.SharedObj;
import com.belvitro.chinesestudy.R;
import com.belvitro.chinesestudy.main.WebViewActivity;
import testsupport.Idle;
import com.belvitro.chinesestudy.my.mymessage.MyMessageActivity;
import com.belvitro.chinesestudy.scheme.schemeinfo.SchemeInfoActivity;
import com.google.gson.Gson;

import java.util.ArrayList;

import me.nereo.multi_image_selector.Result;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubserver.StubServer;
import testsupport.Routes;

/** The activity centre, its ads and the scheme router behind them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class SchemeListActivityTest {

    /**
     * Two plans. p_showtype "2" opens the native detail page, and p_showtype "1" opens p_h5url in
     * the web page.
     */
    private static final String PLANS = "[{\"p_id\":\"7\",\"p_name\":\"暑期阅读打卡\",\"p_showtype\":\"2\",\"p_coverimg\":\"\"},"
            + "{\"p_id\":\"8\",\"p_name\":\"作文大赛\",\"p_showtype\":\"1\",\"p_h5url\":\"http://127.0.0.1/h5/contest.html\",\"p_coverimg\":\"\"}]";
    /**
     * A single banner ad with ap_hreftype "2", which the ad test expects to open the message page.
     */
    private static final String ADS = "[{\"ap_id\":\"31\",\"ap_image\":\"\",\"ap_hreftype\":\"2\"}]";

    private StubServer server;
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        server = StubServer.start();
        Routes.init(app);
        // This cookie is what the web page test later finds in the WebView cookie store.
        SharedObj.setCookie(app, "PHPSESSID=abc");
        server.put("/api/activity/getActivities", PLANS);
        server.put("/api/appadver/getAdvertisement", ADS);
        server.put("/api/appadver/clickNum", null);
        server.put("/api/activity/getActivityDetail", "{\"p_contents\":\"<p>每天读书二十分钟</p>\"}");
    }

    @After
    public void tearDown() {
        Routes.reset();
        server.shutdown();
    }

    /** As the my tab opens it. */
    private SchemeListActivity open() throws Exception {
        final SchemeListActivity activity = Robolectric.buildActivity(SchemeListActivity.class, new Intent(app, SchemeListActivity.class)).setup().get();
        // Waits for an adapter with exactly two rows, one per plan in PLANS.
        Idle.until(() -> list(activity).getAdapter() != null && list(activity).getAdapter().getCount() == 2);
        return activity;
    }

    private static ListView list(SchemeListActivity activity) {
        return (ListView) activity.findViewById(R.id.scheme_lv);
    }

    @Test
    public void anActivityOpensItsDetailPage() throws Exception {
        SchemeListActivity activity = open();
        // The list asks for page 1 (p=1), and the ads are fetched for site 5.
        assertEquals("1", server.last("/api/activity/getActivities").form().get("p"));
        assertEquals("5", server.last("/api/appadver/getAdvertisement").form().get("ap_site"));

        // The row view is passed as null, so position 0 alone selects plan 7.
        list(activity).performItemClick(null, 0, 0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SchemeInfoActivity.class.getName(), next.getComponent().getClassName());
        final SchemeInfoActivity info = Robolectric.buildActivity(SchemeInfoActivity.class, next).setup().get();
        final WebView web = (WebView) info.findViewById(R.id.schemeinfo_web);
        // The detail arrives asynchronously, so the test waits until HTML has been loaded into the
        // WebView. After that, p_id 7 is in the request and p_contents is in the loaded data.
        Idle.until(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertEquals("7", server.last("/api/activity/getActivityDetail").form().get("p_id"));
        assertEquals("暑期阅读打卡", ((TextView) info.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("<p>每天读书二十分钟</p>"));
    }

    @Test
    public void aWebActivityOpensTheWebPage() throws Exception {
        SchemeListActivity activity = open();
        list(activity).performItemClick(null, 1, 1);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        // The extras carry plan 8's p_h5url and p_name.
        assertEquals("http://127.0.0.1/h5/contest.html", next.getStringExtra("web_url"));
        assertEquals("作文大赛", next.getStringExtra("web_title"));

        // The page is loaded with the session cookie, so it is logged in.
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, next).setup().get();
        assertEquals("http://127.0.0.1/h5/contest.html", shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
        assertTrue(CookieManager.getInstance().getCookie("http://127.0.0.1/h5/contest.html").contains("PHPSESSID=abc"));
    }

    @Test
    public void thePageSharesALinkWithPercentEscapes() throws Exception {
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class,
                WebViewActivity.newIntent(app, "作文大赛", "http://127.0.0.1/h5/contest.html")).setup().get();
        final WebView view = web.findViewById(R.id.webView);
        // The shared address contains percent escapes. The page learns the outcome when
        // javascript:onShared("0") is loaded, which names the callback passed as the last
        // argument.
        web.share("作文大赛", "快来参加", "http://127.0.0.1/h5/contest.html?from=%E5%88%86%E4%BA%AB", "", "onShared");
        Idle.until(() -> "javascript:onShared(\"0\")".equals(shadowOf(view).getLastLoadedUrl()));
    }

    @Test
    public void thePageUploadsAPickedPicture() {
        // The read permission is granted before the page is built.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class,
                WebViewActivity.newIntent(app, "作文大赛", "http://127.0.0.1/h5/contest.html")).setup().get();
        WebView view = web.findViewById(R.id.webView);
        // A one-slot holder, because the lambda can only assign into an effectively final array.
        // It captures the Uris the chooser callback receives.
        final Uri[][] picked = new Uri[1][];
        // The chrome client accepts the chooser request by returning true. The params ask for a
        // single image, with capture off.
        assertTrue(shadowOf(view).getWebChromeClient().onShowFileChooser(view, uris -> picked[0] = uris, new WebChromeClient.FileChooserParams() {
            public int getMode() { return MODE_OPEN; }
            public String[] getAcceptTypes() { return new String[]{"image/*"}; }
            public boolean isCaptureEnabled() { return false; }
            public CharSequence getTitle() { return null; }
            public String getFilenameHint() { return null; }
            public Intent createIntent() { return null; }
        }));
        // The picker's result is a list of Result entries under select_result. The first path
        // comes back to the callback as a file Uri.
        ArrayList<Result> photos = new ArrayList<>();
        photos.add(new Result("/sdcard/DCIM/work.jpg"));
        shadowOf(web).receiveResult(shadowOf(web).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("select_result", photos));
        assertEquals(Uri.parse("file:///sdcard/DCIM/work.jpg"), picked[0][0]);
    }

    @Test
    public void theAdOpensItsPageAndIsCounted() throws Exception {
        SchemeListActivity activity = open();
        ViewPager pager = findPager(activity.findViewById(R.id.scheme_banner));
        // Clicking banner page 0 counts the click with ad id 31 and then starts the message page,
        // read from the application's started intents.
        Idle.click(pager.getChildAt(0));
        Idle.until(() -> server.last("/api/appadver/clickNum") != null);
        assertEquals("31", server.last("/api/appadver/clickNum").form().get("id"));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MyMessageActivity.class.getName(), next.getComponent().getClassName());
    }

    private static ViewPager findPager(View view) {
        // Depth-first search of the banner's view tree. It returns the first ViewPager found, or
        // null when there is none.
        if (view instanceof ViewPager) {
            return (ViewPager) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ViewPager pager = findPager(group.getChildAt(i));
                if (pager != null) {
                    return pager;
                }
            }
        }
        return null;
    }

    @Test
    public void aNativeRouteAdCarriesItsExtras() {
        // ap_hreftype 1000 takes its target from ap_params.android. action becomes the route path,
        // and the other keys, p_id and title here, become string extras.
        AdvertisementNew ad = new Gson().fromJson("{\"ap_id\":\"32\",\"ap_hreftype\":\"1000\",\"ap_params\":{\"android\":"
                + "{\"action\":\"/scheme/schemeinfo/schemeinfo\",\"p_id\":\"7\",\"title\":\"暑期阅读打卡\"}}}", AdvertisementNew.class);
        // The Postcard returned by jump is checked instead of any started activity.
        Postcard postcard = SchemeJumpNewUtil.jump(app, ad);
        assertEquals("/scheme/schemeinfo/schemeinfo", postcard.getPath());
        assertEquals("7", postcard.getExtras().getString("p_id"));
        assertEquals("暑期阅读打卡", postcard.getExtras().getString("title"));
    }

    @Test
    public void theVipAdGoesToThePagePickedByTheStoredChannel() {
        AdvertisementNew ad = new Gson().fromJson("{\"ap_id\":\"33\",\"ap_hreftype\":\"14\"}", AdvertisementNew.class);
        // Type 14 goes to /pay/pay until isqudao is stored as "1", and to /pay/newpay after that.
        assertEquals("/pay/pay", SchemeJumpNewUtil.jump(app, ad).getPath());
        SharedObj.saveString(app, "isqudao", "1");
        assertEquals("/pay/newpay", SchemeJumpNewUtil.jump(app, ad).getPath());
        // Type 11 yields no postcard at all.
        assertNull(SchemeJumpNewUtil.jump(app, new Gson().fromJson("{\"ap_id\":\"34\",\"ap_hreftype\":\"11\"}", AdvertisementNew.class)));
    }
}
