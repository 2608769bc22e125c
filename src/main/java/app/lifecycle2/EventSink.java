/*
 * Accepts messages by id and named events carrying bundle info and options.
 */
package app.lifecycle2;

import bundle.BundleInfo;

public interface EventSink {
    public void onMessage(String id);
    public void onRecord(String eventName, BundleInfo info, String options);
}
