/*
 * Checks that a crash is written to the cache and sent on the next start. The default
 * uncaught-exception handler stores client info under CLIENTINFO; calling onCreate again posts it
 * to the stub, which clears the cache entry and adds a client_infos row holding the account id and
 * the exception text.
 */
package com.velneto.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.common.lib.utils.CacheUtils;
import com.velneto.Stub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class LebaosApplicationTest {

    @Test
    public void aCrashIsKeptAndTheNextStartSendsIt() {
        StubServer server = Stub.server();
        Stub.login("13800000001", "123456");
        // The crash record reads the account from this cache key, so it is set before the crash.
        CacheUtils.getInstance().saveCache(StaticDataUtils.USER_ACCOUNT, "13800000001");
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(),
                new IllegalStateException("boom"));
        assertNotNull(CacheUtils.getInstance().loadCache(StaticDataUtils.CLIENTINFO));

        // Calling onCreate again stands in for the next start; the wait ends once the upload has
        // removed the cached record.
        LebaosApplication.getInstance().onCreate();
        Stub.waitFor(() -> CacheUtils.getInstance().loadCache(StaticDataUtils.CLIENTINFO) == null);
        assertEquals("101", server.store.table("client_infos").get(0).getAsJsonObject().get("account_id").getAsString());
        assertTrue(server.store.table("client_infos").get(0).getAsJsonObject().get("exception_message").getAsString()
                .contains("IllegalStateException: boom"));
    }
}
