/*
 * Immutable holder of four values of independent types, set once by the constructor and read
 * through public fields or component methods; equality and hashing compare all four by value, with
 * null allowed in any slot.
 */
package tuple;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.Objects;

/**
 * Four values; Kotlin callers take it apart with component1 to component4.
 */
public final class Quadruple<A, B, C, D> {
    public final A first;
    public final B second;
    public final C third;
    public final D fourth;

    public Quadruple(A first, B second, C third, D fourth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    public final A component1() {
        return this.first;
    }

    public final B component2() {
        return this.second;
    }

    public final C component3() {
        return this.third;
    }

    public final D component4() {
        return this.fourth;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) return true;
        // The raw instanceof and wildcard cast let any quadruple compare by its values whatever
        // its type arguments, since those are erased at run time.
        if (!(other instanceof Quadruple)) return false;
        Quadruple<?, ?, ?, ?> o = (Quadruple<?, ?, ?, ?>) other;
        return Objects.equals(this.first, o.first) && Objects.equals(this.second, o.second)
                && Objects.equals(this.third, o.third) && Objects.equals(this.fourth, o.fourth);
    }

    @Override
    public int hashCode() {
        // Objects.hash covers the same four fields as equals, so equal quadruples hash alike; a
        // null slot counts as 0.
        return Objects.hash(this.first, this.second, this.third, this.fourth);
    }

    @NotNull
    @Override
    public String toString() {
        return "Quadruple(first=" + this.first + ", second=" + this.second + ", third=" + this.third
                + ", fourth=" + this.fourth + ")";
    }
}
