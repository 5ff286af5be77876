/*
 * Uploads local files through UpdataImgUtils to the stub server and checks the callback results
 * and the stored bytes. The callback adds "key ok" strings to results; since uploads run off the
 * main thread, the tests wait on the size of that list. A second test covers an unreadable path
 * and cancelling a batch.
 */
package com.velneto.common;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.velneto.Stub;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class UpdataImgUtilsTest {

    private StubServer server;
    /**
     * Each callback adds one entry in the form "key true" or "key false", in the order the
     * callbacks arrive.
     */
    private final List<String> results = new ArrayList<>();
    private UpdataImgUtils utils;

    @Before
    public void setUp() {
        server = Stub.server();
        utils = new UpdataImgUtils((key, ok) -> results.add(key + " " + ok), LebaosApplication.getInstance());
    }

    /**
     * Writes the content to a file in the app's cache directory and returns its path, which is
     * what the upload calls take.
     */
    private static String file(String name, String content) throws Exception {
        File file = new File(LebaosApplication.getInstance().getCacheDir(), name);
        Files.write(file.toPath(), content.getBytes(StandardCharsets.UTF_8));
        return file.getPath();
    }

    /**
     * Reads the whole body at a URL, used to fetch an uploaded file back over HTTP.
     */
    private static byte[] get(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return out.toByteArray();
        }
    }

    @Test
    public void twoFilesAreStoredAndServedBack() throws Exception {
        List<String> keys = Arrays.asList("app-feedback/2024-05-0610117a0.jpg", "app-feedback/2024-05-0610117a1.jpg");
        utils.updataImgs("lebaos-img", keys, Arrays.asList(file("a0.jpg", "first"), file("a1.jpg", "second")));
        Stub.waitFor(() -> results.size() == 2);
        // Both keys report true, in the same order as the list that was passed in.
        assertEquals(Arrays.asList(keys.get(0) + " true", keys.get(1) + " true"), results);
        // The store keeps uploaded bytes keyed by the upload key, and Api.getUrl turns a key into
        // a URL from which the stub serves the same bytes.
        assertArrayEquals("first".getBytes(StandardCharsets.UTF_8), server.store.files.get(keys.get(0)));
        assertArrayEquals("second".getBytes(StandardCharsets.UTF_8), get(Api.getUrl(keys.get(1))));
    }

    @Test
    public void aFileThatCantBeReadReportsFailureAndCancelDropsTheRest() throws Exception {
        // A missing file produces one false result for its key instead of an exception.
        utils.updataImg("lebaos-img", "p-account/x.jpg", "/no/such/file.jpg");
        Stub.waitFor(() -> results.size() == 1);
        assertEquals(Arrays.asList("p-account/x.jpg false"), results);

        utils.updataImgs("lebaos-img", Arrays.asList("k1", "k2"), Arrays.asList(file("b.jpg", "b"), file("c.jpg", "c")));
        // Cancelled immediately after the batch starts; after the sleep and a looper idle, no
        // result from this batch may have been added, so the count stays at 1.
        utils.cancelUpdata();
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        assertEquals(1, results.size());
    }
}
