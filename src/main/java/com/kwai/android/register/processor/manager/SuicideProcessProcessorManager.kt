/*
 * Connects this process to SuicideProcessorService, which getServiceClass names for the base
 * manager. Once a connection delivers an IMultiProcessProcessorInterface, onServiceConnected
 * registers suicideCallback with it. When the remote service later calls onSuicide to announce its
 * process is going down, the callback unbinds connectionListener and calls resetConnectState, so
 * this side drops the binding.
 */
package com.kwai.android.register.processor.manager

import android.app.Service
import android.content.ComponentName
import android.os.RemoteException

import com.kwai.android.common.utils.ContextProvider
import com.kwai.android.common.utils.PushLogcat
import com.kwai.android.register.IMultiProcessProcessorInterface
import com.kwai.android.register.ISuicideCallback
import com.kwai.android.register.processor.services.SuicideProcessorService
import com.kwai.robust.PatchProxy

object SuicideProcessProcessorManager : BaseProcessProcessorManager() {

    // Called by the remote service right before its process goes down
    private val suicideCallback = object : ISuicideCallback.Stub() {
        // Runs on a binder thread of this process when the service broadcasts. Any failure, such
        // as unbindService throwing IllegalArgumentException for a connection that is not bound,
        // is logged and swallowed, so it never reaches the remote caller.
        override fun onSuicide() {
            if (PatchProxy.applyVoid(null, this, javaClass, "1")) {
                return;
            }
            try {
                PushLogcat.i("KwaiPushSDK",
                    "SuicideProcessProcessorManager remote(${getServiceClass().name}) onSuicide called")
                ContextProvider.getContext().unbindService(connectionListener)
                resetConnectState()
            } catch (e: Throwable) {
                PushLogcat.e("KwaiPushSDK",
                    "SuicideProcessProcessorManager remote(${getServiceClass().name}) onSuicide error!!!",
                    e)
            }
        }
    }

    override fun getServiceClass(): Class<out Service> {
        return SuicideProcessorService::class.java
    }

    @Throws(RemoteException::class)
    override fun onServiceConnected(name: ComponentName?, imppi: IMultiProcessProcessorInterface?) {
        if (PatchProxy.applyVoidTwoRefs(name, imppi, this, SuicideProcessProcessorManager::class.java, "1")) {
            return;
        }
        PushLogcat.i("KwaiPushSDK",
            "SuicideProcessProcessorManager remote(${getServiceClass().name}) onServiceConnected called")
        // When imppi is null, no callback is registered, and onSuicide never fires for this
        // connection.
        imppi?.registerSuicideCallback(suicideCallback)
    }

}
