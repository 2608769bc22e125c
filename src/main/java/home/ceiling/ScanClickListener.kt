/*
 * On any click, asks the PageViewModel from ServiceRegistry to run onPageResume; the clicked view
 * itself is ignored.
 */
package home.ceiling

import android.view.View
import app.account.PageViewModel
import app.service2.ServiceRegistry

object ScanClickListener : View.OnClickListener {
    override fun onClick(v: View) {
        (ServiceRegistry.getService(PageViewModel::class.java) as PageViewModel)
            .onPageResume()
    }
}
