/*
 * Bus event posted for one package once its download is installed.
 */
package com.kwai.yoda.offline

import app.offline.OfflinePackageRequest
import com.kwai.middleware.skywalker.bus.BaseMessageEvent

class OfflinePackageWebEvent(val info: OfflinePackageRequest) : BaseMessageEvent()
