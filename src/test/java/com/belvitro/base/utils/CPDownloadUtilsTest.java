/*
 * Runs CPDownloadUtils.download against a MockWebServer and waits on a latch for the listener's
 * answer. A 200 response should be written under the given folder and file name, with the absolute
 * path reported. A 404 should be reported as "HTTP 404" and leave no file behind.
 */
package com.belvitro.base.utils;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class CPDownloadUtilsTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private MockWebServer server;
    /**
     * Slot 0 holds the local path from a success and slot 1 the error text from a failure;
     * whichever callback does not fire leaves its slot null.
     */
    private final String[] result = new String[2];
    /**
     * Count of one: the first success or failure releases the waiting test.
     */
    private final CountDownLatch done = new CountDownLatch(1);
    private final CPDownloadUtils.OnDownloadListener listener = new CPDownloadUtils.OnDownloadListener() {
        @Override
        public void onDownloadSuccess(String localUrl) {
            result[0] = localUrl;
            done.countDown();
        }

        @Override
        public void onDownloading(int progress) {
        }

        @Override
        public void onDownloadFailed(String error) {
            result[1] = error;
            done.countDown();
        }
    };

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void savesThePaperIntoTheGivenFolder() throws Exception {
        server.enqueue(new MockResponse().setBody("paper"));
        // The handpick subfolder does not exist yet, so the download has to create it.
        File dir = new File(folder.getRoot(), "handpick");

        CPDownloadUtils.download(server.url("/paper.pdf").toString(), dir.getPath(), "paper.pdf", listener);

        // A false result means neither callback fired within five seconds.
        assertTrue(done.await(5, TimeUnit.SECONDS));
        File file = new File(dir, "paper.pdf");
        assertEquals(file.getAbsolutePath(), result[0]);
        // The body "paper" is five bytes long, so the whole response was written to the file.
        assertEquals(5, file.length());
    }

    @Test
    public void aServerErrorFailsWithoutAFile() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(404));

        CPDownloadUtils.download(server.url("/gone.pdf").toString(), folder.getRoot().getPath(), "gone.pdf", listener);

        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertNull(result[0]);
        // The failure text pairs "HTTP" with the response code.
        assertEquals("HTTP 404", result[1]);
        // After the failure, no file is left under the target name.
        assertFalse(new File(folder.getRoot(), "gone.pdf").exists());
    }
}
