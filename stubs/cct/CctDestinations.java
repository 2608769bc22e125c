// Outside code (the telemetry transport library): the telemetry back end and the encodings it takes.
package cct;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import transport.Encoding;

public final class CctDestinations {
    public static final CctDestinations INSTANCE = new CctDestinations();

    private static final Set<Encoding> SUPPORTED = Collections.unmodifiableSet(
            new HashSet<>(Arrays.asList(Encoding.of("proto"), Encoding.of("json"))));

    private CctDestinations() {
    }

    public Set<Encoding> getSupportedEncodings() {
        return SUPPORTED;
    }
}
