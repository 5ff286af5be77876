/*
 * Exercises Api.getData against the stub server, reading results through a handler that records
 * the last success or failure in two fields. Bodies the server marks as errors still arrive
 * through onSuccess, as an HttpErrorModel, while onFailure receives a transport error. Each test
 * starts from Stub.server(), so the store is back at its seed and the server property points at
 * the running stub.
 */
package com.velneto.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.velneto.Stub;
import com.velneto.model.common.HttpErrorModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;
import java.util.HashMap;
import java.util.Map;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ApiTest {

    private StubServer server;
    private Object success;
    private HttpErrorModel failure;
    /**
     * Both callbacks only store their argument, so after a call exactly one of the two fields is
     * expected to be non-null.
     */
    private final Api.CustomHttpHandler handler = new Api.CustomHttpHandler() {
        @Override
        public void onSuccess(Object object) {
            success = object;
        }

        @Override
        public void onFailure(HttpErrorModel errorModel) {
            failure = errorModel;
        }
    };

    @Before
    public void setUp() {
        server = Stub.server();
    }

    /**
     * Clears both fields first, so the wait below ends on this call's answer rather than on one
     * left over from an earlier call.
     */
    private void call(String url, Map<String, String> params) {
        success = null;
        failure = null;
        Api.getInstance(LebaosApplication.getInstance()).getData(url, params, handler);
        Stub.waitFor(() -> success != null || failure != null);
    }

    @Test
    public void aSuccessBodyComesAsTextAndAnErrorBodyAsItsModel() {
        Map<String, String> params = new HashMap<>();
        params.put("tel", "13800000001");
        call(Api.Link.SENDSMS, params);
        assertTrue(((String) success).contains("\"state\":200"));

        // The same map is reused; only the number changes, from one the seed knows to one it does
        // not.
        params.put("tel", "13700000000");
        // a full URL keeps its path and goes to the setting's server
        call("https://api.placeholder.example/api/sendsms", params);
        // A server-side error still comes through onSuccess, already parsed into its model.
        HttpErrorModel error = (HttpErrorModel) success;
        assertEquals("该手机号未注册", error.getMsg());
        assertEquals("40004", error.getState());
    }

    @Test
    public void theServerRefusesAWrongToken() {
        Map<String, String> params = new HashMap<>();
        params.put("token", "not-a-token");
        call(Api.Link.GETACCINFO, params);
        assertEquals("401", ((HttpErrorModel) success).getState());
    }

    @Test
    public void noServerGivesAFailureAndACancelledCallGivesNothing() throws Exception {
        int closedPort;
        // Binding to port 0 and closing the socket again yields a local port that nothing is
        // listening on.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        System.setProperty(Api.SERVER_PROPERTY, "http://127.0.0.1:" + closedPort);
        try {
            call(Api.Link.SENDSMS, new HashMap<String, String>());
        } finally {
            // Restored in finally so that a failed assertion cannot leave later tests pointed at
            // the closed port.
            System.setProperty(Api.SERVER_PROPERTY, server.url());
        }
        assertNull(success);
        assertEquals("500", failure.getState());

        success = null;
        Api.getInstance(LebaosApplication.getInstance()).getData(Api.Link.VERSION, new HashMap<String, String>(), handler);
        // Cancelling right after the request starts should suppress the success callback; the
        // sleep gives the request time to finish, and waitFor with a condition that is always true
        // idles the main looper exactly once.
        handler.onCancel();
        Thread.sleep(300);
        Stub.waitFor(() -> true);
        assertNull(success);
    }
}
