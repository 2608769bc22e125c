/*
 * Bus event carrying every request info once an update pass has finished.
 */
package com.kwai.yoda.offline

import app.offline.OfflinePackageRequest
import com.kwai.middleware.skywalker.bus.BaseMessageEvent

class OfflinePackageRequestInfoUpdatedEvent(val info: List<OfflinePackageRequest>) : BaseMessageEvent()
