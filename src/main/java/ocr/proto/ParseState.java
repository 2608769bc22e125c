/*
 * Mutable state object: a fixed extension registry plus depth, offset, tag and value slots that
 * callers set directly.
 */
package ocr.proto;

import java.util.Objects;

public final class ParseState {

    public final ExtensionRegistry2 registry;

    /**
     * depth, offset and tag start at 0 and value at null; neither constructor sets them.
     */
    public int depth;

    public long offset;

    public int tag;

    public Object value;

    public ParseState() {
        // Reading these fields makes sure both classes are initialized first.
        int registryState = ExtensionRegistry2.EMPTY_FLAG;
        int runtimeState = ProtoRuntime.initState;
        // The no-argument form always uses the shared emptyInstance registry.
        this.registry = ExtensionRegistry2.emptyInstance;
    }

    public ParseState(ExtensionRegistry2 extensionRegistry) {
        // A null registry throws NullPointerException here, before the field is assigned.
        Objects.requireNonNull(extensionRegistry);
        this.registry = extensionRegistry;
    }
}
