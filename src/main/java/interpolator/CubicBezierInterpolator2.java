package interpolator;

import android.graphics.PointF;
import android.view.animation.Interpolator;

/**
 * 三阶贝塞尔曲线值提供器，用于动画值插值
 * 三阶贝塞尔实际上只提供了(0,0)、(1,1)两个点，想要画成曲线必须要提供两个控制点，这两个点就是startPoint、endPoint
 */
public class CubicBezierInterpolator2 implements Interpolator {

    /**
     * Only the x coordinates are checked to lie in [0,1]; y may fall outside, so the output can
     * overshoot 0 or 1.
     */
    public PointF startPoint;
    public PointF endPoint;

    // 贝塞尔曲线方程的系数
    public PointF coefficientC = new PointF();
    /**
     * coefficientA holds the t term and coefficientC the t³ term, the reverse of the letters in
     * the solveTForX notes. They are rewritten on every call, so one instance must not be shared
     * by concurrent callers.
     */
    public PointF coefficientB = new PointF();
    public PointF coefficientA = new PointF();

    /**
     * 使用两个控制点构建三阶贝塞尔曲线
     *
     * @param startPoint 控制点1
     * @param endPoint   控制点2
     */
    public CubicBezierInterpolator2(PointF startPoint, PointF endPoint) throws IllegalArgumentException {
        // x坐标必须在[0,1]区间内
        if (startPoint.x < 0 || startPoint.x > 1) {
            throw new IllegalArgumentException("startX value must be in the range [0, 1]");
        }
        if (endPoint.x < 0 || endPoint.x > 1) {
            throw new IllegalArgumentException("endX value must be in the range [0, 1]");
        }

        this.startPoint = startPoint;
        this.endPoint = endPoint;
    }

    public static CubicBezierInterpolator2 easeIn() {
        return new CubicBezierInterpolator2(0.42f, 0, 1.0f, 1.0f);
    }

    public static CubicBezierInterpolator2 easeOut() {
        return new CubicBezierInterpolator2( 0f, 0f, 0.58f, 1.0f);
    }

    public static CubicBezierInterpolator2 linear() {
        // Here A=0, B=3, C=-2 for both x and y, so y equals x for every t.
        return new CubicBezierInterpolator2( 0f, 0f, 1f, 1f);
    }

    public static CubicBezierInterpolator2 easeInOut() {
        return new CubicBezierInterpolator2( 0.42f, 0, 0.58f, 1.0f);
    }

    /**
     * 使用四个坐标值构建三阶贝塞尔曲线
     *
     * @param x1 控制点1的x坐标
     * @param y1 控制点1的y坐标
     * @param x2 控制点2的x坐标
     * @param y2 控制点2的y坐标
     */
    public CubicBezierInterpolator2(float x1, float y1, float x2, float y2) {
        this(new PointF(x1, y1), new PointF(x2, y2));
    }

    /**
     * 计算三次贝塞尔曲线方程的 P(t).y 的值.
     * @param t 参数, [0,1].
     * B(t) = (1-t)^3 * p0 + 3t(1-t)^2 * p1 + 3t^2(1-t) * p2 + t^3 * p3.
     */
    public float yForTimeProgress(float t) {
        coefficientA.y = 3 * startPoint.y;
        coefficientB.y = 3 * (endPoint.y - startPoint.y) - coefficientA.y;
        coefficientC.y = 1.0f - coefficientA.y - coefficientB.y;
        // B(t)=((Cy*t+By)*t+Ay)*t
        return ((coefficientC.y * t + coefficientB.y) * t + coefficientA.y) * t;
    }


    /**
     * 牛顿法求解 x 对应的参数 t
     * x = (1–t)³•x0 + 3t(1-t)²•x1 + 3t²(1-t)•x2 + t³•x3.
     * 由于
     * x0 = 0
     * x3 = 1
     * 上式化为：
     * x = 3t(1-t)²•x1 + 3t²(1-t)•x2 + t³
     * 整理：
     * x = ( 3*x1 - 3*x2 + 1 ) * t³ + ( 3*x2 - 6*x1 )*t² + 3x1*t
     * t 的系数为：
     * a = ( 3*x1 - 3*x2 + 1 ) = 1 - 3*(x2 - x1)
     * b = ( 3*x2 - 6*x1 )
     * c = 3*x1
     * 即上式化简为：
     * x = a*t³ + b*t² + c*t
     * x' = 3a*t² + 2b*t + c
     * 牛顿法迭代：
     * t' = t - (x(t) - x) / x'(t)
     */
    public float solveTForX(final float aT) {
        // Starts from t = x and stops after 13 steps or once x(t) is within 0.001.
        float t = aT;
        for (int i = 1; i < 14; i++) {
            float e = calcX(t) - aT;
            if (Math.abs(e) < 0.001) {
                break;
            } else {
                // calcX just refreshed the x coefficients that calcDerivativeX reads, so this call
                // must follow it.
                t -= e / calcDerivativeX(t);
            }
        }
        return t;
    }

    /**
     * get X from T
     *
     * @param t [0-1]
     * @return x
     */
    public final float calcX(float t) {
        // T 对应到贝塞尔曲线（0,0），（P1.x,P1.y）,(P2.x,P2.y),(1,1)
        coefficientA.x = 3 * startPoint.x;
        coefficientB.x = 3 * (endPoint.x - startPoint.x) - coefficientA.x;
        coefficientC.x = 1.0f - coefficientA.x - coefficientB.x;
        // B(t)=((Cx*t+Bx)*t+Ax)*t
        return ((coefficientC.x * t + coefficientB.x) * t + coefficientA.x) * t;
    }


    /**
     * @param t [0-1]
     * @return x 对 t 的导数
     */
    public final float calcDerivativeX(float t) {
        return coefficientA.x + t * (coefficientB.x * 2 + coefficientC.x * 3 * t);
    }

    /**
     * 获取插值，插值函数一般都是从0-1，入参就是当前进度[0-1]
     *
     * @param input 进度0~1
     * @return 插值, 相对于 input 的进度的插值, [0-1]
     */
    @Override
    public float getInterpolation(float input) {
        // Maps progress, taken as an x value, to its curve parameter t, then returns y at that t.
        return yForTimeProgress(solveTForX(input));
    }

}
