/*
 * Handles taps on the top bar's user views. When seller structure transform is enabled, it asks
 * HomePlugin to refresh the home page; otherwise it does nothing.
 */
package home.ceiling

import android.view.View
import app.account.HomePlugin
import app.service2.ServiceRegistry
import com.velbeno.gifshow.widget.SafeClickListener
import seller.structure.SellerStructureTransform

class UserClickListener : SafeClickListener() {
    override fun doClick(view: View?) {
        if (!SellerStructureTransform.INSTANCE.isStructureTransformEnabled()) {
            return
        }

        (ServiceRegistry.getService(HomePlugin::class.java) as HomePlugin).refreshHome()
    }
}
