/*
 * Watches the home sign-requirement state and opens the contract dialog when signing is needed. If
 * PatchProxy.applyVoidOneRefs returns true, the call ends early; a null requirement or a false
 * mNeedSignProbityCommitment does nothing.
 */
package app.home.presenter

import androidx.lifecycle.Observer
import com.kuaishou.biz_home.homepage.model.bean.SignRequirementBean
import com.kwai.robust.PatchProxy
import app.contract.dialog.ContractDialogHelper

object SignRequirementObserver : Observer<SignRequirementBean?> {
    override fun onChanged(requirement: SignRequirementBean?) {
        if (PatchProxy.applyVoidOneRefs(
                requirement, this, SignRequirementObserver::class.java, "1"
            )
        ) {
            return
        }
        if (requirement != null && requirement.mNeedSignProbityCommitment) {
            ContractDialogHelper.fetchContractAndShow()
        }
    }
}
