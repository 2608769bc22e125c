/*
 * Checks that the reporter passes a report's collected values to its event sink as text that
 * includes the check cost set on the data.
 */
package solnetec.report;

import static org.junit.Assert.assertTrue;

import com.kwai.sdk.wsd.model.WsdReportData;

import org.junit.Test;

import detector.WsdEventSink;

public class WsdReporterTest {

    static class CostData extends WsdReportData {
        @Override
        public String getReportType() {
            return "cost";
        }

        @Override
        public void reset() {
            setCheckCost(0L);
        }
    }

    @Test
    public void reportSendsTheCollectedValues() {
        final String[] sent = new String[1];
        WsdReporter reporter = new WsdReporter(new WsdEventSink() {
            @Override
            public void reportEvent(String key, String data) {
                sent[0] = data;
            }
        });
        CostData data = new CostData();
        data.setCheckCost(42L);

        reporter.report(data);

        // The sent JSON must carry 42 as a bare number under the checkCost key; the message shows
        // the full payload on failure.
        assertTrue(sent[0], sent[0].contains("\"checkCost\":42"));
    }
}
