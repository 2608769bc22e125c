package core;

/** The value of a provider that carries no data, only the fact that it produced something. */
public final class VoidValue {

    public static final VoidValue INSTANCE = new VoidValue();

    private VoidValue() {
    }

    @Override
    public String toString() {
        return "VoidValue";
    }
}
