/*
 * Declares the image operations the page engine needs without fixing an implementation:
 * createImageView makes the view, and every other method takes that ImageView as its first
 * argument, so each call names the view it acts on.
 */
package ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.zalnedex.component.imageview.model.TKCDNUrl;

import java.util.List;

/**
 * Animated (and still) images of script-driven pages: the page engine creates the image view
 * through this and then sets its source, placeholder, animation and shape.
 */
public interface AnimatedImage {
    ImageView createImageView(Context context);

    void setImagePath(ImageView imageView, String cachePool, String sandBoxPath, String fileName);

    void setImageWithPlaceholder(ImageView imageView, String placeholderName, String placeholderPath,
            String sandBoxPath, int cacheWidth, int cacheHeight, String tag);

    void setUriWithFallback(ImageView imageView, String uri, Drawable placeDrawable, String placeUrl,
            int width, int height, String tag);

    /**
     * Besides the CDN list, frame count and repeat count, this variant also takes a plain uri;
     * setCdnUrls is the same call without it.
     */
    void setCdnUrlsWithFallback(ImageView imageView, List<TKCDNUrl> cdnList, int frameCount, int repeat,
            String uri, String tag);

    void setCdnUrls(ImageView imageView, List<TKCDNUrl> cdnUrlList, int frameCount, int repeat, String tag);

    boolean isAutoPlay(ImageView imageView);

    void startAnimation(ImageView imageView);

    void stopAnimation(ImageView imageView);

    void setCornerRadius(ImageView imageView, int radius);

    void setBorderWidth(ImageView imageView, double radius);

    void setBorderColor(ImageView imageView, String color);

    /**
     * The content mode arrives as a string rather than a ScaleType.
     */
    void setContentMode(ImageView imageView, String contentMod);
}
