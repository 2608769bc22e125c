package app.profile

/** View model of the seller profile. */
typealias ProfileViewModel = com.kuaishou.biz_profile.profile.viewmodel.ProfileViewModel
