package bridge;

/**
 * One native bridge module's entry in a KRN load's perf record (the "bridge" map of
 * KrnLoadPerfParams, keyed by module name). The record names the modules; no figures are kept per
 * module.
 */
public class BundleConfig {
}
