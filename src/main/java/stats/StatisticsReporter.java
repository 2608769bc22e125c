package stats;

/**
 * Reports the statistics of a streaming engine; an engine factory hands out its reporter.
 */
public interface StatisticsReporter {
}
