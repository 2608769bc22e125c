/*
 * Maps animation progress x to eased progress y along a cubic Bézier curve from (0,0) to (1,1).
 * getInterpolation inverts the x polynomial by Newton iteration in solveTForX to get the curve
 * parameter t, then evaluates y at that t. The coefficient fields are shared scratch state that
 * sampleX and sampleY rewrite on every call. sampleDerivativeX reads whatever the latest sampleX
 * call left there, so it must follow one.
 */
package easing;

import android.graphics.PointF;
import android.view.animation.Interpolator;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

/**
 * cubic-bezier P1 = {p1x, p1y}、P2 = {p2x, p2y}
 * 根据贝塞尔曲线可以输入 x 值（动画进度）获得 y 值（属性进度）的公式：
 * B(t)=P0*(1−t)^3+3*P1*t*(1−t)^2+3*P2*t^2*(1−t)+P3*t^3，P0 = {0,0}，P3 = {1,1}，带入可得：
 * Bx(t)=3*(1−t)^2*t*p1x+3*(1−t)*t^2*p2x+t^3
 * By(t)=3*(1−t)^2*t*p1y+3*(1−t)*t^2*p2y+t^3
 */
public class CubicBezierInterpolator2 implements Interpolator {
    public PointF startPoint, endPoint;
  /**
   * Polynomial coefficients per axis, so B(t) = ((A*t + B)*t + C)*t; sampleX and sampleY set them.
   */
  public PointF coefficientA = new PointF();
  public PointF coefficientB = new PointF();
  public PointF coefficientC = new PointF();

    /**
     * Only x is range-checked; y values outside [0, 1] are accepted, which lets the output
     * overshoot.
     */
    public CubicBezierInterpolator2(PointF startPoint, PointF endPoint)
            throws IllegalArgumentException {
        if (startPoint.x < 0 || startPoint.x > 1) {
            throw new IllegalArgumentException("startX value must be in the range [0, 1]");
        }
        if (endPoint.x < 0 || endPoint.x > 1) {
            throw new IllegalArgumentException("endX value must be in the range [0, 1]");
        }
        this.startPoint = startPoint;
        this.endPoint = endPoint;
    }

    public CubicBezierInterpolator2(float startX, float startY, float endX, float endY) {
        this(new PointF(startX, startY), new PointF(endX, endY));
    }

    public CubicBezierInterpolator2(double startX, double startY, double endX, double endY) {
        this((float) startX, (float) startY, (float) endX, (float) endY);
    }
    /**
     * For EASE_IN_OUT, C=1.26, B=0.48-1.26=-0.78 and A=1-1.26+0.78=0.52, so
     * sampleX(0.5)=0.5*(1.26+0.5*(-0.78+0.26))=0.5.
     */
    public final float sampleX(float t) { // B(t) x
      coefficientC.x = startPoint.x * 3F;
      coefficientB.x = (endPoint.x - startPoint.x) * 3F - coefficientC.x;
      coefficientA.x = 1F - coefficientC.x - coefficientB.x;
      return t * (coefficientC.x + t * (coefficientB.x + t * coefficientA.x));
    }

    public final float sampleDerivativeX(float t) { // B'(t) x
      return coefficientC.x + t * (2F * coefficientB.x + 3F * coefficientA.x * t);
    }
    public float sampleY(float t) { // B(t) y
      coefficientC.y = startPoint.y * 3F;
      coefficientB.y = (endPoint.y - startPoint.y) * 3F - coefficientC.y;
      coefficientA.y = 1F - coefficientC.y - coefficientB.y;
      return t * (coefficientC.y + t * (coefficientB.y + t * coefficientA.y));
    }
    // 牛顿迭代，求 x 对应的参数 t
  public float solveTForX(float x) {
    // A non-sentinel result from the PatchProxy hook is returned in place of the method body.
    if (PatchProxy.isSupport(CubicBezierInterpolator2.class)) {
      Object proxyResult = PatchProxy.applyOneRefs(x, this, CubicBezierInterpolator2.class, "2");
      if (proxyResult != PatchProxyResult.class) {
        return ((Number) proxyResult).floatValue();
      }
    }
    // Newton's method starts from t=x. At most 13 steps run, and it stops once Bx(t) is within
    // 0.001 of x. Each step samples x before the derivative, so the derivative reads current
    // coefficients.
    float t = x;
    for (int i = 1; i < 14; i++) {
      float result = sampleX(t) - x;
      if (Math.abs(result) < 0.001) {
        break;
      }
      t = t - (result / sampleDerivativeX(t));
    }
    return t;
  }
    @Override
    public float getInterpolation(float x) {
        if (PatchProxy.isSupport(CubicBezierInterpolator2.class)) {
            Object proxyResult = PatchProxy.applyOneRefs(x, this, CubicBezierInterpolator2.class, "1");
            if (proxyResult != PatchProxyResult.class) {
                return ((Number) proxyResult).floatValue();
            }
        }
        // For EASE_IN_OUT at x=0.5, t stays 0.5, and the y coefficients C=0, B=3, A=-2 give
        // 0.5*(0.5*(3-1))=0.5.
        return sampleY(solveTForX(x));
    }

  /**
   * These control points match the CSS named timing functions ease, ease-in, ease-out and
   * ease-in-out.
   */
  public static final CubicBezierInterpolator2 EASE = new CubicBezierInterpolator2(0.25, 0.1, 0.25, 1);
  public static final CubicBezierInterpolator2 EASE_IN = new CubicBezierInterpolator2(0.42, 0, 1, 1);
  public static final CubicBezierInterpolator2 EASE_OUT = new CubicBezierInterpolator2(0, 0, 0.58, 1);
  public static final CubicBezierInterpolator2 EASE_IN_OUT = new CubicBezierInterpolator2(0.42, 0, 0.58, 1);
}
