package app.evmero.api;

import java.util.Map;

import report.model.ReportRecord;

/**
 * Interface of allowing client to customize log report extras.
 */
public interface ExtraParamProvider {
  /**
   * Key-value strings the client adds as extras to log reports.
   */
  Map<String, String> getExtraParams();

  /**
   * Session record the client supplies for reports.
   */
  ReportRecord getSessionInfo();
}
