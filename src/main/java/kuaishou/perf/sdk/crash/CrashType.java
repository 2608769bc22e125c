package kuaishou.perf.sdk.crash;

/** The kind of crash that a CrashListener is told about. */
public enum CrashType
{
    JAVA_CRASH,
    NATIVE_CRASH,
    ANR
}
