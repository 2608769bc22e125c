/*
 * Builds an empty FrameLayout with a fixed id and puts an AssociatedAccountInfoFragment into it as
 * a child fragment, passing on this fragment's own arguments.
 */
package account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.kuaishou.biz_profile.setting.associatedaccount.view.AssociatedAccountInfoFragment

/** Page of the associated-account information: hosts the info fragment in its own container. */
class AssociatedAccountFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = FrameLayout(inflater.context)
        // The id lets the child transaction target this container, and lets the fragment manager
        // restore the child into it.
        root.id = account.R.id.associated_account_fragment_container
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // On re-creation the fragment manager restores the child from saved state, so a new child
        // is created only the first time.
        if (savedInstanceState == null) {
            val info = AssociatedAccountInfoFragment()
            info.arguments = arguments
            childFragmentManager.beginTransaction().replace(view.id, info).commit()
        }
    }
}
