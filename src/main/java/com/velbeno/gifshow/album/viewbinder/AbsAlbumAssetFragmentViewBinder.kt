/*
 * Holds the views of an album asset page as nullable fields that subclasses fill and use: the
 * media RecyclerView, the empty-state layout with its icon and two texts, the permission and
 * export buttons, and a loading view. Each of its four overrides first offers its arguments to
 * PatchProxy under its own string key. When PatchProxy reports the call handled, the method
 * returns at once, or for onInterceptUserEvent returns the value PatchProxy produced. Otherwise it
 * falls back to the IAlbumViewBinder default.
 */
package com.velbeno.gifshow.album.viewbinder

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.RecyclerView
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.velbeno.gifshow.album.widget.LoadingView
import com.velbeno.gifshow.base.fragment.IAlbumViewBinder
import listadapter.BaseListAdapter

abstract class AbsAlbumAssetFragmentViewBinder(val fragment: Fragment) : IAlbumViewBinder {
  var mRoot: View? = null
  var mQMediaRecycler: RecyclerView? = null
  var mNoFileLayout: LinearLayout? = null
  var mNoFileIcon: ImageView? = null
  var mNoFileTv: TextView? = null
  var mNoFileSubTv: TextView? = null
  var mPermissionButton: View? = null
  var mExportAssetButton: View? = null
  var mLoadingView: LoadingView? = null

  override fun <T, VH : RecyclerView.ViewHolder> onBindViewHolder(adapter: BaseListAdapter<T, VH>, position: Int, payloads: List<Any>, viewModel: ViewModel?) {
    // onBindViewHolder and onLayoutItem check isSupport first, so the applyVoid call runs only
    // when PatchProxy supports this class; setViewHolder and onInterceptUserEvent call PatchProxy
    // without that check.
    if (PatchProxy.isSupport(AbsAlbumAssetFragmentViewBinder::class.java) && PatchProxy.applyVoidFourRefs(adapter, position, payloads, viewModel, this, AbsAlbumAssetFragmentViewBinder::class.java, "4")) return
    super.onBindViewHolder(adapter, position, payloads, viewModel)
  }

  override fun onInterceptUserEvent(viewModel: ViewModel?): Boolean {
    val fix = PatchProxy.applyOneRefs(viewModel, this, AbsAlbumAssetFragmentViewBinder::class.java, "1")
    // Getting the PatchProxyResult class back means the call was not handled; any other value is
    // cast to Boolean and returned in place of the default.
    if (fix != PatchProxyResult::class.java) return fix as Boolean
    return super.onInterceptUserEvent(viewModel)
  }

  override fun onLayoutItem(itemView: View, height: Int) {
    if (PatchProxy.isSupport(AbsAlbumAssetFragmentViewBinder::class.java) && PatchProxy.applyVoidTwoRefs(itemView, height, this, AbsAlbumAssetFragmentViewBinder::class.java, "2")) return
    super.onLayoutItem(itemView, height)
  }

  override fun setViewHolder(viewHolder: RecyclerView.ViewHolder) {
    if (PatchProxy.applyVoidOneRefs(viewHolder, this, AbsAlbumAssetFragmentViewBinder::class.java, "3")) return
    super.setViewHolder(viewHolder)
  }
}
