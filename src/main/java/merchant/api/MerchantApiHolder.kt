/*
 * Builds a DeviceReportApi through NetworkConfig from a new merchant host config on each call,
 * using the networking scheduler.
 */
package merchant.api

import app.network.NetworkConfig
import app.scheduler.SchedulerHolder

object MerchantApiHolder {
    fun getApi(): DeviceReportApi =
        NetworkConfig.create(MerchantApiHostService(SchedulerHolder.NETWORKING), DeviceReportApi::class.java)
}
