/*
 * Contract for a share panel UI: callers push operation groups, theme, poster and painter data,
 * observables and listeners through the setters, then call show to display it.
 */
package share3

import com.google.gson.JsonObject
import com.kwai.sharelib.log.IKsShareLogListener
import com.kwai.sharelib.model.PainterModel
import com.kwai.sharelib.model.PosterConfig
import com.kwai.sharelib.model.ShareInitResponse
import com.kwai.sharelib.model.TkConfig
import io.reactivex.Observable
import share.poster.PosterRenderer

interface SharePanelView {
  val panelTag: String

  /**
   * Defaults to true, so implementations that don't override it always allow sharing.
   */
  fun isShareEnabled(): Boolean = true

  fun setOperationGroups(operationGroups: List<ShareOperationGroup>)

  fun setCallbackObservable(observable: Observable<UpdatedPlaceHolder>)

  /**
   * Null is accepted, and the default body ignores the call.
   */
  fun setCurrentOperation(operation: ShareOperation?) {}

  fun setSharePanelData(sharePanel: ShareInitResponse.SharePanelData) {
  }

  fun setShareTheme(shareTheme: ShareInitResponse.ShareTheme)

  fun setLogListener(logListener: IKsShareLogListener)

  @Deprecated("this function is deprecated! use setPosterConfig and setPainterModel")
  fun setPanelPoster(panelPoster: ShareInitResponse.PanelPoster)

  fun setTkConfigs(tkConfigList: ArrayList<TkConfig>) {
  }

  fun setPosterConfig(posterConfig: PosterConfig)

  /**
   * The panel gets a setter callback it can invoke with a PainterModel; the default body never
   * calls it.
   */
  fun setPainterModelListener(currentPainterModelSetter: (PainterModel) -> Unit) {
  }

  fun setPainterModel(painterModel: PainterModel)

  fun setStateObservable(observable: Observable<UpdatedPlaceHolder>) {
  }

  fun setViewListener(viewListener: PosterRenderer)

  fun setExtraParams(extraParams: JsonObject)

  fun show()
}
