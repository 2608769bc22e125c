package app.net.common;

/** Told when a prefetch load of a host starts and ends. */
public interface LoadListener {
    void onLoadStart(String url);

    void onLoadFinish(String url, boolean success);
}
