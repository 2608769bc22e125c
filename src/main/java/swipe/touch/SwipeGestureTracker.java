/*
 * Decides whether a stream of move points is a horizontal swipe. trackMove first waits for the
 * finger to move past touchSlop, then keeps a smoothed velocity. It rejects the gesture on a
 * reversal, too little horizontal progress for the elapsed time, a mostly vertical move, or a turn
 * away from the initial direction. Once rejected, it ignores input until reset. isSwiping reads
 * the resulting state, and reset must be called between gestures.
 */
package swipe.touch;

import android.view.ViewConfiguration;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import app.common.GlobalConfig2;

public class SwipeGestureTracker {
    //速度方向
    public float velocityX;
    public float velocityY;
    public float prevVelocityX;
    public float prevVelocityY;
    public float tapTimeout;
    //上一次响应的触摸点
    public float lastX = -1;
    public float lastY = -1;
    //开始拖拽时的触摸点
    public float downX = -1;
    public float downY = -1;
    //标识是否在拖拽
    public boolean dragging = false;
    //标识触摸点是否是否被拒绝
    public boolean rejected = false;
    //上一次事件的时间
    public long lastTime;
    public float touchSlop = 10;

    public float timeScale = 300;
    //开始拖拽时的触摸点时间
    public long downTime;
    public int pointerCount = 1;

    public SwipeGestureTracker(float touchSlop) {
        // The argument only sets timeScale, so 300 gives 0.3; touchSlop and tapTimeout come from
        // ViewConfiguration.
        timeScale = touchSlop / 1000.0f;
        this.touchSlop = ViewConfiguration.get(GlobalConfig2.appContext).getScaledTouchSlop();
        this.tapTimeout = ViewConfiguration.getTapTimeout();
    }

    public boolean isSwiping() {
        Object o = PatchProxy.apply(null, this, SwipeGestureTracker.class, "2");
        if (o != PatchProxyResult.class) {
            return (boolean) o;
        }
        // velocityX is px per ms divided by timeScale, so with timeScale 0.3 it is above 1 only
        // for speeds above 0.3 px/ms.
        return dragging && !rejected && Math.abs(velocityX) > 1.0f;
    }

    public void reset() {
        velocityX = velocityY = 0.0f;
        lastX = lastY = -1;
        dragging = false;
        rejected = false;
        lastTime = 0;
        downX = downY = -1;
        downTime = 0;
        prevVelocityX = prevVelocityY = 0.0f;
        pointerCount = 1;
    }

    public void trackMove(float x, float y, long eventTime) {
        if (PatchProxy.isSupport(SwipeGestureTracker.class) && PatchProxy.applyVoidThreeRefs(x, y, eventTime, this, SwipeGestureTracker.class, "1")) {
            return;
        }
        // An equal timestamp would make the elapsed time zero, and the velocity formulas below
        // divide by it.
        if (eventTime == lastTime) {
            return;
        }
        //已经被拒绝了，不再响应后续的触摸
        if (rejected) {
            return;
        }
        //尚未拖拽：先记录起点，移动超过touchSlop后开始拖拽
        if (!dragging) {
            // -1 in both coordinates means no starting point has been recorded yet.
            if (lastX == -1 && lastY == -1) {
                lastX = x;
                lastY = y;
                lastTime = eventTime;
            } else if (Math.hypot(x - lastX, y - lastY) > touchSlop) {
                // The velocity of the slop-crossing move becomes the reference direction for the
                // angle check at the end. For example, 30 px in 10 ms with timeScale 0.3 gives 10.
                float prevVelocityX = this.velocityX = (x - lastX) / (eventTime - lastTime) / timeScale;
                float prevVelocityY = this.velocityY = (y - lastY) / (eventTime - lastTime) / timeScale;
                lastTime = eventTime;
                lastX = x;
                lastY = y;
                // The drag origin is the point where the slop was crossed, not the first touch.
                downY = y;
                downX = x;
                dragging = true;
                downTime = eventTime;
                this.prevVelocityX = prevVelocityX;
                this.prevVelocityY = prevVelocityY;
            }
            return;
        }
        //如果当前触摸事件与上一次的触摸事件 相距太短,则什么都不进行判断等待下一次
        if (Math.hypot(x - lastX, y - lastY) < 1) {
            // Moves under 1 px are folded into a running mean of position and time, weighted by
            // pointerCount. For example, lastX 100, x 100.5 and count 1 give lastX 100.25 and
            // count 2.
            lastX = (lastX * pointerCount + x) / (pointerCount + 1.0f);
            lastY = (lastY * pointerCount + y) / (pointerCount + 1.0f);
            lastTime = lastTime + (long) ((eventTime - lastTime) / (pointerCount + 1.0f));
            pointerCount++;
            return;
        }
        pointerCount = 1;
        //计算当前触摸事件相对上一次触摸事件的速度
        float newVelocityX = (x - lastX) / (eventTime - lastTime) / timeScale;
        float newVelocityY = (y - lastY) / (eventTime - lastTime) / timeScale;
        // 如果速度反向 ，则直接拒绝
        if (velocityX * newVelocityX + velocityY * newVelocityY <= 0 && newVelocityX != 0) {
            rejected = true;
            return;
        }
        velocityX = (velocityX + newVelocityX) / 2;
        velocityY = (velocityY + newVelocityY) / 2;
        lastTime = eventTime;
        lastX = x;
        lastY = y;
        float coef = 1;
        //随着时间的变化，x的范围差 = 时间 * 速度
        float maxValue;
        float minValue;
        if (tapTimeout != 0) {
            // The required horizontal progress is elapsed * timeScale * coef², which is eased
            // during the first tapTimeout. At 50 ms with tapTimeout 100 and timeScale 0.3, that is
            // 15 * 0.25 = 3.75, so x must be more than 3.75 px past downX.
            coef = Math.min(1.0f, (eventTime - downTime) / tapTimeout);
        }
        if (velocityX > 0) {
            maxValue = (eventTime - downTime) * timeScale;
            maxValue = maxValue * coef * coef;
            // rejected is overwritten here, not OR-ed, but the early return above guarantees it
            // was false on entry.
            rejected = (x - downX <= maxValue);
        } else if (velocityX < 0) {
            minValue = (eventTime - downTime) * timeScale;
            minValue = -minValue * coef * coef;
            rejected = (x - downX >= minValue);
        } else {
            rejected = true;
        }

        //判断y是否在最大值范围内
        float maxVelocityY = (eventTime - downTime) * timeScale;
        // A vertical rejection needs both conditions: drift beyond elapsed * timeScale, and more
        // vertical than horizontal displacement from the origin.
        if (Math.abs(y - downY) > maxVelocityY) {
            if (Math.abs(y - downY) > Math.abs(x - downX)) {
                rejected = true;
            }
        }
        float multi = velocityX * prevVelocityX + velocityY * prevVelocityY;
        // This is the same as the squared cosine of the angle between the current and reference
        // velocities being under 1/2, which means more than 45 degrees off the initial drag
        // direction.
        if (2 * multi * multi < (velocityX * velocityX + velocityY * velocityY) * (prevVelocityX * prevVelocityX + prevVelocityY * prevVelocityY)) {
            rejected = true;
        }
    }
}
