/*
 * Declares the surface-side player contract: lifecycle and visibility toggles, frame capture,
 * display flags, state listeners and size queries. Its default methods send the frame getters to
 * the capture calls with getOrigin false and wrap setVisibleToUser and setLoading, so implementers
 * only supply the abstract members.
 */
package player.view

import android.graphics.Bitmap
import android.graphics.Rect
import android.widget.ImageView
import app.playersurface.SurfaceCallback
import com.kwai.framework.player.ui.impl.ContentFrameScaler
import player.session.SurfaceSize

interface PlayerView {
    fun prepare()
    fun show()
    fun hide()
    fun setPlaying(playing: Boolean)
    fun setLoading(loading: Boolean)
    fun setVisibleToUser(visible: Boolean)
    
    fun captureScreenshot(getOrigin: Boolean): Bitmap?
    fun captureSnapshot(getOrigin: Boolean): Bitmap?
    fun captureRegion(rect: Rect?, getOrigin: Boolean): Bitmap?
    
    fun setFullScreen(fullScreen: Boolean)
    fun setMirrored(mirrored: Boolean)
    fun setAutoPlay(autoPlay: Boolean)
    fun setScaleEnabled(enabled: Boolean)
    fun setAllowRotate(allowRotate: Boolean)
    
    fun addStateListener(listener: SurfaceCallback?)
    fun removeStateListener(listener: SurfaceCallback?)
    
    fun setBitmap(bitmap: Bitmap)
    
    fun getController(): SurfaceSize
    
    fun getImageView(): ImageView
    fun getSize(): IntArray
    fun getState(): Int
    
    fun reset()
    
    /**
     * Each of these three getters passes getOrigin = false, so a caller needing true must call the
     * capture method itself.
     */
    fun getCurrentFrame(): Bitmap? = captureScreenshot(false)
    fun getFrame(): Bitmap? = captureSnapshot(false)
    fun getRegionFrame(rect: Rect?): Bitmap? = captureRegion(rect, false)
    fun getFrameScaler(): ContentFrameScaler?

    fun setFrameScaler(scaler: ContentFrameScaler)

    /**
     * Sets visibility to true only; hiding still goes through setVisibleToUser(false).
     */
    fun showToUser() {
        setVisibleToUser(true)
    }

    fun stopLoading() {
        setLoading(false)
    }
}
