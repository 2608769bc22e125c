/*
 * Callback contract through which the share panel reports user events. It covers show and click
 * for the Tk strip (ElveLia), banners and operation items, with each operation's index among
 * opSize items. It also covers poster display and cancel.
 */
package com.kwai.sharelib.ui

import android.view.View
import com.kwai.sharelib.model.TkConfig
import share3.ShareOperation

interface IShareUiListener {
    /**
     * Tk条
     **/
    fun onClickElveLia(tkConfig: TkConfig)

    fun onShowElveLia(tkConfig: TkConfig)

    fun onClickBanner(operation: ShareOperation, view: View)

    fun onShowBanner(operation: ShareOperation, view: View)

    /**
     * Op区
     **/
    fun onPrepareOperation(operations:List<ShareOperation>, view: View, opSize:Int)

    fun onClickOperation(operation: ShareOperation, view:View, index: Int, opSize: Int)

    fun onShowOperation(operation: ShareOperation, view:View, index: Int, opSize: Int)

    fun onShowPosterView(imagePath: String, view:View)

    fun onCancel()
}
