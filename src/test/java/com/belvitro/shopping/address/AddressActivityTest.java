/*
 * Drives the address list and the address editor through Robolectric against a StubServer that
 * answers the app's HTTP calls, then checks both the screens and the requests the server recorded.
 * Each test registers canned answers with server.put before opening a screen, because the
 * activities start fetching during setup. Afterwards server.last and server.requests show what was
 * sent, and last gives null for a path that was never called. The list is opened through its
 * router path. Its edit button starts the details activity, which the test builds itself from the
 * captured intent, and that screen shows a notice dialog that must be accepted before its fields
 * are used.
 */
package com.belvitro.shopping.address;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belvitro.base.BaseApplication;
import com.belvitro.base.api.BaseApiClient;
import com.belvitro.shopping.R;
import com.belvitro.shopping.addressdetails.AddressDetailsActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import static com.belvitro.shopping.ShopTests.bean;
import static com.belvitro.shopping.ShopTests.click;
import static com.belvitro.shopping.ShopTests.idle;
import static com.belvitro.shopping.ShopTests.layout;
import static com.belvitro.shopping.ShopTests.route;
import static com.belvitro.shopping.ShopTests.text;
import static com.belvitro.shopping.ShopTests.waitUntil;
import testsupport.Routes;

/**
 * The delivery addresses, from the list to editing one.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class AddressActivityTest {

    /**
     * A new server for each test, started in setUp and shut down in tearDown, so canned answers
     * and recorded requests never carry over between tests.
     */
    private StubServer server;
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        server = StubServer.start();
        // BaseApiClient gets the server URL minus its last character; the stub routes are keyed by
        // paths that begin with a slash. The client is set before any screen is built, so every
        // call reaches the stub.
        BaseApiClient.setBaseUrl(server.url().substring(0, server.url().length() - 1));
        // Routes must be initialised with the application before route() or ARouter navigation can
        // resolve a path.
        Routes.init(app);
    }

    @After
    public void tearDown() {
        // Routing is reset before the server stops, so no router state is left for the next test.
        Routes.reset();
        server.shutdown();
    }

    @Test
    public void editingAnAddressSendsTheChangeAndReloadsTheList() {
        List<Map<String, Object>> addresses = new ArrayList<>();
        addresses.add(address("7", "张三", "13800000001", "幸福路1号", "2"));
        addresses.add(address("8", "王五", "13800000002", "和平街9号", "1"));
        // The index answers with both rows, and the edit answers with a null body, which is enough
        // for the details screen to report success and finish.
        server.put("/api/address/index", addresses);
        server.put("/api/address/edit", null);

        AddressActivity list = openList();
        RecyclerView recy = list.findViewById(R.id.address_recy);
        // The adapter appears only after the index answer arrives, so the test waits for it and
        // then forces a layout so that getChildAt returns real rows.
        waitUntil(() -> recy.getAdapter() != null);
        layout(recy);
        assertEquals(2, recy.getAdapter().getItemCount());
        View first = recy.getChildAt(0);
        assertEquals("张三", text(first, R.id.recy_address_text_name));
        // The address line joins province, city, county and street with single spaces; the helper
        // fixes the first three, so only the street differs from row to row.
        assertEquals("广东省 广州市 天河区 幸福路1号", text(first, R.id.recy_address_text_address));
        // The first row has status "2", and for that row the tacitly image is visible.
        assertEquals(View.VISIBLE, first.findViewById(R.id.recy_address_image_tacitly).getVisibility());

        click(first.findViewById(R.id.recy_address_layout_amend));
        // Robolectric records the started intent instead of launching it, so the details activity
        // is built from that intent by hand.
        Intent edit = shadowOf(app).getNextStartedActivity();
        assertEquals(AddressDetailsActivity.class.getName(), edit.getComponent().getClassName());
        AddressDetailsActivity details = Robolectric.buildActivity(AddressDetailsActivity.class, edit).setup().get();
        // The notice dialog is shown during setup and has to be accepted before the form is
        // edited.
        agreeToTheNotice();

        EditText name = details.findViewById(R.id.address_details_text_user_name);
        assertEquals("张三", name.getText().toString());
        name.setText("张小三");
        click(details.findViewById(R.id.address_details_text_save));
        // Saving is asynchronous, and finishing marks that the edit answer came back.
        waitUntil(() -> details.isFinishing());

        StubServer.Request sent = server.last("/api/address/edit");
        assertEquals("张小三", sent.field("name"));
        // Only the name changed, so the id, status and county of the tapped row go back unchanged.
        assertEquals("7", sent.field("address_id"));
        assertEquals("2", sent.field("status"));
        assertEquals("天河区", sent.field("county"));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // A second index request shows that the list reloaded after the edit; the first came from
        // opening the list.
        waitUntil(() -> server.requests("/api/address/index").size() == 2);
    }

    @Test
    public void savingWithAnEmptyPhoneIsRefused() {
        Intent intent = new Intent(app, AddressDetailsActivity.class);
        // The details screen is opened directly, with the address map turned into an AddressBean
        // under the compile extra.
        intent.putExtra("compile", bean(address("7", "张三", "13800000001", "幸福路1号", "1"), AddressBean.class));
        AddressDetailsActivity details = Robolectric.buildActivity(AddressDetailsActivity.class, intent).setup().get();
        agreeToTheNotice();

        ((EditText) details.findViewById(R.id.address_details_text_user_phone)).setText("  ");
        // A phone made only of spaces counts as empty, so the save is refused before any request
        // is made.
        click(details.findViewById(R.id.address_details_text_save));
        // Nothing asynchronous is expected here, so flushing the looper once is enough before
        // checking.
        idle();

        assertEquals("请将地址填写完整", ShadowToast.getTextOfLatestToast());
        // No edit request was recorded, and the screen stays open for the user to complete the
        // form.
        assertNull(server.last("/api/address/edit"));
        assertTrue(!details.isFinishing());
    }

    @Test
    public void theServersNoAddressAnswerShowsTheAddPrompt() {
        // The index call fails with status 400 and a message, and the list answers by showing its
        // empty state.
        server.put("/api/address/index", 400, "暂无地址，快来添加吧～", null);

        AddressActivity list = openList();
        // The wait covers both the request and the visibility, so the check does not run before
        // the failure is handled.
        waitUntil(() -> server.last("/api/address/index") != null
                && list.findViewById(R.id.address_con_no).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.findViewById(R.id.address_con_yes).getVisibility());
    }

    @Test
    public void deletingAnAddressReloadsTheList() {
        List<Map<String, Object>> addresses = new ArrayList<>();
        addresses.add(address("7", "张三", "13800000001", "幸福路1号", "2"));
        server.put("/api/address/index", addresses);
        server.put("/api/address/delete", null);

        AddressActivity list = openList();
        RecyclerView recy = list.findViewById(R.id.address_recy);
        waitUntil(() -> recy.getAdapter() != null);
        layout(recy);
        // performClick on the delete button alone leads to the delete request, and the second
        // index request is the reload that follows it.
        recy.getChildAt(0).findViewById(R.id.recy_address_button_delete).performClick();
        waitUntil(() -> server.requests("/api/address/index").size() == 2);

        assertEquals("7", server.last("/api/address/delete").field("address_id"));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theAdRoutersAddressTypeOpensTheClassAddressBook() {
        // With the arguments "7" and "1", SchemeJumpUtil.jump returns a postcard whose navigation
        // starts MyAddressActivity from the chinesestudy module, not the shopping AddressActivity.
        com.belvitro.base.utils.SchemeJumpUtil.jump(app, null, "7", "1").navigation(app);

        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(com.belvitro.chinesestudy.my.myaddress.MyAddressActivity.class.getName(), intent.getComponent().getClassName());
    }

    private AddressActivity openList() {
        // route resolves the router path to the intent for the list screen, which is then built
        // through the full setup lifecycle.
        Intent intent = route(app, "/shopping/address/AddressActivity");
        return Robolectric.buildActivity(AddressActivity.class, intent).setup().get();
    }

    private void agreeToTheNotice() {
        // Clicks dialog_tip_tv_two on the latest dialog, which fails with a NullPointerException
        // if no dialog has been shown yet.
        ShadowDialog.getLatestDialog().findViewById(com.belvitro.base.R.id.dialog_tip_tv_two).performClick();
    }

    /**
     * Builds one address row as the index API returns it; province, city and county are fixed, so
     * tests only vary the id, contact, street and status.
     */
    private static Map<String, Object> address(String id, String name, String phone, String street, String status) {
        Map<String, Object> a = new HashMap<>();
        a.put("address_id", id);
        a.put("name", name);
        a.put("phone", phone);
        a.put("province", "广东省");
        a.put("city", "广州市");
        a.put("county", "天河区");
        a.put("address", street);
        a.put("status", status);
        return a;
    }
}
