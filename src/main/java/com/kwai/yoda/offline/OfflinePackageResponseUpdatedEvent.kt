/*
 * Bus event carrying the raw package list returned by the update API.
 */
package com.kwai.yoda.offline

import app.offline2.HybridPackageList
import com.kwai.middleware.skywalker.bus.BaseMessageEvent

class OfflinePackageResponseUpdatedEvent(val config: HybridPackageList) : BaseMessageEvent()
