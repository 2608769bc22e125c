// Stand-in for the telemetry runtime's destination: which backend an event goes to, with its extras.
package runtime;

import java.util.Arrays;

public final class TransportContext {

    /**
     * No priority is kept, unlike the library's context, so equality and hashing compare only
     * backend name and extras.
     */
    private final String backendName;
    private final byte[] extras;

    public TransportContext(String backendName, byte[] extras) {
        if (backendName == null) {
            throw new NullPointerException("Null backendName");
        }
        this.backendName = backendName;
        this.extras = extras;
    }

    public String getBackendName() {
        return backendName;
    }

    public byte[] getExtras() {
        return extras;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TransportContext)) {
            return false;
        }
        TransportContext that = (TransportContext) o;
        return backendName.equals(that.backendName) && Arrays.equals(extras, that.extras);
    }

    @Override
    public int hashCode() {
        return backendName.hashCode() * 31 + Arrays.hashCode(extras);
    }

    @Override
    public String toString() {
        return "TransportContext(" + backendName + ")";
    }
}
