/*
 * Covers the shop screen and the search screen against a StubServer: categories and their tags,
 * the course list of a tag, the grade label, the cart badge, banners, paging and search results.
 * Each test stubs its answers before building the activity, because loading starts during setup
 * and the answers arrive later. waitUntil polls until both the recorded requests and the views
 * show that loading has finished. openShop gathers the stubs and the wait shared by most shop
 * tests, while category, tag and course build the maps the stub serves. Counts of recorded
 * requests, by path or by page field, tell whether a reload or a load-more happened.
 */
package com.belvitro.shopping.main;

import static com.belvitro.shopping.ShopTests.click;
import static com.belvitro.shopping.ShopTests.idle;
import static com.belvitro.shopping.ShopTests.layout;
import static com.belvitro.shopping.ShopTests.route;
import static com.belvitro.shopping.ShopTests.tap;
import static com.belvitro.shopping.ShopTests.text;
import static com.belvitro.shopping.ShopTests.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.belvitro.base.BaseApplication;
import com.belvitro.base.api.BaseApiClient;
import com.belvitro.base.evententity.RefreshLiveListEvent;
import com.belvitro.base.widget.flowtab.FlowTagLayout;
import com.belvitro.shopping.R;
import com.belvitro.shopping.main.search.ShopSearchActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import stubserver.StubServer;
import testsupport.Routes;

/**
 * The shop tab with its categories, the course list of the first tag and the cart count.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class ShoppingFragmentTest {

    /**
     * A fresh server for each test, so the request counts used by pages() and the waits start from
     * zero.
     */
    private StubServer server;
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        server = StubServer.start();
        BaseApiClient.setBaseUrl(server.url().substring(0, server.url().length() - 1));
        Routes.init(app);
    }

    @After
    public void tearDown() {
        Routes.reset();
        server.shutdown();
    }

    @Test
    public void shopShowsCategoriesCoursesOfTheFirstTagAndTheCartCount() {
        List<Map<String, Object>> categories = new ArrayList<>();
        // Two categories; the first, with tags 11 and 12, is the one whose first tag lists
        // courses.
        categories.add(category("1", "语文", tag("11", "阅读", "1"), tag("12", "写作", "1")));
        categories.add(category("2", "图书", tag("21", "练习册", "2")));
        server.put("/V3S/live/category", categories);
        server.put("/api/appadver/getAdvertisement", new ArrayList<>());
        server.put("/V3S/live/grade_and_book", new HashMap<>());
        Map<String, Object> last = new HashMap<>();
        last.put("name", "三年级");
        last.put("last_grade", "1");
        server.put("/api/live/lastGrade", last);
        // The cart count "2" feeds the bottom badge.
        server.put("/api/live/cartCount", "2");
        List<Map<String, Object>> courses = new ArrayList<>();
        courses.add(course("501", "三年级阅读精讲", "99,69"));
        server.put("/V3S/live/index", courses);

        Intent intent = route(app, "/shop/shoppingActivity");
        ShoppingActivity activity = Robolectric.buildActivity(ShoppingActivity.class, intent).setup().get();
        // The course list is requested at least twice before the checks, so the request for the
        // first tag is searched for rather than taken as the last one.
        waitUntil(() -> server.requests("/V3S/live/index").size() >= 2
                && server.last("/api/live/cartCount") != null && server.last("/api/live/lastGrade") != null);
        View screen = activity.findViewById(android.R.id.content);
        waitUntil(() -> "2".equals(text(screen, R.id.bottom_shopping_num))
                && !"全部年级".equals(text(screen, R.id.shop_fragment_text_class)));
        // The class label shows the lastGrade name on its first line, with a second line under it.
        assertEquals("三年级\n上学期", text(screen, R.id.shop_fragment_text_class));
        StubServer.Request first = firstTagRequest();
        assertEquals("1", first.field("page"));
        assertEquals("1", first.field("category_id"));

        RecyclerView list = activity.findViewById(R.id.shop_fragment_order_list_recyclerview);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 1);
        layout(list);
        View row = list.getChildAt(0);
        assertEquals("三年级阅读精讲", text(row, R.id.item_shoplist_title));
        // curriculum_price "99,69" is split at the comma: 69, the second part, is the shown price,
        // and 99, the first part, is the original price.
        assertEquals("69", text(row, R.id.item_shoplist_money));
        assertEquals("原价￥99", text(row, R.id.item_shoplist_agomoney));
    }

    @Test
    public void searchShowsTheHistoryAndTheCoursesOfTheWord() {
        List<Map<String, Object>> history = new ArrayList<>();
        Map<String, Object> word = new HashMap<>();
        word.put("search_word", "古诗");
        history.add(word);
        server.put("/api/live/search_log", history);
        server.put("/api/live/cartCount", "0");
        List<Map<String, Object>> found = new ArrayList<>();
        found.add(course("502", "古诗词精读", "49"));
        server.put("/api/live/search", found);

        ShopSearchActivity search = Robolectric.buildActivity(ShopSearchActivity.class).setup().get();
        View screen = search.findViewById(android.R.id.content);
        FlowTagLayout words = search.findViewById(R.id.activity_shop_search_flow);
        // The single history entry becomes the one child of the flow layout.
        waitUntil(() -> words.getChildCount() == 1);
        assertEquals(View.VISIBLE, words.getVisibility());

        ((EditText) search.findViewById(R.id.activity_shop_search_edit)).setText("阅读");
        // The search sends the typed word and page 1; the stub ignores the word and returns the
        // same list.
        click(search.findViewById(R.id.activity_shop_search_text));
        RecyclerView results = search.findViewById(R.id.activity_shop_search_recy);
        waitUntil(() -> results.getAdapter() != null);
        assertEquals("阅读", server.requests("/api/live/search").get(0).field("search_word"));
        assertEquals("1", server.requests("/api/live/search").get(0).field("page"));
        layout(results);
        assertEquals("古诗词精读", text(results.getChildAt(0), R.id.item_shoplist_title));
        // A cart count of "0" hides the badge.
        assertEquals(View.GONE, screen.findViewById(R.id.bottom_shopping_num).getVisibility());
    }

    @Test
    public void anEmptyCartDoesNotOpen() {
        server.put("/api/live/cartCount", "0");

        ShopSearchActivity search = Robolectric.buildActivity(ShopSearchActivity.class).setup().get();
        // The private shopping_num field holds the count as a string, and waiting for "0" makes
        // the click act on the loaded count.
        waitUntil(() -> server.last("/api/live/cartCount") != null
                && "0".equals(ReflectionHelpers.getField(search, "shopping_num")));
        click(search.findViewById(R.id.shopping_image_shop));

        assertEquals("购物车暂无商品", ShadowToast.getTextOfLatestToast());
        // No activity is started when the cart is empty.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void bannersHiddenByAnEmptyLoadComeBackOnTheNextLoad() {
        // An empty banner list leaves the banner pager hidden.
        ShoppingActivity activity = openShop(new ArrayList<>(), new ArrayList<>());
        View banner = activity.findViewById(R.id.shopping_head_vp);
        assertEquals(View.GONE, banner.getVisibility());

        Map<String, Object> ad = new HashMap<>();
        ad.put("ap_id", "1");
        ad.put("ap_image", "");
        List<Map<String, Object>> banners = new ArrayList<>();
        banners.add(ad);
        // A later put replaces the stub, so the reload gets one banner.
        server.put("/api/appadver/getAdvertisement", banners);
        // RefreshLiveListEvent reloads the banners too; the second banner request and a visible
        // pager show that an earlier empty load does not keep it hidden.
        EventBus.getDefault().post(new RefreshLiveListEvent());
        waitUntil(() -> server.requests("/api/appadver/getAdvertisement").size() == 2
                && banner.getVisibility() == View.VISIBLE);
    }

    @Test
    public void aCategoryPickedInTheOverlayLetsTheLookButtonOpenItAgain() {
        ShoppingActivity activity = openShop(new ArrayList<>(), new ArrayList<>());
        View overlay = activity.findViewById(R.id.fragment_course_rela_category);
        View cartBar = activity.findViewById(R.id.shopping_go_shop_rela);
        // The look button opens the category overlay and hides the cart bar while the overlay is
        // open.
        click(activity.findViewById(R.id.fragment_course_rela_look));
        assertEquals(View.VISIBLE, overlay.getVisibility());
        assertEquals(View.GONE, cartBar.getVisibility());

        RecyclerView categories = activity.findViewById(R.id.fragment_course_recy_category);
        layout(categories);
        // Child 1 of the overlay list is tag 12, and picking it closes the overlay, shows the cart
        // bar again and reloads the course list for that tag.
        click(categories.getChildAt(1));
        assertEquals(View.GONE, overlay.getVisibility());
        assertEquals(View.VISIBLE, cartBar.getVisibility());
        waitUntil(() -> "12".equals(server.last("/V3S/live/index").field("tag_id")));

        // The overlay opens again after a pick.
        click(activity.findViewById(R.id.fragment_course_rela_look));
        assertEquals(View.VISIBLE, overlay.getVisibility());
    }

    @Test
    public void anEmptyPageAfterTheLastEndsLoadingMore() {
        List<Map<String, Object>> courses = new ArrayList<>();
        // Twenty courses make a first page long enough to scroll to its end.
        for (int i = 0; i < 20; i++) {
            courses.add(course("60" + i, "课程" + i, "9"));
        }
        ShoppingActivity activity = openShop(new ArrayList<>(), courses);
        RecyclerView list = activity.findViewById(R.id.shop_fragment_order_list_recyclerview);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 20);
        // From here on, every list request gets an empty page.
        server.put("/V3S/live/index", new ArrayList<>());

        // Scrolls to the end five times, idling the looper before and after a short sleep each
        // round so any load-more request and its answer can complete. If loading did not stop, the
        // repeated scrolls would ask for more pages.
        for (int i = 0; i < 5; i++) {
            layout(list);
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            layout(list);
            idle();
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            idle();
        }
        // Exactly one request for page 2 is made, and after its empty answer none is made for page
        // 3.
        assertEquals(1, pages(2));
        assertEquals(0, pages(3));
    }

    @Test
    public void aRowTappedAfterASecondSearchOpensOnce() {
        server.put("/api/live/search_log", new ArrayList<>());
        server.put("/api/live/cartCount", "1");
        List<Map<String, Object>> found = new ArrayList<>();
        found.add(course("502", "古诗词精读", "49"));
        server.put("/api/live/search", found);

        ShopSearchActivity search = Robolectric.buildActivity(ShopSearchActivity.class).setup().get();
        RecyclerView results = search.findViewById(R.id.activity_shop_search_recy);
        for (int n = 1; n <= 2; n++) {
            // The loop counter is copied into an effectively final local so the lambda can use it.
            int count = n;
            // The current adapter is kept so the wait can tell when the search has set a new one.
            RecyclerView.Adapter<?> before = results.getAdapter();
            ((EditText) search.findViewById(R.id.activity_shop_search_edit)).setText("古诗");
            click(search.findViewById(R.id.activity_shop_search_text));
            // Each round waits until the number of page-1 search requests equals the round number,
            // the adapter has been replaced, and the adapter holds a row.
            waitUntil(() -> server.requests("/api/live/search").stream()
                    .filter(r -> "1".equals(r.field("page"))).count() == count
                    && results.getAdapter() != before && results.getAdapter().getItemCount() >= 1);
        }
        layout(results);

        tap(results, results.getChildAt(0));
        // One tap opens the course with curriculum_id 502.
        assertEquals("502", shadowOf(app).getNextStartedActivity().getStringExtra("curriculum_id"));
        // Only one activity was started, so the row handled the tap once even after the repeated
        // search.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /**
     * Stubs one category with tags 11 and 12, the given banners and courses, a third-grade
     * lastGrade and a cart count of 2, then opens the shop through its route.
     */
    private ShoppingActivity openShop(List<Map<String, Object>> banners, List<Map<String, Object>> courses) {
        List<Map<String, Object>> categories = new ArrayList<>();
        categories.add(category("1", "语文", tag("11", "阅读", "1"), tag("12", "写作", "1")));
        server.put("/V3S/live/category", categories);
        server.put("/api/appadver/getAdvertisement", banners);
        server.put("/V3S/live/grade_and_book", new HashMap<>());
        Map<String, Object> last = new HashMap<>();
        last.put("name", "三年级");
        last.put("last_grade", "1");
        server.put("/api/live/lastGrade", last);
        server.put("/api/live/cartCount", "2");
        server.put("/V3S/live/index", courses);
        ShoppingActivity activity = Robolectric.buildActivity(ShoppingActivity.class,
                route(app, "/shop/shoppingActivity")).setup().get();
        // Waits for the first list request, the cart count, the last grade and a badge showing
        // "2", so each test starts from a loaded screen.
        waitUntil(() -> server.requests("/V3S/live/index").size() >= 1
                && server.last("/api/live/cartCount") != null && server.last("/api/live/lastGrade") != null
                && "2".equals(text(activity.findViewById(android.R.id.content), R.id.bottom_shopping_num)));
        return activity;
    }

    /**
     * Counts list requests whose page field equals the given number compared as a string; for
     * example, pages(2) counts requests sent with page "2".
     */
    private int pages(int page) {
        int n = 0;
        for (StubServer.Request r : server.requests("/V3S/live/index")) {
            if (String.valueOf(page).equals(r.field("page"))) {
                n++;
            }
        }
        return n;
    }

    /**
     * Returns the first recorded list request for tag 11 and fails the test when there is none.
     */
    private StubServer.Request firstTagRequest() {
        for (StubServer.Request r : server.requests("/V3S/live/index")) {
            if ("11".equals(r.field("tag_id"))) {
                return r;
            }
        }
        throw new AssertionError("no request for the first tag");
    }

    /**
     * Builds a category with category_type "2" and its tags in the son list, in the order given.
     */
    @SafeVarargs
    static Map<String, Object> category(String id, String name, Map<String, Object>... tags) {
        Map<String, Object> c = new HashMap<>();
        c.put("category_id", id);
        c.put("category_name", name);
        c.put("category_type", "2");
        List<Map<String, Object>> son = new ArrayList<>();
        for (Map<String, Object> t : tags) {
            son.add(t);
        }
        c.put("son", son);
        return c;
    }

    /**
     * Builds one tag; tag_category_id ties it to its category's id.
     */
    static Map<String, Object> tag(String id, String name, String categoryId) {
        Map<String, Object> t = new HashMap<>();
        t.put("tag_id", id);
        t.put("tag_name", name);
        t.put("tag_category_id", categoryId);
        return t;
    }

    /**
     * Builds one course row; curriculum_price may be a single price, as in "49", or two prices
     * separated by a comma, as in "99,69".
     */
    static Map<String, Object> course(String id, String name, String price) {
        Map<String, Object> c = new HashMap<>();
        c.put("curriculum_id", id);
        c.put("curriculum_name", name);
        c.put("curriculum_price", price);
        c.put("category_type", "2");
        c.put("recorded_type", "2");
        c.put("class_number", "10");
        c.put("browse_num", "128");
        c.put("gold_price", "-1");
        c.put("silver_price", "-1");
        c.put("month_price", "-1");
        c.put("forever_price", "-1");
        c.put("cover", "");
        return c;
    }
}
