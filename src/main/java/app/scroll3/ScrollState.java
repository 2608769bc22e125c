/*
 * Tracks a scroll or drag position together with the previous one, the touch state, and a range
 * derived as itemSize times scaleFactor. setPosition moves the current value into posY2 before
 * storing the new one. The predicates compare the two values to detect crossings of 0, itemSize or
 * range, while isPastMark compares against the position saved by markPosition. onTouchDown records
 * the start point, and moveTo passes deltas from it to pos1.
 */
package app.scroll3;

import android.graphics.PointF;

public class ScrollState {
    public static final int ORIGIN = 0;
    public float posX;
    public float posY;
    public int itemSize;
    /**
     * Stays 0 until setItemSize, setScaleFactor or setRangeAndScale derive it. With the default
     * scaleFactor of 1.2, an itemSize of 100 gives 120.
     */
    public int range = 0;
    public PointF p = new PointF();
    public int position = 0;
    public int posY2 = 0;
    public int origPosY = 0;
    public float scaleFactor = 1.2F;
    /**
     * Divisor for vertical deltas in pos1: with the default 1.7, a dy of 17 becomes 10.
     */
    public float pr = 1.7F;
    public boolean p2 = false;
    /**
     * A value of -1 means no override, so getEffectiveSize falls back to itemSize.
     */
    public int size = -1;
    public int pos = 0;

    // Stores the movement delta; the vertical part is damped by the fling ratio.
    public void pos1(float x, float y, float dx, float dy) {
        this.setPos(dx, dy / this.pr);
    }

    // Hook for subclasses, called after the position has changed.
    public void onPositionChanged(int newPosition, int oldPosition) {
    }

    public final void setPosition(int newPosition) {
        // The old value is saved first, so onPositionChanged receives both values and the crossing
        // checks have a previous position.
        this.posY2 = this.position;
        this.position = newPosition;
        this.onPositionChanged(newPosition, this.posY2);
    }

    public void setItemSize(int itemSize) {
        this.itemSize = itemSize;
        this.updateRange();
    }

    public void setPos(float x, float y) {
        this.posX = x;
        this.posY = y;
    }

    public void setOverrideSize(int size) {
        this.size = size;
    }

    public void setRangeAndScale(int range) {
        // Inverse of setScaleFactor: itemSize 100 and range 125 give 0.8. A range of 0 makes the
        // float division infinite, or NaN if itemSize is also 0.
        this.scaleFactor = 1.0F * (float) this.itemSize / (float) range;
        this.range = range;
    }

    public void setScaleFactor(float scaleFactor) {
        this.scaleFactor = scaleFactor;
        this.range = (int) ((float) this.itemSize * scaleFactor);
    }

    public void setFlingRatio(float ratio) {
        this.pr = ratio;
    }

    public void updateRange() {
        this.range = (int) ((float) this.itemSize * this.scaleFactor);
    }

    /**
     * Only the two positions and itemSize are copied; range, scaleFactor and the touch fields keep
     * their current values.
     */
    public void copyFrom(ScrollState other) {
        this.position = other.position;
        this.posY2 = other.posY2;
        this.itemSize = other.itemSize;
    }

    public boolean hasCrossedRange() {
        // True only on the step that crosses: with range 120, moving from 110 to 125 qualifies,
        // while 125 to 130 does not.
        return this.posY2 < this.getRange() && this.position >= this.getRange();
    }

    public int getPosition() {
        return this.position;
    }

    public int getLastPosition() {
        return this.posY2;
    }

    public int getEffectiveSize() {
        return this.size < 0 ? this.itemSize : this.size;
    }

    public int getRange() {
        return this.range;
    }

    public float getPosX() {
        return this.posX;
    }

    public float getPosY() {
        return this.posY;
    }

    public float getScaleFactor() {
        return this.scaleFactor;
    }

    public float getFlingRatio() {
        return this.pr;
    }

    public boolean isPastMark() {
        return this.position >= this.pos;
    }

    public boolean isLeavingStart() {
        return this.posY2 != 0 && this.isAtStart();
    }

    public boolean isEnteringStart() {
        return this.posY2 == 0 && this.isPastStart();
    }

    public boolean crossedItemSize() {
        return this.posY2 < this.itemSize && this.position >= this.itemSize;
    }

    public boolean isNegative(int value) {
        return value < 0;
    }

    public boolean isPastStart() {
        return this.position > ORIGIN;
    }

    public boolean hasMovedFromDown() {
        return this.position != this.origPosY;
    }

    public boolean isAt(int target) {
        return this.position == target;
    }

    public boolean isAtStart() {
        return this.position == ORIGIN;
    }

    public boolean isPastEnd() {
        return this.position > this.getEffectiveSize();
    }

    public boolean isAtEnd() {
        return this.position >= this.getRange();
    }

    public boolean isTouching() {
        return this.p2;
    }

    public final void moveTo(float x, float y) {
        // The delta is measured from the last recorded point, which is updated afterwards, so the
        // first move after onTouchDown measures from the down point.
        this.pos1(x, y, x - this.p.x, y - this.p.y);
        this.p.set(x, y);
    }

    public void onTouchDown(float x, float y) {
        this.p2 = true;
        // hasMovedFromDown compares against the position saved here.
        this.origPosY = this.position;
        this.p.set(x, y);
    }

    public void onTouchUp() {
        this.p2 = false;
    }

    public void markPosition() {
        this.pos = this.position;
    }
}
