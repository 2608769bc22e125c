/*
 * Supplies an OkHttpClient; OkHttpClientProvider builds one lazily and reuses it.
 */
package app.image.fetch;

import okhttp3.OkHttpClient;

public interface HttpClientSource {
  OkHttpClient get();
}
