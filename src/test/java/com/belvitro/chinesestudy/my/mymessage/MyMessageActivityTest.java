/*
 * Drives the message centre activity under Robolectric against a local stub HTTP server. The
 * routes are registered in setUp before any activity is built, and they are torn down after each
 * test. The open helper builds the activity and polls until the parents' list holds both canned
 * messages and the parents' unread badge is visible, so each test starts from a loaded screen. One
 * test taps the first row, follows the recorded intent into the detail activity and checks the
 * form posted to the read endpoint. The other opens the overflow popup and triggers mark-all-read
 * against an error reply.
 */
package com.belvitro.chinesestudy.my.mymessage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.belvitro.base.BaseApplication;
import com.belvitro.chinesestudy.R;
import testsupport.Idle;
import com.belvitro.chinesestudy.my.mymessage.messageinfo.MessageInfoActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;
import testsupport.Routes;

/** The message centre from the bell, and reading a message. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class MyMessageActivityTest {

    /**
     * Two canned parent messages in the list endpoint's JSON shape. The first, with mustatus 0, is
     * the row later expected to show its dot and to be clicked; its msid and muid reappear in the
     * read request.
     */
    private static final String MESSAGES = "[{\"msid\":\"501\",\"muid\":\"9001\",\"msgtitle\":\"家长会通知\",\"msgtag\":\"通知\","
            + "\"pubtime\":\"1700000000\",\"mustatus\":\"0\"},"
            + "{\"msid\":\"502\",\"muid\":\"9002\",\"msgtitle\":\"作业提醒\",\"msgtag\":\"作业\",\"pubtime\":\"1700000100\",\"mustatus\":\"1\"}]";

    private StubServer server;
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        server = StubServer.start();
        // Routes.init runs only after the server has started, and Routes.reset in tearDown undoes
        // it before the server is shut down.
        Routes.init(app);
        server.put("/api/center/myMessage_new", MESSAGES);
        // These counts feed the tab badges: parents 3 and teachers 5 are asserted as text, while a
        // system count of 0 is expected to leave its badge hidden.
        server.put("/api/teacher/noticeList", "{\"sysMesCount\":\"0\",\"tecMesCount\":\"5\",\"parMesCount\":\"3\"}");
        // Detail reply served when the first message is opened; its tag and content are what the
        // detail screen is checked against.
        server.put("/api/center/readMessage_new", "{\"msgtag\":\"通知\",\"pubtime\":\"1700000000\",\"msgcontent\":\"周五下午三点开家长会。\"}");
    }

    @After
    public void tearDown() {
        Routes.reset();
        server.shutdown();
    }

    /** As the bell on the main screen opens it. */
    private MyMessageActivity open() throws Exception {
        final MyMessageActivity activity = Robolectric.buildActivity(MyMessageActivity.class, new Intent(app, MyMessageActivity.class)).setup().get();
        // Two conditions are polled because the rows and the badges come from different stubbed
        // endpoints, and either may arrive first; checking only one could let the test read an
        // empty badge.
        Idle.until(() -> parentList(activity).getAdapter() != null && parentList(activity).getAdapter().getCount() == 2
                && activity.findViewById(R.id.activity_my_message_num_jiazhang).getVisibility() == View.VISIBLE);
        return activity;
    }

    private static ListView parentList(MyMessageActivity activity) {
        return (ListView) activity.findViewById(R.id.activity_fragment_patriarchmsg_lv);
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void parentMessagesAreListedAndOneIsRead() throws Exception {
        MyMessageActivity activity = open();
        // The page parameter p must be 1 on the first load of the parents' list.
        assertEquals("1", parentsRequest().form().get("p"));
        assertEquals("3", text(activity, R.id.activity_my_message_num_jiazhang));
        assertEquals("5", text(activity, R.id.activity_my_message_num_teacher));
        assertEquals(View.GONE, activity.findViewById(R.id.activity_my_message_num_sys).getVisibility());

        ListView list = parentList(activity);
        // Asking the adapter for row 0 with a null convertView inflates a fresh row, so the test
        // does not depend on the ListView having been laid out.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("家长会通知", ((TextView) row.findViewById(R.id.item_sysmessage_tv_title)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.item_sysmessage_iv_dian).getVisibility());

        // With position 0 and id 0 this acts as a tap on the first message. The badge drops from 3
        // to 2 before any server reply is awaited.
        list.performItemClick(row, 0, 0);
        // The unread count of the parents' tab goes down at once.
        assertEquals("2", text(activity, R.id.activity_my_message_num_jiazhang));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MessageInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("501", next.getStringExtra("msid"));

        // Robolectric records started activities without launching them, so the recorded intent is
        // handed to a newly built detail activity to carry its msid extra over.
        final MessageInfoActivity info = Robolectric.buildActivity(MessageInfoActivity.class, next).setup().get();
        Idle.until(() -> text(info, R.id.activity_messageinfo_tv_content).length() > 0);
        assertEquals("周五下午三点开家长会。", text(info, R.id.activity_messageinfo_tv_content));
        assertEquals("【通知】", text(info, R.id.activity_messageinfo_tv_type));
        StubServer.Request read = server.last("/api/center/readMessage_new");
        assertEquals("501", read.form().get("msid"));
        assertEquals("9001", read.form().get("muid"));
        // The read request carries the list entry's msid and muid, plus type 3, the same type the
        // parents' list request used.
        assertEquals("3", read.form().get("type"));
    }

    /** The three tabs load their lists from the same path; the parents' tab asks for type 3. */
    private StubServer.Request parentsRequest() {
        // Walks the recorded requests in order and returns the first with type 3. When none
        // matches, the AssertionError names the missing request instead of letting a null fail
        // later.
        for (StubServer.Request r : server.requests("/api/center/myMessage_new")) {
            if ("3".equals(r.form().get("type"))) {
                return r;
            }
        }
        throw new AssertionError("no request for the parents' messages");
    }

    @Test
    public void readAllWithNothingUnreadSaysSo() throws Exception {
        MyMessageActivity activity = open();
        // The read-all endpoint answers with code 100 and a message, which the activity is
        // expected to show as a toast.
        server.put("/api/center/readAll_new", 100, "暂无未读", null);
        Idle.click(activity.findViewById(R.id.activity_my_message_iv_more));
        // The more button shows a PopupWindow; the application shadow exposes the latest one so
        // its read-all item can be clicked.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        Idle.click(popup.findViewById(R.id.pop_msg_tv_readall));
        Idle.until(() -> server.last("/api/center/readAll_new") != null && ShadowToast.getTextOfLatestToast() != null);
        assertEquals("3", server.last("/api/center/readAll_new").form().get("type"));
        assertEquals("暂无未读", ShadowToast.getTextOfLatestToast());
        // After the failed read-all the parents' list still has its adapter.
        assertNotNull(parentList(activity).getAdapter());
    }
}
