package com.kwai.logger;

/**
 * The global logger settings that KwaiLog.a holds.
 */
public class KwaiLogConfig {
    /** When set, verbose records are dropped. */
    public boolean q;

    /** Flushes the module stores; the records here are printed at once, so nothing is buffered. */
    public void d() {
    }
}
