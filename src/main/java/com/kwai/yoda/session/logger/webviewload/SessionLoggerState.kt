package com.kwai.yoda.session.logger.webviewload

import app.eventbus.SessionLogger

/** Whether the session reports cookies and webview resource lists. */
val SessionLogger.isCookieReportEnabled: Boolean
    get() = cookieReportEnabled
