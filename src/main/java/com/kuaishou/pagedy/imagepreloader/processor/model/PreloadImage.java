/*
 * Describes one image to preload. The url and rule string are fixed at construction, width and
 * height stay writable, and the crop strategy is meant to be one of the CROP_ values.
 */
package com.kuaishou.pagedy.imagepreloader.processor.model;

import androidx.annotation.RestrictTo;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class PreloadImage {

    /**
     * Values for cropStrategy; the constructor stores whatever int it is given without checking it
     * against these.
     */
    public static final int CROP_NONE = 0;
    public static final int CROP_FIT = 1;
    public static final int CROP_FILL = 2;

    /**
     * SOURCE retention drops this annotation at compile time, and it declares no allowed values
     * itself.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface CropStrategy {
    }

    public final String url;
    public final String rule;
    public final int cropStrategy;
    public int width;
    public int height;

    public PreloadImage(String url, String rule, int width, int height, int cropStrategy) {
        this.url = url;
        this.rule = rule;
        this.width = width;
        this.height = height;
        this.cropStrategy = cropStrategy;
    }

    @Override
    public String toString() {
        Object applyOneRefs = PatchProxy.apply(null, this, PreloadImage.class, "1");
        if (applyOneRefs != PatchProxyResult.class) {
            return (String) applyOneRefs;
        }
        // cropStrategy is left out of this text.
        return "PreloadImage" + "{" +
                "url='" + url + '\'' +
                ", rule='" + rule + '\'' +
                ", width=" + width +
                ", height=" + height +
                '}';
    }

}
