/*
 * Tracks a slide gesture: the current and previous integer position, a size scaled by a float
 * factor, touch offsets and the last touch point. onDown records the touch point and the position
 * at gesture start, onMove derives an offset from the change since the previous point, and onUp
 * ends the touch. setPosition keeps lastPosition one step behind position, and the predicates
 * compare the two to detect entering the start, leaving it and reaching the end. Several methods
 * first let PatchProxy handle the call.
 */
package app.scroll4;

import android.graphics.PointF;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

/**
 * Slide 手势状态
 */
public class SlideState {

    /**
     * Default zoomFactor, which divides the vertical delta in updateOffset.
     */
    public static final float DEFAULT_SPEED = 1.7f;

    public static final int INVALID_POSITION = 0;

    public static final float MAX_SCALE = 4.0f;

    public int position = 0;
    public int lastPosition = 0;

    /**
     * size has no initializer, so it starts at 0; scaledSize is derived from it as (int)(size *
     * scale).
     */
    public int size;
    public int scaledSize = 0;

    /**
     * A negative value means no limit, and getLimit then returns size.
     */
    public int limit = -1;
    public int markPosition = 0;
    /**
     * Position captured at the last onDown, which hasMoved compares against.
     */
    public int savedPosition = 0;

    public float offsetX;
    public float offsetY;

    /**
     * Starts at 1.2, so setSize(100) yields a scaledSize of 120.
     */
    public float scale = 1.2f;
    public float zoomFactor = DEFAULT_SPEED;

    public PointF lastTouch = new PointF();
    public boolean touchActive = false;

    /**
     * x and y are ignored; the offset becomes the two deltas, with only the vertical one divided
     * by zoomFactor. With zoomFactor 1.7, a vertical delta of 17 gives offsetY 10, while offsetX
     * takes the horizontal delta unchanged.
     */
    public void updateOffset(float x, float y, float startX, float startY) {
        if (PatchProxy.isSupport(SlideState.class)) {
            if(PatchProxy.applyVoidFourRefs(x, y, startX, startY, this, SlideState.class, "1")) {
                return;
            }
        }

        float offsetY = startY / this.zoomFactor;
        setOffset(startX, offsetY);
    }

    /**
     * Saves the old position into lastPosition before overwriting it, then calls
     * onPositionChanged, an empty hook that subclasses can override.
     */
    public final void setPosition(int newPosition) {
        if (PatchProxy.isSupport(SlideState.class)) {
            if(PatchProxy.applyVoidOneRefs(newPosition, this, SlideState.class, "4")) {
                return;
            }
        }

        int oldPosition = position;
        lastPosition = position;
        position = newPosition;
        onPositionChanged(newPosition, oldPosition);
    }

    public void onPositionChanged(int newPosition, int oldPosition) {

    }

    /**
     * Recomputes scaledSize from the current scale after storing size.
     */
    public void setSize(int size) {
        if (PatchProxy.isSupport(SlideState.class)) {
            if(PatchProxy.applyVoidOneRefs(size, this, SlideState.class, "5")) {
                return;
            }
        }

        this.size = size;
        updateScaledSize();
    }

    public void setOffset(float offsetX, float offsetY) {
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    /**
     * The inverse of setScale: scaledSize becomes count directly and scale becomes size/count, so
     * size 100 with count 50 gives scale 2.0. A count of 0 gives an infinite or NaN scale, because
     * float division does not throw.
     */
    public void setCount(int count) {
        this.scale = size * 1.0f / count;
        this.scaledSize = count;
    }

    /**
     * Truncates toward zero: size 100 with scale 1.25 gives 125, and scale 0.999 gives 99.
     */
    public void setScale(float scale) {
        this.scale = scale;
        this.scaledSize = (int) (size * scale);
    }

    public void setZoomFactor(float zoomFactor) {
        this.zoomFactor = zoomFactor;
    }

    public void updateScaledSize() {
        this.scaledSize = (int) (size * scale);
    }

    /**
     * Distance of screenY below the last recorded touch point, which is negative when the point is
     * above it.
     */
    public final float toContentY(float screenY) {
        return screenY - lastTouch.y;
    }

    /**
     * Copies only position, lastPosition and size; scaledSize keeps its old value, and scale,
     * offsets and touch state are not copied.
     */
    public void copyFrom(SlideState state) {
        position = state.position;
        lastPosition = state.lastPosition;
        size = state.size;
    }

    public int getPosition() {
        return position;
    }

    public int getLastPosition() {
        return lastPosition;
    }

    /**
     * A limit of 0 is a real limit; only negative values fall back to size.
     */
    public int getLimit() {
        return limit < 0 ? size : limit;
    }

    public int getScaledSize() {
        return scaledSize;
    }

    public float getOffsetX() {
        return offsetX;
    }

    public float getOffsetY() {
        return offsetY;
    }

    public float getScale() {
        return scale;
    }

    public float getZoomFactor() {
        return zoomFactor;
    }

    public boolean isNegative(int value) {
        return value < 0;
    }

    public boolean isAt(int value) {
        return position == value;
    }

    public boolean isAfterStart() {
        return position > 0;
    }

    public boolean isAtStart() {
        return position == 0;
    }

    /**
     * True at or past the mark set by saveMark; the mark starts at 0, so any non-negative position
     * qualifies before saveMark is called.
     */
    public boolean isAtMark() {
        return position >= markPosition;
    }

    /**
     * Compares against the effective limit: with limit -1 and size 10, position 11 is past it but
     * 10 is not.
     */
    public boolean isPastLimit() {
        Object result = PatchProxy.apply(null, this, SlideState.class, "10");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }

        return position > getLimit();
    }

    /**
     * Uses scaledSize, whereas hasCrossedEnd uses the unscaled size.
     */
    public boolean isAtEnd() {
        Object result = PatchProxy.apply(null, this, SlideState.class, "8");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }

        return position >= getScaledSize();
    }

    /**
     * True only on the step that moves from position 0 to a positive one, since lastPosition must
     * be 0.
     */
    public boolean isEnteringStart() {
        Object result = PatchProxy.apply(null, this, SlideState.class, "6");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }

        return lastPosition == 0 && isAfterStart();
    }

    /**
     * True on the step where position reaches scaledSize from below: with scaledSize 120, moving
     * from 119 to 120 is true, but 120 to 121 is not.
     */
    public boolean hasJustReachedEnd() {
        Object result = PatchProxy.apply(null, this, SlideState.class, "9");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }

        return lastPosition < getScaledSize() && position >= getScaledSize();
    }

    public boolean hasCrossedEnd() {
        return lastPosition < size && position >= size;
    }

    /**
     * True on the step that lands on 0 from any nonzero position, including a negative one.
     */
    public boolean isLeavingStart() {
        Object result = PatchProxy.apply(null, this, SlideState.class, "7");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }

        return lastPosition != 0 && isAtStart();
    }

    public boolean hasMoved() {
        return position != savedPosition;
    }

    public boolean isTouching() {
        return touchActive;
    }

    /**
     * Deltas are measured against the previous point before lastTouch is replaced, so the first
     * move after onDown is measured from the down point.
     */
    public final void onMove(float x, float y) {
        if (PatchProxy.isSupport(SlideState.class)) {
            if(PatchProxy.applyVoidTwoRefs(x, y, this, SlideState.class, "3")) {
                return;
            }
        }

        updateOffset(x, y, x - lastTouch.x, y - lastTouch.y);
        lastTouch.set(x, y);
    }

    /**
     * Must run before onMove so that lastTouch holds the gesture's start point; it also snapshots
     * position for hasMoved.
     */
    public void onDown(float x, float y) {
        if (PatchProxy.isSupport(SlideState.class)) {
            if(PatchProxy.applyVoidTwoRefs(x, y, this, SlideState.class, "2")) {
                return;
            }
        }

        touchActive = true;
        savedPosition = position;
        lastTouch.set(x, y);
    }

    public void onUp() {
        touchActive = false;
    }

    public void saveMark() {
        markPosition = position;
    }
}
