/*
 * Carries one VerifyUserInfo, fixed at construction, for binding.
 */
package cn.lorverel

import com.kuaishou.biz_account.verifysubaccount.network.model.VerifyUserInfo
import viewmodel.BaseViewModel

class VerifyInfoViewModel(val verifyUserInfo: VerifyUserInfo) : BaseViewModel()
