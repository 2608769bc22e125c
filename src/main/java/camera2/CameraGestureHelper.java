/*
 * Groups static gesture callbacks for touch, down, up, scale start and change, scroll, long press
 * and enabled change, and each one takes an ICameraViewGestureListener. As written, the boolean
 * callbacks return false for any input, and the void callbacks return without using the listener
 * or the event.
 */
package camera2;

import android.view.MotionEvent;

import com.kuaishou.merchant.camera.ICameraViewGestureListener;

/**
 * 相机手势监听
 */
public final class CameraGestureHelper {

    public static boolean onInterceptTouch(ICameraViewGestureListener listener) {
        return false;
    }

    public static void onTouch(ICameraViewGestureListener listener, MotionEvent event) {
    }

    public static void onDown(ICameraViewGestureListener listener) {

    }

    public static void onUp(ICameraViewGestureListener listener) {

    }


    public static boolean onScaleStart(ICameraViewGestureListener listener, float scale) {
        return false;
    }

    public static void onScaleChange(ICameraViewGestureListener listener, float scale) {
    }

    public static void onScroll(ICameraViewGestureListener listener, MotionEvent down, MotionEvent move, float distanceX, float distanceY) {

    }

    public static void onLongPress(ICameraViewGestureListener listener) {

    }

    public static boolean onEnabledChanged(ICameraViewGestureListener listener, boolean enabled) {
        return false;
    }
}
