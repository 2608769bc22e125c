/*
 * Computes the size a video view should take from the measure specs, video size, sample aspect
 * ratio, rotation and aspect mode. Callers set the video size, and optionally the sample ratio and
 * mode, then call onMeasure with the view's specs and read the two getters. onMeasure swaps the
 * specs for rotated content and passes them to measureVideo, which writes measuredWidth and
 * measuredHeight instead of returning them.
 */
package ui.measure;

import android.view.View;

import com.kwai.robust.PatchProxy;

import java.lang.ref.WeakReference;

/**
 * 统一根据宽高比要求处理测量参数
 */
public final class AspectRatioMeasurer {

    public int          videoHeight;
    public int          videoWidth;
    public int          sarNum;
    public int          sarDen;
    public int          rotation;
    public int          measuredWidth;
    public int          measuredHeight;
    public int          aspectMode  = 0;
    /**
     * Held weakly, so this helper does not keep the view alive.
     */
    public WeakReference<View> viewRef;

    public AspectRatioMeasurer(View view)
    {
        viewRef = new WeakReference<>(view);
    }

    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.isSupport(AspectRatioMeasurer.class) && PatchProxy.applyVoidTwoRefs(
                widthMeasureSpec, heightMeasureSpec, this,
                AspectRatioMeasurer.class, "2")) {
            return;
        }

        // 处理竖屏视频内容
        if (rotation == 90 || rotation == 270) {
            // For 90 or 270 degrees the specs are swapped, so the measured width is derived from
            // the incoming height spec and vice versa. Any other rotation value counts as
            // unrotated.
            int tempImageWidth = widthMeasureSpec;
            widthMeasureSpec = heightMeasureSpec;
            heightMeasureSpec = tempImageWidth;
        }

        measureVideo(widthMeasureSpec, heightMeasureSpec);
    }

    private void measureVideo(int widthMeasureSpec, int heightMeasureSpec) {
        int defaultWidth = View.getDefaultSize(this.videoWidth, widthMeasureSpec);
        int defaultHeight = View.getDefaultSize(this.videoHeight, heightMeasureSpec);
        int measureWidth = widthMeasureSpec;
        int measureHeight = heightMeasureSpec;
        // 模式 3 直接保留传入的测量参数
        if (this.aspectMode != 3) {
            // Without a positive video size, View.getDefaultSize gives the spec size under AT_MOST
            // or EXACTLY, and the video dimension itself when the spec is UNSPECIFIED.
            if (this.videoWidth > 0 && this.videoHeight > 0) {
                int widthSpecMode = View.MeasureSpec.getMode(widthMeasureSpec);
                measureWidth = View.MeasureSpec.getSize(widthMeasureSpec);
                int heightSpecMode = View.MeasureSpec.getMode(heightMeasureSpec);
                measureHeight = View.MeasureSpec.getSize(heightMeasureSpec);
                // Integer.MIN_VALUE is MeasureSpec.AT_MOST. When both sides are upper bounds, the
                // content ratio is compared with the available width over height.
                if (widthSpecMode == Integer.MIN_VALUE && heightSpecMode == Integer.MIN_VALUE) {
                    float widthSpecSize = measureWidth;
                    float heightSpecSize = measureHeight;
                    float aspectRatio = widthSpecSize / heightSpecSize;

                    float defaultRatio;
                    // Modes 4 and 5 ignore the video size and use 16/9 and 4/3, inverted to 9/16
                    // and 3/4 when rotated by 90 or 270.
                    if (aspectMode == 4) {
                        if (this.rotation == 90 || this.rotation == 270) {
                            defaultRatio = 0.5625F;
                        } else {
                            defaultRatio = 1.7777778F;
                        }
                    } else if (aspectMode == 5) {
                        if (this.rotation == 90 || this.rotation == 270) {
                            defaultRatio = 0.75F;
                        } else {
                            defaultRatio = 1.3333334F;
                        }
                    } else {
                        // Other modes use the video's own ratio, scaled by sarNum/sarDen when both
                        // are positive. For example, 720x576 with 16:15 gives 1.25 * 16/15, about
                        // 1.333.
                        defaultRatio = (float)this.videoWidth / this.videoHeight;
                        if (this.sarNum > 0 && this.sarDen > 0) {
                            defaultRatio = defaultRatio * this.sarNum / this.sarDen;
                        }
                    }

                    // Example with 1080x1920 available and a 1920x1080 video: 1.778 > 0.5625, so
                    // shouldBeWider is true. Mode 0 gives 1080x607, mode 1 gives 3413x1920, and
                    // the capping branch gives min(1920, 1080) = 1080 by 607. The casts truncate.
                    boolean shouldBeWider = defaultRatio > aspectRatio;
                    if (aspectMode == 1) {
                        // 铺满可用区域，超出部分裁剪
                        if (shouldBeWider) {
                            measureWidth = (int)(heightSpecSize * defaultRatio);
                        } else {
                            measureHeight = (int)(widthSpecSize / defaultRatio);
                        }
                    } else if (aspectMode == 0 || aspectMode == 4 || aspectMode == 5) {
                        // 完整显示在可用区域内
                        if (shouldBeWider) {
                            measureHeight = (int)(widthSpecSize / defaultRatio);
                        } else {
                            measureWidth = (int)(heightSpecSize * defaultRatio);
                        }
                    } else {
                        // 不超过视频原始尺寸
                        if (shouldBeWider) {
                            measureWidth = Math.min(this.videoWidth, measureWidth);
                            measureHeight = (int)(measureWidth / defaultRatio);
                        } else {
                            measureHeight = Math.min(this.videoHeight, measureHeight);
                            measureWidth = (int)(measureHeight * defaultRatio);
                        }
                    }
                } else if (widthSpecMode == 1073741824 && heightSpecMode == 1073741824) {
                    if (this.videoWidth * measureHeight < measureWidth * this.videoHeight) {
                        measureWidth = this.videoWidth * measureHeight / this.videoHeight;
                    } else if (this.videoWidth * measureHeight > measureWidth * this.videoHeight) {
                        measureHeight = this.videoHeight * measureWidth / this.videoWidth;
                    }
                } else if (widthSpecMode == 1073741824) {
                    int scaledHeight = this.videoHeight * measureWidth / this.videoWidth;
                    // Height follows the exact width. If height is AT_MOST and the scaled height
                    // would exceed it, the height stays at the limit and the ratio is not kept.
                    if (heightSpecMode != Integer.MIN_VALUE || scaledHeight <= measureHeight) {
                        measureHeight = scaledHeight;
                    }
                } else if (heightSpecMode == 1073741824) {
                    int scaledWidth = this.videoWidth * measureHeight / this.videoHeight;
                    if (widthSpecMode != Integer.MIN_VALUE || scaledWidth <= measureWidth) {
                        measureWidth = scaledWidth;
                    }
                } else {
                    // Here neither side is exact and at most one is AT_MOST, so the natural video
                    // size is shrunk to the bounded side. For example, an AT_MOST height of 500, a
                    // 1000x1000 video and an unspecified width give 500x500.
                    int scaledWidth;
                    if (heightSpecMode == Integer.MIN_VALUE && this.videoHeight > measureHeight) {
                        scaledWidth = measureHeight * this.videoWidth / this.videoHeight;
                    } else {
                        scaledWidth = this.videoWidth;
                        measureHeight = this.videoHeight;
                    }

                    // If the width bound is exceeded, the width stays at its spec size and only
                    // the height is recomputed from it.
                    if (widthSpecMode == Integer.MIN_VALUE && scaledWidth > measureWidth) {
                        measureHeight = this.videoHeight * measureWidth / this.videoWidth;
                    } else {
                        measureWidth = scaledWidth;
                    }
                }
            } else {
                measureWidth = defaultWidth;
                measureHeight = defaultHeight;
            }
        }

        this.measuredWidth = measureWidth;
        this.measuredHeight = measureHeight;
    }

    public int getMeasuredHeight() {
        return measuredHeight;
    }

    public int getMeasuredWidth() {
        return measuredWidth;
    }

    public void setAspectMode(int aspectMode) {
        this.aspectMode = aspectMode;
    }

    /**
     * Applied only when both values are positive, and only in the both-AT_MOST case for modes
     * other than 4 and 5.
     */
    public void setSarRatio(int sarNum, int sarDen)
    {
        this.sarNum = sarNum;
        this.sarDen = sarDen;
    }

    public void setVideoSize(int videoWidth, int videoHeight)
    {
        this.videoWidth = videoWidth;
        this.videoHeight = videoHeight;
    }
}
