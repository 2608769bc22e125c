package sellersidebar

import androidx.fragment.app.Fragment
import seller.sidebar.SellerSidebarFragment

/** Builds the fragment of the seller side bar (account list and profile menu). */
object GoSellerSidebarFragmentFactory {

    @JvmStatic
    fun createSellerSidebarFragment(): Fragment = SellerSidebarFragment.create()
}
