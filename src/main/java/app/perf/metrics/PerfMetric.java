/*
 * Common contract for page metrics: a one-line log description and whether anything was recorded.
 */
package app.perf.metrics;

/**
 * 页面性能指标，describe() 输出一行日志文本
 */
public interface PerfMetric {
    String describe();
    boolean hasValue();
}
