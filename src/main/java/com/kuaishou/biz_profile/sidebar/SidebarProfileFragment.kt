/*
 * Shows the seller profile in the sidebar: a header bound to a ProfileViewModel, a tag list of
 * account roles and a menu list of sidebar entries. createDataBindingBuilder creates the view
 * model on first need, and onCreateView refreshes it and attaches the observers. The unread
 * feedback count drives the menu dot. onPause and onStart together refresh data only when the
 * fragment returns after a pause. Side bar assist info is fetched at most once per instance, and
 * only while the addSideBarWechatLink switch is on.
 */
package com.kuaishou.biz_profile.sidebar

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import base.BaseFragment
import base.DataBindingBuilder
import com.kuaishou.biz_profile.profile.viewmodel.ProfileViewModel
import com.kuaishou.biz_profile.sidebar.entry.adapter.ProfileMenuAdapter
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import app.SwitchConfigKeys
import profile.binding.ProfileFragmentBinding
import feedback.UnreadCountHolder
import app.registry.ProviderRegistry
import ids.BindingIds
import app.resource.ids.ColorIds
import app.resource.ids.LayoutIds

class SidebarProfileFragment : BaseFragment<ProfileFragmentBinding>() {
  private var viewModel: ProfileViewModel? = null
  /** The view model under the name the property references use. */
  var mProfileViewModel: ProfileViewModel?
    get() = viewModel
    set(value) { viewModel = value }
  /**
   * Set in onPause and cleared in onStart, so the first start after onCreateView does not refresh
   * the data a second time.
   */
  private var paused = false
  private val menuAdapter by lazy { ProfileMenuAdapter(activity) }

  /**
   * Cleared after the first fetch of side bar assist info, so later starts skip that fetch.
   */
  private var needWechatLinkCheck = true

  private fun initRecyclerView() {
    if (PatchProxy.applyVoid(null, this, SidebarProfileFragment::class.java, "4")) {
      return
    }
    mBinding.feedRecyclerView.apply {
      layoutManager = LinearLayoutManager(context)
      adapter = menuAdapter
    }
  }

  override fun getLayoutId(): Int {
    return LayoutIds.fragmentSidebarProfile
  }

  override fun createDataBindingBuilder(): DataBindingBuilder {
    val result = PatchProxy.apply(null, this, SidebarProfileFragment::class.java, "3")
    if (result != PatchProxyResult::class.java) {
      return result as DataBindingBuilder
    }
    // Obtains and initializes the view model only once, then keeps it across repeated binding
    // builds.
    if (viewModel == null) {
      viewModel = obtainViewModel(ProfileViewModel::class.java)?.apply {
        initWith(getInitParams())
      }
    }
    return DataBindingBuilder().addParams(BindingIds.viewModel, viewModel)
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    val result = PatchProxy.applyThreeRefs(inflater, container, savedInstanceState, this, SidebarProfileFragment::class.java, "2")
    if (result != PatchProxyResult::class.java) {
      return result as View?
    }
    val rootView = super.onCreateView(inflater, container, savedInstanceState)
    viewModel?.refreshData()
    initRecyclerView()
    observeData()
    (ProviderRegistry.get(-1890032988) as UnreadCountHolder).unreadCount.observe(this.viewLifecycleOwner, Observer {
      viewModel?.feedBackReadDotShow?.postValue(it > 0)
      viewModel?.buildMenuItems()
    })

    return rootView
  }

  override fun onDestroyView() {
    if (PatchProxy.applyVoid(null, this, SidebarProfileFragment::class.java, "9")) {
      return
    }
    (ProviderRegistry.get(-1890032988) as UnreadCountHolder).unreadCount.removeObservers(this.viewLifecycleOwner)
    super.onDestroyView()
  }

  override fun onPause() {
    if (PatchProxy.applyVoid(null, this, SidebarProfileFragment::class.java, "8")) {
      return
    }
    super.onPause()
    paused = true
  }

  override fun onResume() {
    if (PatchProxy.applyVoid(null, this, SidebarProfileFragment::class.java, "7")) {
      return
    }
    super.onResume()
  }

  override fun onStart() {
    if (PatchProxy.applyVoid(null, this, SidebarProfileFragment::class.java, "6")) {
      return
    }
    super.onStart()
    if (paused) {
      paused = false
      viewModel?.refreshData()
      viewModel?.buildMenuItems()
    }

    if (needWechatLinkCheck && SwitchConfigKeys.instance.getBooleanSwitch("addSideBarWechatLink", false)) {
      viewModel?.refreshSideBarAssistInfoData()
      needWechatLinkCheck = false
    }
  }

  private fun observeData() {
    if (PatchProxy.applyVoid(null, this, SidebarProfileFragment::class.java, "5")) {
      return
    }

    viewModel?.accountRoles?.observe(this.viewLifecycleOwner, {
      // Hides the tag list for a null or empty role list. Otherwise it styles the list and shows
      // one tag per role name.
      if (it.isNullOrEmpty()) {
        mBinding.tagListView.visibility = View.GONE
      } else {
        mBinding.tagListView.apply {
          visibility = View.VISIBLE
          setOverrideTagList(true)
          setTagBgColor(ColorIds.tagBackground)
          setTextColor(ColorIds.tagText)
          setCornerRadius(4f)
          setTextSize(12f)
          setTagMargins(4f, 4f)
          setStrokeWidth(0)
          setTagPadding(6f, 2f, 6f, 2f)
          setProfileTags(it.map {
            it.mName
          })
        }
      }
    })


    // Each emitted entry list replaces the adapter's contents through submitList.
    viewModel?.sidebarEntries?.observe(this.viewLifecycleOwner, Observer {
      menuAdapter.submitList(it)
    })

    mBinding.nicknameText.apply {
      paint.isFakeBoldText = true

      if (SwitchConfigKeys.instance.getBooleanSwitch("addSideBarWechatLink", false)) {
        // Scale the text sizes with the badge width whenever it changes
        mBinding.badgeLayout.addOnLayoutChangeListener { v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
          if ((right - left) != (oldRight - oldLeft)) {
            mBinding.introText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (right - left) * (16f / 276f))
            mBinding.followButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, (right - left) * (16f / 276f))
          }
        }
      }
    }
  }

  override fun getLogTag(): String {
    return "SidebarProfileFragment"
  }
}
