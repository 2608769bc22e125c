package webview

/**
 * The web view's "tricky context" switch (yoda_tricky_context_config), read from its JSON value
 * when system services are set up before the first web view (YodaSwitchHelper.initTrickyContextConfig).
 */
class DimenRes
