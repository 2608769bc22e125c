/*
 * Holds the state of one image display from submit to report: caller and controller contexts,
 * timing, outcome, sampling ratio, large-image flag, error text and the JSON extra message.
 * ImageDisplayListener fills these fields and hands the object to the reporter. getRequestId links
 * the display to the image pipeline's per-request metrics.
 */
package com.velbeno.image.metrics;

import com.facebook.fresco.ui.common.ControllerListener2;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.image.callercontext.CallerContext;

import javax.annotation.Nullable;

public class ImageDisplayMetrics {

    @Nullable
    public CallerContext callerContext;

    @Nullable
    public ControllerListener2.Extras controllerContext;

    public long submitTime;

    /**
     * Set by reportLog before sampling; its state check refuses a second report of the same
     * object.
     */
    public boolean reported = false;

    /**
     * -1 until reportLog sets it to the milliseconds elapsed since submitTime.
     */
    public long displayDuration = -1;

    public boolean animated = false;

    /**
     * Default sampling ratio, replaced in reportLog by the success, failure or large-image ratio.
     */
    public float ratio = 0.001f;

    public boolean largeImage = false;

    @Nullable
    public String errorMsg;

    public String extraMessage;

    public static final String REQUEST_ID_KEY = "id";

    public enum DisplayResult {
        UNKNOWN,
        FINISHED,
        CANCELLED,
        FAILED,
    };

    /**
     * Stays UNKNOWN until a failure, a final image or a release callback sets it.
     */
    public DisplayResult displayResult = DisplayResult.UNKNOWN;

    /**
     * Passes no controller extras, so getRequestId can use only the caller context.
     */
    public ImageDisplayMetrics(@Nullable CallerContext callerContext) {
        this(callerContext, null);
    }

    public String getRequestId() {
        Object result = PatchProxy.apply(null, this, ImageDisplayMetrics.class, "1");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        String id = null;
        CallerContext log = callerContext;
        ControllerListener2.Extras controller = controllerContext;
        // 优先CallerContext获取ID
        if (log != null && !log.getRequestId().isEmpty()) {
            return log.getRequestId();
        }
        // 次选ControllerContext
        if (controller != null && controller.datasourceExtras != null) {
            Object obj = controller.datasourceExtras.get(REQUEST_ID_KEY);
            // Only a String stored under key id counts; anything else leaves the result null.
            if (obj instanceof String) {
                id = (String)obj;
            }
        }
        return id;
    }

    public ImageDisplayMetrics(@Nullable CallerContext callerContext,
                               @Nullable ControllerListener2.Extras controllerContext) {
        this.callerContext = callerContext;
        this.controllerContext = controllerContext;
    }
}
