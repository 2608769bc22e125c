/*
 * Retrofit configuration whose base URL is the merchant API host from UrlConfig; the given
 * scheduler is handed to RetrofitConfig.
 */
package merchant.api

import api.config.RetrofitConfig
import app.config9.UrlConfig
import io.reactivex.Scheduler

internal class MerchantApiHostService(
    scheduler: Scheduler,
) : RetrofitConfig(scheduler) {
    override fun getBaseUrl(): String = UrlConfig.KS_MERCHANT_API_HOST
}
