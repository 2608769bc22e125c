package com.kuaishou.krn.log.model;

/**
 * When a first-meaningful-paint report is sent: as soon as the FMP is detected, or when the page
 * goes away without one.
 */
public enum FmpReportType {
    OnFmp,
    OnDestroy,
}
