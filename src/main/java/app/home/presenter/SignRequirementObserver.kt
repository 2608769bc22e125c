/*
 * Reacts to sign-requirement data: only a non-null bean that flags the probity commitment as
 * needed fetches and shows the contract dialog.
 */
package app.home.presenter

import androidx.lifecycle.Observer
import com.kuaishou.biz_home.homepage.model.bean.SignRequirementBean
import app.contract.dialog.ContractDialogHelper

object SignRequirementObserver : Observer<SignRequirementBean?> {
    override fun onChanged(bean: SignRequirementBean?) {
        if (bean?.mNeedSignProbityCommitment == true) {
            ContractDialogHelper.fetchContractAndShow()
        }
    }
}
