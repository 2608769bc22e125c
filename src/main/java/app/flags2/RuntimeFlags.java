/*
 * Holds two process-wide static flags: a volatile initialized mark and a plain enabled switch.
 */
package app.flags2;

public class RuntimeFlags {
    public static volatile boolean initialized;

    public static boolean enabled;
}
