/*
 * Handles a failed fetch or display of the request that RequestBuildConsumer started. It reports
 * the failure with the consumer's load id, then shows the fallback image.
 */
package component.image;

import image.ImageInfo;

import com.facebook.drawee.controller.BaseControllerListener;

public class RequestFailureListener extends BaseControllerListener<ImageInfo> {
    public final RequestBuildConsumer consumer;

    public RequestFailureListener(RequestBuildConsumer consumer) {
        this.consumer = consumer;
    }

    @Override
    public void onFailure(String id, Throwable throwable) {
        super.onFailure(id, throwable);
        consumer.plugin.logLoadFailure(consumer.param, id, throwable, consumer.startTime);
        consumer.plugin.showFallbackImage(consumer.view, consumer.param);
    }
}
