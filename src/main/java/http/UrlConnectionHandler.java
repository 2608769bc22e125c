/*
 * Performs a Request2 as one HTTP POST over HttpURLConnection. handle folds the request's params
 * into the URL query, sets fixed headers and the request timeouts, and writes a form-encoded body
 * through writeBody. It then wraps the status code and the body or error stream in a
 * StreamResponse. Failures before the response is built disconnect the connection and are rethrown
 * unchecked through sneakyThrow, so callers can get any Throwable despite the IOException clause.
 */
package http;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Set;

public final class UrlConnectionHandler implements RequestHandler {

    @Override
    public final Response2 handle(final Request2 request) throws IOException {
        try {
            HttpURLConnection connection = null;
            String url = request.getUrl();
            Bundle params = request.getParams();
            if (params != null) {
                // Query building is skipped for a null or empty bundle or an empty URL. Otherwise
                // each param is appended as String.valueOf(value), e.g. a URL with no query plus
                // a=1 and b=true gains ?a=1&b=true, in the bundle's key order.
                if (!(params.size() == 0) && !TextUtils.isEmpty(url)) {
                    Uri u = Uri.parse(url);
                    if (!params.isEmpty()) {
                        Uri.Builder builder = u.buildUpon();
                        Set<String> keys = params.keySet();
                        for (String key : keys) {
                            builder.appendQueryParameter(key, String.valueOf(params.get(key)));
                        }
                        u = builder.build();
                    }
                    if (u != null) {
                        url = u.toString();
                    }
                }
            }
            // An empty or scheme-less URL string makes this throw MalformedURLException, which
            // goes through the outer catch.
            URL mURL = new URL(url);
            connection = (HttpURLConnection) mURL.openConnection();
            try {
                Response2 response;
                try {
                    connection.setRequestMethod("POST");
                    connection.setRequestProperty("Connection", "Keep-Alive");
                    connection.setRequestProperty("Charset", "UTF-8");
                    // Content-Type is set through addHeaders from a fresh bundle holding just this
                    // entry.
                    Bundle headers = new Bundle();
                    headers.putString("Content-Type", "application/x-www-form-urlencoded");
                    this.addHeaders(connection, headers);

                    // 设置允许输出
                    connection.setDoInput(true);
                    // All setup must happen before connect(), since setting properties afterwards
                    // throws IllegalStateException; getOutputStream below also needs doOutput to
                    // be true.
                    connection.setDoOutput(true);
                    connection.setUseCaches(false);
                    // Values are milliseconds, and zero means wait indefinitely.
                    connection.setReadTimeout(request.getReadTimeout());
                    connection.setConnectTimeout(request.getConnectTimeout());
                    connection.connect();

                    OutputStream out = connection.getOutputStream();

                    // writeBody closes the output stream after writing, which sends the body
                    // before the status is read.
                    this.writeBody(out, request);

                    int statusCode = connection.getResponseCode();
                    InputStream stream;
                    // Only 200 reads the input stream; any other status, including other 2xx
                    // codes, uses the error stream, because getInputStream throws for error
                    // statuses.
                    if (statusCode == HttpURLConnection.HTTP_OK) {
                        stream = connection.getInputStream();
                    } else {
                        stream = connection.getErrorStream();
                    }
                    response = new StreamResponse(statusCode, stream);
                } catch (Exception e) {
                    // The rewrap keeps only the message; the original exception type and stack
                    // trace are dropped.
                    throw new Throwable(e.getMessage());
                }
                return response;
            } catch (Throwable e) {
                // Released only when the request fails; the returned response still reads its
                // body from the open connection.
                if (connection != null) connection.disconnect();
                throw e;
            }
        } catch (Throwable e) {
            // Lets checked throwables leave a method that declares only IOException.
            throw sneakyThrow(e);
        }
    }

    /**
     * Joins each entry of the bundle from getHeaders as key=value with ampersands, UTF-8
     * URL-encoding both sides. Values pass through String.valueOf, so an int 5 becomes "5" and
     * null becomes "null". Write failures are printed, not thrown, so handle still goes on to read
     * the status.
     */
    public static void writeBody(
            final OutputStream out, final Request2 request) {
        Bundle fields = request.getHeaders();
        Set<String> keys = fields.keySet();
        StringBuilder stringBuilder = new StringBuilder();
        boolean isNext = true;
        for (String key : keys) {
            if (isNext) {
                isNext = false;
            } else {
                stringBuilder.append("&");
            }
            String value = String.valueOf(fields.get(key));
            try {
                stringBuilder.append(URLEncoder.encode(key, "UTF-8"));
                stringBuilder.append("=");
                stringBuilder.append(URLEncoder.encode(value, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        try {
            DataOutputStream stream = new DataOutputStream(out);
            stream.write(stringBuilder.toString().getBytes("UTF-8"));
            stream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * addRequestProperty appends rather than replaces, so a key set earlier gets a second value;
     * each value is sent as its String.valueOf text.
     */
    public static void addHeaders(HttpURLConnection connection, Bundle headers) {
        Set<String> keys = headers.keySet();
        for (String key : keys) {
            connection.addRequestProperty(key, String.valueOf(headers.get(key)));
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure makes the cast a no-op, so the throwable propagates with its own type while the
        // signature stays unchecked.
        throw (T) thrown;
    }
}
