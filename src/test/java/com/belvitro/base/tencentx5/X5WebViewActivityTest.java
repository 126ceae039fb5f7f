/*
 * Opens the X5 web activity with a title and a URL in its intent extras. It checks that the title
 * is shown and that a WebView placed first in the container has loaded that URL.
 */
package com.belvitro.base.tencentx5;

import android.content.Intent;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.belvitro.base.R;
import com.tencent.smtt.sdk.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class X5WebViewActivityTest {

    @Test
    public void opensTheLessonLinkUnderItsTitle() {
        // The activity reads the page title from the web_title extra and the address from the
        // web_url extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), X5WebViewActivity.class)
                .putExtra("web_title", "第一课")
                .putExtra("web_url", "http://127.0.0.1/lesson/1");

        X5WebViewActivity activity = Robolectric.buildActivity(X5WebViewActivity.class, intent).setup().get();

        assertEquals("第一课", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        FrameLayout container = (FrameLayout) activity.findViewById(R.id.x5_webview_container);
        // The WebView is created in code and added as the container's first child, so it is not
        // declared in the layout.
        assertTrue(container.getChildAt(0) instanceof WebView);
        assertEquals("http://127.0.0.1/lesson/1", ((WebView) container.getChildAt(0)).getUrl());
    }
}
