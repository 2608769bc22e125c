/*
 * Holds the settings for opening the face check web view: activity, business name, listener, and
 * the timeout, retry count and loading theme numbers that FaceVerifyLauncher.startWebView reads.
 * The nested Builder collects values, and build copies each one only when it is non-null or
 * non-zero, so leaving a value unset and setting it to 0 or null give the same config. bizName has
 * a private setter, so outside code sets it through the Builder or the public field.
 */
package app.facerecognition;

import android.app.Activity;

import com.kwai.middleware.facerecognition.OnFaceRecognitionListener;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public class FaceVerifyConfig {
    /**
     * Only a non-null activity lets startWebView launch the page.
     */
    public Activity activity;
    public String bizName;
    public OnFaceRecognitionListener listener;
    /**
     * 0 means unset: startWebView applies timeout, retry count and loading theme only when
     * non-zero.
     */
    public int timeout;
    public int retryCount;
    public int loadingTheme;

    public Activity getActivity() {
        return this.activity;
    }

    public OnFaceRecognitionListener getListener() {
        return this.listener;
    }

    public int getTimeout() {
        return this.timeout;
    }

    public int getRetryCount() {
        return this.retryCount;
    }

    public String getBizName() {
        return this.bizName;
    }

    public int getLoadingTheme() {
        return this.loadingTheme;
    }

    public FaceVerifyConfig() {
    }


    public void setActivity(final Activity activity) {
        this.activity = activity;
    }

    public void setListener(final OnFaceRecognitionListener listener) {
        this.listener = listener;
    }

    public void setTimeout(final int timeout) {
        this.timeout = timeout;
    }

    public void setRetryCount(final int retryCount) {
        this.retryCount = retryCount;
    }

    private void setBizName(final String name) {
        this.bizName = name;
    }

    public void setLoadingTheme(final int loadingTheme) {
        this.loadingTheme = loadingTheme;
    }

    public static final class Builder {
        public Activity activity;
        public OnFaceRecognitionListener listener;
        public String bizName;
        public int timeout;
        public int retryCount;
        public int loadingTheme;

        /**
         * Returns what PatchProxy supplies when it supplies a result; otherwise a new config on
         * each call, so one Builder can build several configs.
         */
        public FaceVerifyConfig build() {
            Object proxyResult = PatchProxy.apply((Object)null, this, Builder.class, "1");
            if (proxyResult != PatchProxyResult.class) {
                return (FaceVerifyConfig)proxyResult;
            }

            FaceVerifyConfig config = new FaceVerifyConfig();
            if (this.activity != null) {
                config.setActivity(this.activity);
            }

            if (this.bizName != null) {
                config.setBizName(this.bizName);
            }

            if (this.listener != null) {
                config.setListener(this.listener);
            }

            // Skipping zeros changes nothing, as a new config already holds 0; timeout(0) leaves
            // the timeout at 0.
            if (this.timeout != 0) {
                config.setTimeout(this.timeout);
            }

            if (this.retryCount != 0) {
                config.setRetryCount(this.retryCount);
            }

            if (this.loadingTheme != 0) {
                config.setLoadingTheme(this.loadingTheme);
            }

            return config;
        }

        public Builder activity(final Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder listener(final OnFaceRecognitionListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder timeout(final int timeout) {
            this.timeout = timeout;
            return this;
        }

        public Builder retryCount(final int retryCount) {
            this.retryCount = retryCount;
            return this;
        }

        public Builder bizName(final String bizName) {
            this.bizName = bizName;
            return this;
        }

        public Builder loadingTheme(final int loadingTheme) {
            this.loadingTheme = loadingTheme;
            return this;
        }

        public Builder() {
        }
    }
}
