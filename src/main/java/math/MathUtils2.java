package math;

/**
 * Base of the math constant holders of this package (NaturalConstants). It holds no state; the
 * holders add their constants as static fields.
 */
public class MathUtils2 {

    protected MathUtils2() {
    }
}
