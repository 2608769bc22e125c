// Stand-in for the anti-spam SDK's captcha request: the page, URL, listener and colours of one captcha.
package captcha;

import android.app.Activity;

import com.kwai.middleware.facerecognition.DefaultOnFaceRecognitionListener;

import java.lang.ref.WeakReference;

/** One captcha/verification request: the page to show it on, its URL, listener and colours. */
public class BaseRequest {

    public final WeakReference<Activity> activityRef;
    public final String url;
    public final DefaultOnFaceRecognitionListener listener;
    public final int backgroundColor;
    public final int textColor;
    public final int titleColor;

    BaseRequest(Builder builder) {
        this.activityRef = new WeakReference<>(builder.activity);
        this.url = builder.url;
        this.listener = builder.listener;
        this.backgroundColor = builder.backgroundColor;
        this.textColor = builder.textColor;
        this.titleColor = builder.titleColor;
    }

    public static class Builder {
        private Activity activity;
        private String url;
        private DefaultOnFaceRecognitionListener listener;
        private int backgroundColor;
        private int textColor;
        private int titleColor;

        public Builder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setListener(DefaultOnFaceRecognitionListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setBackgroundColor(int color) {
            this.backgroundColor = color;
            return this;
        }

        public Builder setTextColor(int color) {
            this.textColor = color;
            return this;
        }

        public Builder setTitleColor(int color) {
            this.titleColor = color;
            return this;
        }

        public BaseRequest build() {
            return new BaseRequest(this);
        }
    }
}
