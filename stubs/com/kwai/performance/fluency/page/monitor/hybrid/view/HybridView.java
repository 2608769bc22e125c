// Page-performance monitor SDK (outside code): marks a view that hosts a hybrid (web or React
// Native) page, so the monitor can tell when that page has finished loading.
package com.kwai.performance.fluency.page.monitor.hybrid.view;

public interface HybridView {
}
