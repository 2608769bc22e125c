/*
 * Checks that UrlConnectionHandler.handle, given a request built for a real local HTTP server,
 * returns a Response2 whose readString yields the reply body.
 */
package http;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UrlConnectionHandlerTest {

    @Test
    public void theReturnedResponseReadsTheBody() throws Exception {
        // Port 0 lets the system pick a free port, which the request URL reads back from
        // getAddress; backlog 0 takes the system default.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/hello", call -> {
            byte[] body = "hello".getBytes(StandardCharsets.UTF_8);
            // The length is the five body bytes, so the reply carries a fixed Content-Length and
            // the client knows where the body ends.
            call.sendResponseHeaders(200, body.length);
            call.getResponseBody().write(body);
            call.close();
        });
        server.start();
        try {
            HttpRequest.Builder builder = new HttpRequest.Builder();
            builder.url = "http://127.0.0.1:" + server.getAddress().getPort() + "/hello";
            Response2 response = new UrlConnectionHandler().handle(builder.build());
            assertEquals("hello", response.readString());
        } finally {
            // In finally so the server's thread is stopped even when the request or the assertion
            // fails.
            server.stop(0);
        }
    }
}
