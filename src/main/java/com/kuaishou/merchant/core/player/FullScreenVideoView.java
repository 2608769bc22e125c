/*
 * Video view that keeps the decoded video's aspect ratio when measured and reports start, pause
 * and finger-lift events to a PlayListener. updateVideoSize copies the player's frame size into
 * videoWidth and videoHeight and requests a new layout. onMeasure then uses that size to shrink
 * one side of the offered space. start, pause and touch handling call the listener after the base
 * behaviour, so a listener is expected to be set through setOnPlayListener first.
 */
package com.kuaishou.merchant.core.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.VideoView;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public class FullScreenVideoView extends VideoView implements View.OnTouchListener {
    public PlayListener playListener;
    /**
     * sourceWidth and sourceHeight hold the last size read from a MediaPlayer; videoWidth and
     * videoHeight are the values onMeasure uses.
     */
    public int sourceHeight;
    public int sourceWidth;
    public int videoHeight;
    public int videoWidth;

    public FullScreenVideoView(Context context) {
        this(context, null);
    }

    public void updateVideoSize(MediaPlayer mp) {
        if (PatchProxy.applyVoidOneRefs(mp, this, FullScreenVideoView.class, "5")) {
            return;
        }
        setBackground(null);

        // A null player keeps the previously stored source size, so the layout is refreshed with
        // the old dimensions.
        if (mp != null) {
            sourceWidth = mp.getVideoWidth();
            sourceHeight = mp.getVideoHeight();
        }

        videoWidth = sourceWidth;
        videoHeight = sourceHeight;
        invalidate();
        requestLayout();
    }

    // Fit the measured size to the video's aspect ratio
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.isSupport(FullScreenVideoView.class) && PatchProxy.applyVoidTwoRefs(Integer.valueOf(widthMeasureSpec), Integer.valueOf(heightMeasureSpec), this, FullScreenVideoView.class, "1")) {
            return;
        }
        int width = getDefaultSize(videoWidth, widthMeasureSpec);
        int height = getDefaultSize(videoHeight, heightMeasureSpec);

        // If either video dimension is zero, the default measured size is used unchanged.
        if (videoWidth > 0 && videoHeight > 0) {

            // Compares aspect ratios by cross-multiplying instead of dividing. For example, a
            // 1920x1080 video offered 1080x1920 gives 1920*1920 > 1080*1080, so height becomes
            // 1080*1080/1920 = 607 and the result is 1080x607.
            if (videoWidth * height > width * videoHeight) {
                height = width * videoHeight / videoWidth;
            } else if (videoWidth * height < width * videoHeight) {
                width = height * videoWidth / videoHeight;
            }
        }
        setMeasuredDimension(width, height);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        Object applyTwoRefs = PatchProxy.applyTwoRefs(v, event, this, FullScreenVideoView.class, "2");
        if (applyTwoRefs != PatchProxyResult.class) {
            return ((Boolean) applyTwoRefs).booleanValue();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            playListener.onTouch();
        }
        // Apart from a PatchProxy result, every event is reported as consumed, not only ACTION_UP.
        return true;
    }

    public void onPrepared(MediaPlayer mp) {
    }

    @Override
    public void pause() {
        if (PatchProxy.applyVoid(null, this, FullScreenVideoView.class, "4")) {
            return;
        }
        super.pause();
        playListener.onPause();
    }

    public void setOnPlayListener(PlayListener listener) {
        this.playListener = listener;
    }

    @Override
    public void start() {
        if (PatchProxy.applyVoid(null, this, FullScreenVideoView.class, "3")) {
            return;
        }
        super.start();
        playListener.onPlay();
    }

    public FullScreenVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FullScreenVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
