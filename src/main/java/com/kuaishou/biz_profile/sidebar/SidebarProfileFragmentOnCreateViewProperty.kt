/*
 * Gives a bound, mutable handle on a fragment's mProfileViewModel; get (key "1") and set (key "2")
 * each ask PatchProxy first and fall back to the field.
 */
package com.kuaishou.biz_profile.sidebar

import app.profile.ProfileViewModel
import app.sidebar.SidebarProfileFragment
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import kotlin.jvm.internal.MutablePropertyReference0Impl

class SidebarProfileFragmentOnCreateViewProperty(fragment: SidebarProfileFragment) :
        MutablePropertyReference0Impl(fragment, SidebarProfileFragment::class.java, "mProfileViewModel",
                "getMProfileViewModel()Lcom/kuaishou/biz_profile/profile/viewmodel/ProfileViewModel;", 0) {

    override fun set(value: Any?) {
        if (PatchProxy.applyVoidOneRefs(value, this,
                SidebarProfileFragmentOnCreateViewProperty::class.java,
                "2")) {
            return
        }
        (receiver as SidebarProfileFragment).mProfileViewModel = value as ProfileViewModel
    }

    override fun get(): Any? {
        val proxyResult = PatchProxy.apply(null, this,
                SidebarProfileFragmentOnCreateViewProperty::class.java, "1")
        // Only the PatchProxyResult class sentinel falls through to reading the field.
        if (proxyResult != PatchProxyResult::class.java) return proxyResult
        return (receiver as SidebarProfileFragment).mProfileViewModel
    }

}
