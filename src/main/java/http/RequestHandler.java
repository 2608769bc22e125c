/*
 * Turns a Request2 into a Response2; handle may fail with IOException.
 */
package http;

import java.io.IOException;

public interface RequestHandler {
    Response2 handle(final Request2 request) throws IOException;
}
