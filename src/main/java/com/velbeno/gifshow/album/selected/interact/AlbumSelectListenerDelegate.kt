/*
 * Fans out album selection events to every registered listener, and also serves as the container
 * that registers and unregisters those listeners. The listener list is built lazily on first
 * access through selectListeners, so a delegate that never gets a listener never allocates one.
 * Each method first asks PatchProxy whether the call is taken over. If it is, the method returns
 * early, or the getter returns the proxy's value. Otherwise the method does the plain list work,
 * and listeners are notified in the order they were registered.
 */
package com.velbeno.gifshow.album.selected.interact

import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.velbeno.gifshow.album.vm.viewdata.ISelectableData

class AlbumSelectListenerDelegate : IAlbumSelectListenerContainer, AlbumSelectListener {
    /**
     * Lazy so the list exists only once something reads selectListeners, and every method reaches
     * it through that getter.
     */
    private val selectListenersDelegate = lazy {
        mutableListOf<AlbumSelectListener>()
    }

    val selectListeners: MutableList<AlbumSelectListener>
        get() {
            val proxyResult = PatchProxy.apply(null, this,
                AlbumSelectListenerDelegate::class.java, "1")
            // Any result other than the PatchProxyResult class marker means the call was handled
            // elsewhere, so that value is returned instead of the lazy list.
            if (proxyResult != PatchProxyResult::class.java) return proxyResult as MutableList<AlbumSelectListener>
            return selectListenersDelegate.value
        }

    override fun clearSelectListeners() {
        if (PatchProxy.applyVoid(null, this, AlbumSelectListenerDelegate::class.java, "4")) {
            return
        }
        selectListeners.clear()
    }

    override fun onItemAdded(data: ISelectableData) {
        if (PatchProxy.applyVoidOneRefs(data, this, AlbumSelectListenerDelegate::class.java, "5")) {
            return
        }
        // Each listener receives the same data instance, in registration order.
        selectListeners.forEach {
            it.onItemAdded(data)
        }
    }

    override fun onItemRemoved(data: ISelectableData, position: Int) {
        if (PatchProxy.isSupport(AlbumSelectListenerDelegate::class.java) && PatchProxy.applyVoidTwoRefs(
                data, position, this,
                AlbumSelectListenerDelegate::class.java, "6")) return
        selectListeners.forEach {
            it.onItemRemoved(data, position)
        }
    }

    override fun onItemSwapped(from: Int, to: Int) {
        if (PatchProxy.isSupport(AlbumSelectListenerDelegate::class.java) && PatchProxy.applyVoidTwoRefs(
                from,to, this,
                AlbumSelectListenerDelegate::class.java, "7")) return
        selectListeners.forEach {
            it.onItemSwapped(from, to)
        }
    }

    override fun registerSelectListener(listener: AlbumSelectListener) {
        if (PatchProxy.applyVoidOneRefs(listener, this, AlbumSelectListenerDelegate::class.java, "2")) {
            return
        }
        // Duplicates are not checked, so a listener added twice is called twice for each event.
        selectListeners.add(listener)
    }

    override fun unRegisterSelectListener(listener: AlbumSelectListener) {
        if (PatchProxy.applyVoidOneRefs(listener, this, AlbumSelectListenerDelegate::class.java, "3")) {
            return
        }
        // remove drops only the first matching entry, so a listener registered twice still
        // receives events once.
        selectListeners.remove(listener)
    }

    override fun onChangeAll(selectList: List<ISelectableData>?) {
        if (PatchProxy.applyVoidOneRefs(selectList, this, AlbumSelectListenerDelegate::class.java, "8")) {
            return
        }
        selectListeners.forEach {
            it.onChangeAll(selectList)
        }
    }

}
