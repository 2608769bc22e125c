/*
 * Plugin contract for showing and hiding a loading indicator.
 */
package app.account

interface LoadingBridge : BasePlugin {

    fun showLoading()

    fun hideLoading()



}
