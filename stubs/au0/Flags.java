// Dynamic-UI engine's build flags (outside code): whether the engine's debug tooling (such as the JS trace upload) is built in; off in a release build.
package au0;

/** Engine-wide switches read by the debug tools. */
public final class Flags {
    /** Whether the debug tools run at all. */
    public static volatile boolean enabled = false;

    private Flags() {
    }
}
