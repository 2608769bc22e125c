package com.kuaishou.merchant.core.webview.bridge.ksshare.constants;

/**
 * One operation that a share offers on the share panel (a channel to share to, or an action such as
 * saving or copying the link).
 */
public interface KwaiOp {
}
