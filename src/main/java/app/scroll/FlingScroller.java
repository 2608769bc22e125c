/*
 * Plans fling motion on two independent axes: fling may first add the previous initial velocities,
 * then hands each axis to its own AxisScroller. An AxisScroller plans one of three motions. It
 * plans a spline fling whose distance and duration grow with speed, clamped to [min, max] with its
 * duration shortened in proportion. If the start lies outside the range, it plans a springback or
 * deceleration toward the edge it is past, driven by a fixed acceleration. Lookup tables built
 * once in a static initializer feed the duration shortening. The resulting plan stays in public
 * fields (startTime, duration, finalX, currVelocity), which isFinished and getFinalY read back.
 */
package app.scroll;

import android.content.Context;
import android.view.ViewConfiguration;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public final class FlingScroller {

    public static final int MODE_FLING = 0;
    public static final int MODE_SCROLL = 1;
    public static final int DEFAULT_DURATION = 250;
    public final AxisScroller horizontalScroller;
    public final AxisScroller verticalScroller;
    public final boolean flywheel;
    public int state;

    /**
     * Never null after construction: a null argument is replaced by a lambda over interpolate,
     * which returns its input unchanged, giving a linear mapping.
     */
    public Interpolator interpolator;

    public FlingScroller(Context context) {
        this(context, null);
    }

    public FlingScroller(Context context, Interpolator interpolator) {
        this(context, interpolator, true);
    }

    public FlingScroller(Context context, Interpolator interpolator, boolean flywheel) {
        if (interpolator == null) {
            this.interpolator = (v) -> interpolate(v);
        } else {
            this.interpolator = interpolator;
        }

        this.flywheel = flywheel;
        this.horizontalScroller = new AxisScroller(context);
        this.verticalScroller = new AxisScroller(context);
    }

    public static float interpolate(float input) {
        return input;
    }

    public static class AxisScroller {
        public static final int STATE_IDLE = 0;
        public static final int STATE_FLING = 1;
        public static final int STATE_SPLINE = 2;
        public static final float GRAVITY_MAGNITUDE = 2000.0F;
        public static final float CURVE_INFLEXION = 0.35F;
        public static final float CURVE_START_TENSION = 0.5F;
        public static final float CURVE_END_TENSION = 1.0F;
        public static final float CURVE_P1 = 0.175F;
        public static final float CURVE_P2 = 0.35000002F;
        public static final int SAMPLE_COUNT = 100;
        /**
         * Evaluates to about 2.358, so DECEL_RATIO - 1 is about 1.358 and the distance exponent
         * DECEL_RATIO / (DECEL_RATIO - 1) is about 1.736.
         */
        public static float DECEL_RATIO = (float) (Math.log(0.78) / Math.log(0.9));

        /**
         * Both tables have 101 entries, one per 1% step of normalized input; the static block
         * fills indices 0 to 99 and sets index 100 to exactly 1.
         */
        public final static float[] SPLINE_POSITION = new float[SAMPLE_COUNT + 1];
        public final static float[] SPLINE_VELOCITY = new float[SAMPLE_COUNT + 1];

        static {
            // For each sample xt = i / 100, the outer loop bisects for the t at which the
            // CURVE_P1/CURVE_P2 curve reaches xt. The lower bounds fastXatT and fullV are not
            // reset between samples: xt rises with i, and both curves rise with t because their
            // control values do not decrease, so each new root lies at or above the previous one.
            // A search stops once it is within 1E-5 of xt; for i = 0 both entries come out close
            // to 0.
            float fastXatT = 0.0f;
            float fullV = 0.0f;
            for (int i = 0; i < SAMPLE_COUNT; i++) {
                float xt = (float) i / SAMPLE_COUNT;
                float fullXat1 = 1.0f;
                // 计算精确的曲线时间（二分法）
                while (true) {
                    // 当前步长
                    float delta = fullXat1 - fastXatT;
                    // 区间中点 = 左端点 + 当前区间的一半
                    float t = fastXatT + delta / 2;
                    // 1 - t
                    float invTime = 1f - t;
                    float tmp = 3f * t * invTime;
                    float xTarget = t * t * t + tmp * (invTime * CURVE_P1 + t * CURVE_P2);
                    if (Math.abs(xTarget - xt) < 1E-5) {
                        // 找到曲线位置 0-1 并设置
                        SPLINE_POSITION[i] = t * t * t + tmp * (invTime * CURVE_START_TENSION + t * CURVE_END_TENSION);
                        // The two curves swap roles between the tables: the position entry
                        // evaluates the tension curve at the root of the P1/P2 curve, while the
                        // velocity entry evaluates the P1/P2 curve at the root of the tension
                        // curve.
                        float fullXatV = 1.0f;
                        while (true) {
                            // 当前步长
                            float deltaV = fullXatV - fullV;
                            // 区间中点 = 左端点 + 当前区间的一半
                            float tV = fullV + deltaV / 2;
                            // 1 - t
                            float invTimeV = 1f - tV;
                            float tmpV = 3f * tV * invTimeV;
                            float xTargetV = tV * tV * tV + tmpV * (invTimeV * CURVE_START_TENSION + tV * CURVE_END_TENSION);
                            if (Math.abs(xTargetV - xt) < 1E-5) {
                                SPLINE_VELOCITY[i] = tV * tV * tV + tmpV * (invTimeV * CURVE_P1 + tV * CURVE_P2);
                                break;
                            }
                            // If the curve is above the target, the root lies in the lower half,
                            // so the upper bound moves down; otherwise the lower bound moves up.
                            if (xTargetV > xt) {
                                fullXatV = tV;
                            } else {
                                fullV = tV;
                            }
                        }
                        break;
                    }
                    if (xTarget > xt) {
                        fullXat1 = t;
                    } else {
                        fastXatT = t;
                    }
                }
            }
            // 最后一个采样点
            SPLINE_POSITION[SAMPLE_COUNT] = SPLINE_VELOCITY[SAMPLE_COUNT] = 1.0f;
        }

        public int state = STATE_IDLE;
        public boolean finished;
        public float friction;
        public int startX;
        public int splineDistance;
        public int finalX;
        public float physicalCoeff;
        /**
         * getCurrVelocity returns this field rather than currVelocity, so velocity adding in fling
         * uses the velocity the previous fling started with.
         */
        public float velocityInit;
        public float deceleration;
        public long startTime;
        public int duration;
        public int splineDuration;
        public int currVelocity;
        public int currX;
        public int maxDistance;

        public AxisScroller(Context context) {
            friction = ViewConfiguration.getScrollFriction();
            finished = true;

            // A context-specific coefficient adjusted to physical values.
            physicalCoeff = context.getResources().getDisplayMetrics().density * 160.0F * 386.0878F * 0.84F;
        }

        // 缓动效果
        public final void adjustDuration(int start, int old, int now) {
            if (PatchProxy.isSupport(AxisScroller.class) && PatchProxy.applyVoidThreeRefs(start, old, now, this, AxisScroller.class, "2")) {
                return;
            }
            // distanceRatio is the fraction of the planned distance that is kept, and duration is
            // scaled by SPLINE_VELOCITY interpolated linearly at that fraction. Example: start 0,
            // old 1000, now 250 gives ratio 0.25 and index 25, which lies exactly on a sample, so
            // duration is multiplied by SPLINE_VELOCITY[25] and truncated back to int. A ratio of
            // 1 or more gives an index of at least 100 and leaves duration unchanged.
            final int oldDuration = old - start;
            final int newDuration = now - start;
            final float distanceRatio = Math.abs((float) newDuration / oldDuration);
            final int index = (int) (SAMPLE_COUNT * distanceRatio);
            if (index < SAMPLE_COUNT) {
                // 找到start的位置
                final float t_inf = (float) index / SAMPLE_COUNT;
                // 加1个后的位置
                final float t_sup = (float) (index + 1) / SAMPLE_COUNT;
                final float d_inf = SPLINE_VELOCITY[index];
                final float d_sup = SPLINE_VELOCITY[index + 1];
                // 在两个采样点之间线性插值，按比例缩短持续时间
                final float distanceEstimate = d_inf + (distanceRatio - t_inf) / (t_sup - t_inf) * (d_sup - d_inf);
                duration *= distanceEstimate;
            }
        }

        // 开始弹跳效果
        public final void startBounce(final int start, final int end, final int velocity) {
            if (PatchProxy.isSupport(AxisScroller.class) && PatchProxy.applyVoidThreeRefs(start, end, velocity, this, AxisScroller.class, "11")) {
                return;
            }
            // Treats the motion as a throw that reached end earlier. v² / (2|a|) is the extra
            // travel until velocity reaches 0; adding the gap to end gives the height, and
            // totalDuration is the time needed to fall that far from rest. startTime moves back by
            // the part already elapsed, and the motion restarts at end with the speed it would
            // have gained. Example: start 1100, end 1000, velocity 0, deceleration -2000 give an
            // apex time of 0 and totalDuration √(100 × 2 / 2000) ≈ 0.316 s, so startTime moves
            // back 316 ms and currVelocity becomes 632.
            final float durationToApex = (-velocity) / deceleration;
            final float totalDuration = (float) Math.sqrt(
                    ((float) velocity * velocity / 2.0f / Math.abs(deceleration) + Math.abs(end - start)) * 2.0 / Math.abs(deceleration));
            final float durationToStart = totalDuration - durationToApex;
            startTime -= (int) (durationToStart * 1000.0f);
            startX = end;
            currX = startX;

            currVelocity = (int) (-deceleration * totalDuration);
        }

        public void startScroll(int start, int velocity, int min, int max, int over) {
            if (PatchProxy.isSupport(AxisScroller.class) && PatchProxy.applyVoid(new Object[]{start, velocity, min, max, over}, this, AxisScroller.class, "7")) {
                return;
            }
            // 最大弹跳距离
            maxDistance = over;

            finished = false;
            // 当前的速度是velocity
            currVelocity = velocity;
            velocityInit = velocity;

            // 持续时间
            splineDuration = 0;
            duration = 0;

            startTime = AnimationUtils.currentAnimationTimeMillis();
            // 开始与当前的位置是startX
            startX = start;
            currX = start;

            // 起点在 [min, max] 之外时从边界外开始
            if (start > max || start < min) {
                startAfterEdge(start, min, max, velocity);
                return;
            }

            state = STATE_IDLE;
            double distance = 0;
            // Velocity 0 skips the spline formulas, which take the log of |velocity| and would get
            // -Infinity; the plan is then zero distance and duration, with finalX = start.
            if (velocity != 0) {
                duration = splineDuration = getSplineFlingDuration(velocity);
                distance = getSplineFlingDistance(velocity);
            }
            splineDistance = (int) (distance * Math.signum(velocityInit));
            finalX = start + splineDistance;

            // Example: start 100, min 0, unclamped finalX -300. adjustDuration(100, -300, 0) keeps
            // 100 / 400 = 0.25 of the distance, so duration is scaled by SPLINE_VELOCITY[25] and
            // finalX becomes 0.
            if (finalX < min) {
                // 超过了最小点，截到min并按比例缩短持续时间
                adjustDuration(startX, finalX, min);
                finalX = min;
            }

            if (finalX > max) {
                // 超过了最大点，截到max并按比例缩短持续时间
                adjustDuration(startX, finalX, max);
                finalX = max;
            }
        }

        public final double getSplineDeceleration(int velocity) {
            if (PatchProxy.isSupport(AxisScroller.class)) {
                Object result = PatchProxy.applyOneRefs(velocity, this, AxisScroller.class, "8");
                if (result != PatchProxyResult.class) {
                    return ((Number) result).doubleValue();
                }
            }
            // Both the distance and the duration formulas are built on this log. When 0.35 ×
            // |velocity| equals friction × physicalCoeff, the log is 0, which gives a distance of
            // friction × physicalCoeff and a duration of 1000 ms.
            return Math.log((CURVE_INFLEXION * Math.abs(velocity)) / (friction * physicalCoeff));
        }

        public final double getSplineFlingDistance(int velocity) {
            if (PatchProxy.isSupport(AxisScroller.class)) {
                Object result = PatchProxy.applyOneRefs(velocity, this, AxisScroller.class, "9");
                if (result != PatchProxyResult.class) {
                    return ((Number) result).doubleValue();
                }
            }
            final double l = getSplineDeceleration(velocity);
            final double decelMinusOne = DECEL_RATIO - 1.0;
            // Distance equals friction × physicalCoeff × e^(≈1.736 × l). Doubling the velocity
            // adds ln 2 to l, so the distance grows by about 2^1.736 ≈ 3.33 times.
            return friction * physicalCoeff * Math.exp(DECEL_RATIO / decelMinusOne * l);
        }

        public final int getSplineFlingDuration(int velocity) {
            if (PatchProxy.isSupport(AxisScroller.class)) {
                Object result = PatchProxy.applyOneRefs(velocity, this, AxisScroller.class, "10");
                if (result != PatchProxyResult.class) {
                    return ((Number) result).intValue();
                }
            }
            final double l = getSplineDeceleration(velocity);
            final double decelMinusOne = DECEL_RATIO - 1.0;
            // Doubling the velocity multiplies this duration by about 2^0.736 ≈ 1.67.
            return (int) (1000.0 * Math.exp(l / decelMinusOne));
        }

        // 更新回弹效果
        public final void updateSpringback() {
            if (PatchProxy.applyVoid(null, this, AxisScroller.class, "15")) {
                return;
            }
            // distance is how far currVelocity carries against the current deceleration; if that
            // exceeds maxDistance, deceleration is raised so the motion stops exactly at
            // maxDistance. Continuing the startBounce example with maxDistance of at least 100: v
            // = 632 gives distance ≈ 99.9, maxDistance becomes 99, finalX = 1000 + 99 = 1099 and
            // duration = 632 × 1000 / 2000 = 316 ms. Deceleration opposes currVelocity, so the
            // quotient in the duration is negative and the leading minus makes the duration
            // positive.
            final int velocity = currVelocity;
            final float velocitySquared = (float) velocity * velocity;
            float distance = velocitySquared / (Math.abs(deceleration) * 2.0f);
            final float sign = Math.signum(currVelocity);
            final int over = maxDistance;
            if (distance > over) {
                // 超出允许的回弹距离时加大减速度
                deceleration = -sign * velocitySquared / (over * 2.0f);
                distance = over;
            }
            maxDistance = (int) distance;
            state = STATE_SPLINE;
            finalX = startX + (int) (currVelocity <= 0 ? -distance : distance);
            duration = -(int) (currVelocity * 1000.0f / deceleration);
        }

        public void setFriction(float f) {
            this.friction = f;

        }

        // 从边界之外开始
        public final void startAfterEdge(int start, int min, int max, int velocity) {
            if (PatchProxy.isSupport(AxisScroller.class) && PatchProxy.applyVoidFourRefs(start, min, max, velocity, this, AxisScroller.class, "13")) {
                return;
            }
            if (start > min && start < max) {
                // 起点在边界之内，直接结束
                finished = true;
                return;
            }

            final boolean positive = start > max;
            final int edge = positive ? max : min;
            final int overDistance = start - edge;
            // True when the velocity points further outward or is 0. Example: start 1100, max
            // 1000, velocity 500 gives 100 × 500 ≥ 0, so the motion springs back from 1000.
            final boolean keepIncreasing = overDistance * velocity >= 0;
            if (keepIncreasing) {
                // 速度朝外或为零：从边界回弹
                startSpringbackFromEdge(start, edge, velocity);
            } else {
                final double totalDistance = getSplineFlingDistance(velocity);
                // 速度朝内且足以越过边界时正常滑动，否则减速到边界
                if (totalDistance > Math.abs(overDistance)) {
                    // The range is widened to include start (to [min, start] past max), so the
                    // nested startScroll takes the normal path and does not return here; the
                    // maxDistance passed on is the value the outer startScroll stored from over.
                    startScroll(start, velocity, positive ? min : start, positive ? start : max, maxDistance);
                } else {
                    startDeceleration(start, edge, velocity);
                }
            }
        }

        public final void startSpringbackFromEdge(int start, int end, int velocity) {
            if (PatchProxy.isSupport(AxisScroller.class) && PatchProxy.applyVoidThreeRefs(start, end, velocity, this, AxisScroller.class, "12")) {
                return;
            }
            // When called from startAfterEdge, the velocity is 0 or points away from end, so in
            // either case deceleration points back toward end. The three steps must run in this
            // order: startBounce needs this deceleration, and updateSpringback reads the startX
            // and currVelocity that startBounce sets.
            deceleration = getInitialAccel(velocity == 0 ? start - end : velocity);
            startBounce(start, end, velocity);
            updateSpringback();
        }

        public final void startDeceleration(int start, int end, int velocity) {
            if (PatchProxy.isSupport(AxisScroller.class) && PatchProxy.applyVoidThreeRefs(start, end, velocity, this, AxisScroller.class, "6")) {
                return;
            }
            finished = false;
            state = STATE_FLING;
            startX = start;
            currX = start;
            finalX = end;
            // Deceleration points from start toward end, and currVelocity is taken from the
            // distance, end - start. Duration is the time needed to cover |start - end| from rest.
            // Example: start 1100, end 1000 gives deceleration -2000, currVelocity -100 and
            // duration √(200 / 2000) × 1000 ≈ 316 ms.
            deceleration = getInitialAccel(start - end);
            currVelocity = -(start - end);
            maxDistance = Math.abs(start - end);
            duration = (int) (Math.sqrt(-2.0 * (start - end) / deceleration) * 1000.0);
        }

        public static float getInitialAccel(int velocity) {
            if (velocity > 0) {
                return -GRAVITY_MAGNITUDE;
            } else {
                return GRAVITY_MAGNITUDE;
            }
        }

        public static boolean isFinished(AxisScroller scroller) {
            return scroller.finished;
        }

        public static float getCurrVelocity(AxisScroller scroller) {
            return scroller.velocityInit;
        }

        public static int getFinalX(AxisScroller scroller) {
            return scroller.finalX;
        }

    }

    public void fling(int startX, int startY, int velocityX, int velocityY, int minX, int maxX, int minY, int maxY, int overX, int overY) {
        if (PatchProxy.isSupport(FlingScroller.class) && PatchProxy.applyVoid(new Object[]{startX, startY, velocityX, velocityY, minX, maxX, minY, maxY, overX, overY}, this, FlingScroller.class, "17")) {
            return;
        }
        // 上一次滑动未结束且方向一致时叠加速度
        if (flywheel && !isFinished()) {
            // Math.signum compares signs, so 0 matches only 0, and both axes must match or neither
            // velocity is increased. Example: previous initial velocities (1000, 0) with new
            // velocities (500, 0) give (1500, 0); new velocities (500, 200) add nothing. The float
            // sums are truncated back to int.
            final float oldVelocityX = AxisScroller.getCurrVelocity(horizontalScroller);
            final float oldVelocityY = AxisScroller.getCurrVelocity(verticalScroller);
            if (Math.signum(velocityX) == Math.signum(oldVelocityX) && Math.signum(velocityY) == Math.signum(oldVelocityY)) {
                velocityX += oldVelocityX;
                velocityY += oldVelocityY;
            }
        }

        state = MODE_SCROLL;

        horizontalScroller.startScroll(startX, velocityX, minX, maxX, overX);
        verticalScroller.startScroll(startY, velocityY, minY, maxY, overY);
    }

    public final boolean isFinished() {
        Object result = PatchProxy.apply(null, this, FlingScroller.class, "3");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        return AxisScroller.isFinished(horizontalScroller) && AxisScroller.isFinished(verticalScroller);
    }

    public final int getFinalY() {
        Object result = PatchProxy.apply(null, this, FlingScroller.class, "11");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }
        return AxisScroller.getFinalX(verticalScroller);
    }

    public final void setFriction(float friction) {
        if (PatchProxy.isSupport(FlingScroller.class) && PatchProxy.applyVoidOneRefs(friction, this, FlingScroller.class, "2")) {
            return;
        }
        // Only later calls to startScroll use the new friction, because values already planned in
        // the fields are not recomputed.
        horizontalScroller.setFriction(friction);
        verticalScroller.setFriction(friction);
    }
}
