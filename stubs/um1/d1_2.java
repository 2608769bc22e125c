// Outside code (language runtime): the single "no value" result of a function that returns nothing.
package um1;

public final class d1_2 {
    public static final d1_2 a = new d1_2();

    private d1_2() {
    }

    @Override
    public String toString() {
        return "kotlin.Unit";
    }
}
