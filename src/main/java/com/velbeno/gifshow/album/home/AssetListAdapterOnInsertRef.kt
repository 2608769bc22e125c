/*
 * Wraps one AlbumAssetFragment's mAssetListAdapter in a bound, mutable property reference, so
 * other code can get and set that adapter through the property-reference interfaces.
 */
package com.velbeno.gifshow.album.home

import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.velbeno.gifshow.album.home.adapter.AlbumAssetAdapter
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

class AssetListAdapterOnInsertRef(fragment: AlbumAssetFragment) :
  MutablePropertyReference0(fragment) {


  override fun get(): Any? {
    val res = PatchProxy.apply(null, this, AssetListAdapterOnInsertRef::class.java, "2")
    return if(res != PatchProxyResult::class.java) {
      res
    } else {
      (receiver as AlbumAssetFragment).mAssetListAdapter
    }

  }

  override val name: String
    get() = "mAssetListAdapter"

  /**
   * Reports AlbumAssetFragment's Kotlin class as the declaring container, unless PatchProxy
   * supplies a different result.
   */
  override fun getOwner(): KDeclarationContainer {
    val res = PatchProxy.apply(null, this, AssetListAdapterOnInsertRef::class.java, "1")
    return if(res != PatchProxyResult::class.java) {
      res as KDeclarationContainer
    } else {
      Reflection.getOrCreateKotlinClass(AlbumAssetFragment::class.java)
    }
  }

  /**
   * JVM-style descriptor of the field's getter, which takes no arguments and returns
   * AlbumAssetAdapter.
   */
  override fun getSignature(): String {
    return "getMAssetListAdapter()Lcom/velbeno/gifshow/album/home/adapter/AlbumAssetAdapter;"
  }

  /**
   * Returns early when PatchProxy handles the call. Otherwise it casts and asserts not-null, so a
   * null value throws before the field changes.
   */
  override fun set(value: Any?) {
    if(PatchProxy.applyVoidOneRefs(value, this, AssetListAdapterOnInsertRef::class.java, "3")) {
      return
    }

    (receiver as AlbumAssetFragment).mAssetListAdapter = (value as AlbumAssetAdapter?)!!
  }
}
