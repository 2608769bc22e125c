/*
 * Declares an abstract base implementing CurveInterpolator that adds no members of its own.
 */
package animation;

public abstract class BaseCurveInterpolator implements CurveInterpolator {
}
