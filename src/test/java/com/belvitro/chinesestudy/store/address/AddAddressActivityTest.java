/*
 * Robolectric tests for the add-address screen run against a StubServer holding a saved address
 * and an empty reply for the save path. open builds the screen through its route and waits until
 * the saved name is in the form, so each test starts from a filled form. Each test changes at most
 * one field and clicks commit. It then checks either the error tip and that no save request was
 * recorded, or the success toast, the sent fields and that the activity finishes.
 */
package com.belvitro.chinesestudy.store.address;

import static com.belvitro.chinesestudy.totalpay.PayTests.click;
import static com.belvitro.chinesestudy.totalpay.PayTests.waitForRequest;
import static com.belvitro.chinesestudy.totalpay.PayTests.waitForToast;
import static com.belvitro.chinesestudy.totalpay.PayTests.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.EditText;
import android.widget.TextView;

import com.belvitro.base.BaseApplication;
import com.belvitro.chinesestudy.R;
import com.belvitro.chinesestudy.totalpay.PayTests;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

/** The delivery address for store prizes: prefilled from the saved one, checked before it is sent. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class AddAddressActivityTest {

    /**
     * SAVED answers the screen's request for the stored address. SAVE is the commit target, and
     * tests expect server.last(SAVE) to be null when validation stops the request.
     */
    private static final String SAVED = "/api/shop/getAddress";
    private static final String SAVE = "/api/shop/address";

    private StubServer server;
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        server = PayTests.start(app);
        // These keys match the form field names checked in the sent commit, so
        // theSavedAddressIsSentBack can compare the two directly.
        Map<String, String> saved = new HashMap<>();
        saved.put("address_name", "王芳");
        saved.put("address_phone", "13800000000");
        saved.put("address_province", "北京市");
        saved.put("address_city", "北京市");
        saved.put("address_county", "海淀区");
        saved.put("address_street", "中关村大街1号");
        server.put(SAVED, saved);
        // The save reply is an empty string, and the success toast is still expected with it.
        server.put(SAVE, "");
    }

    @After
    public void tearDown() {
        PayTests.stop(server);
    }

    /** As the store opens it (/store/address/addaddress), once the saved address is in the form. */
    private AddAddressActivity open() {
        final AddAddressActivity activity = Robolectric.buildActivity(AddAddressActivity.class,
                PayTests.route(app, "/store/address/addaddress")).setup().get();
        // The saved address arrives only after its request answers, so the name field is polled
        // rather than read right after setup.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "王芳".equals(field(activity, R.id.et_name).getText().toString());
            }
        });
        return activity;
    }

    private static EditText field(AddAddressActivity activity, int id) {
        return (EditText) activity.findViewById(id);
    }

    private static String tips(AddAddressActivity activity) {
        return ((TextView) activity.findViewById(R.id.tv_error_tips)).getText().toString();
    }

    @Test
    public void anEmptyStreetIsRefused() {
        AddAddressActivity activity = open();
        // Only the street is cleared and the other prefilled fields stay valid, so the refusal
        // comes from the street check alone.
        field(activity, R.id.et_detail_address).setText("");
        click(activity.findViewById(R.id.tv_commit));

        assertEquals("请填写正确的详细地址", tips(activity));
        assertNull(server.last(SAVE));
    }

    @Test
    public void theSavedAddressIsSentBack() {
        AddAddressActivity activity = open();
        // Province, city and county from the reply are shown in one field joined with no
        // separator.
        assertEquals("北京市北京市海淀区", field(activity, R.id.et_address).getText().toString());
        click(activity.findViewById(R.id.tv_commit));
        waitForToast("添加地址成功");

        StubServer.Request sent = server.last(SAVE);
        assertEquals("王芳", sent.form().get("address_name"));
        assertEquals("13800000000", sent.form().get("address_phone"));
        assertEquals("北京市", sent.form().get("address_province"));
        assertEquals("海淀区", sent.form().get("address_county"));
        assertEquals("中关村大街1号", sent.form().get("address_street"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aWrongPhoneNumberIsRefused() {
        AddAddressActivity activity = open();
        // Seven digits is shorter than the 11-digit saved number, and it is refused with the phone
        // tip.
        field(activity, R.id.et_phone).setText("1380000");
        click(activity.findViewById(R.id.tv_commit));

        assertEquals("请输入正确的联系电话", tips(activity));
        assertNull(server.last(SAVE));
    }
}
