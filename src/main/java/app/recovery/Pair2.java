/*
 * Mutable holder for two values of independent types, exposed through public fields and also
 * through getters and setters. toString renders first "a" and second 1 as first: a, second: 1, and
 * a null field prints as null.
 */
package app.recovery;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import org.jetbrains.annotations.NotNull;

public final class  Pair2<A, B> {
    public A first;
    public B second;

    public Pair2(A first, B second) {
        this.first = first;
        this.second = second;
    }

    public final A getFirst() {
        return this.first;
    }

    public final B getSecond() {
        return this.second;
    }

    public final void setFirst(A first) {
        this.first = first;
    }

    public final void setSecond(B second) {
        this.second = second;
    }

    @Override
    @NotNull
    public String toString() {
        // Patch hook: any result other than PatchProxyResult.class replaces this method's work.
        Object result = PatchProxy.apply(null, this, Pair2.class, "1");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        return "first: " + this.first + ", second: " + this.second;
    }
}
