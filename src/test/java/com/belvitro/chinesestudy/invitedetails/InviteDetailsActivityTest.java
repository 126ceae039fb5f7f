/*
 * Opens InviteDetailsActivity with an InviteBean holding two templates and a QR URL, taps the
 * detail text and checks that inviteUse reports the template chosen by the "position" extra. API
 * calls go to the StubServer. The QR image comes from a separate MockWebServer that serves real
 * PNG bytes.
 */
package com.belvitro.chinesestudy.invitedetails;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;

import com.belvitro.base.BaseApplication;
import com.belvitro.chinesestudy.R;
import com.belvitro.chinesestudy.invite.InviteBean;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import stubserver.StubServer;
import testsupport.Idle;
import testsupport.Routes;

/** The invite poster is made from the shown template and the QR code, and the template is counted as used. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class InviteDetailsActivityTest {

    private StubServer server;
    /**
     * Serves the QR image. setUp enqueues one PNG response for it.
     */
    private MockWebServer images;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = StubServer.start();
        Routes.init(app);
        // The inviteUse answer has no data; the test reads only the recorded form.
        server.put("/api/center/inviteUse", null);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A blank 60x60 ARGB bitmap compressed to PNG gives bytes that decode as an image, unlike
        // an empty body.
        Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        images = new MockWebServer();
        images.enqueue(new MockResponse().setHeader("Content-Type", "image/png").setBody(new Buffer().write(png.toByteArray())));
        images.start();
    }

    @After
    public void tearDown() throws Exception {
        Routes.reset();
        server.shutdown();
        images.shutdown();
    }

    /**
     * invite_image is empty, so the two templates differ only by id.
     */
    private static InviteBean.TemplatesBean template(String id) {
        InviteBean.TemplatesBean t = new InviteBean.TemplatesBean();
        t.setInvite_id(id);
        t.setInvite_image("");
        return t;
    }

    @Test
    public void thePosterIsMadeAndItsTemplateCounted() throws Exception {
        InviteBean bean = new InviteBean();
        bean.setQrcode(images.url("/qr.png").toString());
        List<InviteBean.TemplatesBean> templates = new ArrayList<>();
        templates.add(template("7"));
        templates.add(template("8"));
        bean.setTemplates(templates);
        // Storage permissions are granted before setup, so the run does not depend on a permission
        // prompt.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // position is the string "1". With templates [7, 8], index 1 picks "8", the invite_id
        // asserted below.
        Intent intent = new Intent(app, InviteDetailsActivity.class).putExtra("position", "1").putExtra("bean", bean)
                .putExtra("photo_path", app.getCacheDir() + "/tbx_1.jpg");
        ActivityController<InviteDetailsActivity> controller = Robolectric.buildActivity(InviteDetailsActivity.class, intent).setup();
        InviteDetailsActivity activity = controller.get();

        Idle.click(activity.findViewById(R.id.invite_detail_text));
        Idle.until(() -> server.last("/api/center/inviteUse") != null);
        assertEquals("8", server.last("/api/center/inviteUse").form().get("invite_id"));
        // Destroys the activity before tearDown shuts both servers down.
        controller.destroy();
    }
}
