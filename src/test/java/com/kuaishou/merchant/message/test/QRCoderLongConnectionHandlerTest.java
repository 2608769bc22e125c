/*
 * Starts a JDK HttpServer on a free loopback port whose startService path answers with no body.
 * After a consented start, it opens the long-connection page with a code aimed at that server and
 * taps connect. It then waits up to 10 s for a toast whose text starts with the network-failure
 * message. The server is stopped in finally, whether or not the wait passes.
 */
package com.kuaishou.merchant.message.test;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import app.config3.ViewIds;

import com.kuaishou.merchantshop.MerchantApplication;
import com.kuaishou.merchantshop.ShopStart;
import com.kwai.library.widget.popup.toast.KSToast;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The long-link mock page: a mock server that answers with an empty body gives a failure toast, not a crash. */
@RunWith(RobolectricTestRunner.class)
public class QRCoderLongConnectionHandlerTest {

    @Test
    public void anEmptyAnswerIsShownAsAFailure() throws Exception {
        // Port 0 lets the OS pick a free port, which getAddress reads back when the code is built.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/api/mock/fenleVik/open/startService", call -> {
            // A length of -1 tells HttpServer that no body follows, so the app gets status 200
            // with an empty body.
            call.sendResponseHeaders(200, -1);
            call.close();
        });
        server.start();
        try {
            MerchantApplication app = ShopStart.withConsent();
            String code = "{\"requestHost\":\"http://127.0.0.1:" + server.getAddress().getPort() + "\",\"params\":{}}";
            DevMockLongConnectionActivity page = Robolectric.buildActivity(DevMockLongConnectionActivity.class,
                new Intent(app, DevMockLongConnectionActivity.class).putExtra("qr_code_result", code)).setup().get();
            page.findViewById(ViewIds.mockConnectButton).performClick();
            // The null check comes first because no toast may show yet on the early passes.
            assertTrue(ShopStart.runUntil(() -> KSToast.getCurrentToast() != null
                && KSToast.getCurrentToast().getBuilder().getText().toString().startsWith("网络请求失败")));
        } finally {
            server.stop(0);
        }
    }
}
