/*
 * Defines the hooks that the area and operation adapters consult for view types, layout ids and
 * bind customisation. The adapters first ask for a view type and then for a layout for that type,
 * where -1 means the built-in layout. At bind time they call the intercept hook first and the
 * on-bind hook last. UiTransformDefaults holds default bodies that take the transform as their
 * first argument; unless PatchProxy yields a value, they return false or -1 or do nothing.
 * getAreaLayoutId and getItemDecorations have no counterpart there.
 */
package app.resources3

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sharelib.model.ShareInitResponse
import share3.ShareOperation
import share3.ShareOperationGroup

interface UiTransform {
    /**
     * Returning true makes OperationAdapter skip the holder bind and the show callbacks, though
     * onOperationBind still runs afterwards. OperationAdapter passes the position as posY and the
     * column as posX.
     */
    fun interceptOperationBind(
        op: ShareOperation,
        v: View,
        type: Int,
        posY: Int,
        posX: Int,
        theme: ShareInitResponse.ThemeItemElement?
    ): Boolean

    /**
     * Returning true skips ShareThemeHolder.bind and onPrepareOperation in AreaAdapter; onAreaBind
     * still follows.
     */
    fun interceptAreaBind(
        bundle: ShareOperationGroup,
        v: View,
        type: Int,
        posY: Int,
        theme: ShareInitResponse.ThemeAreaElement?
    ): Boolean

    /**
     * Called on every bind after either the default or the intercepted path, with the final view
     * type.
     */
    fun onOperationBind(
        op: ShareOperation,
        v: View,
        type: Int,
        pos: Int,
        column: Int,
        theme: ShareInitResponse.ThemeItemElement?
    )


    fun onAreaBind(
        bundle: ShareOperationGroup,
        v: View,
        type: Int,
        pos: Int,
        theme: ShareInitResponse.ThemeAreaElement?
    )

    /**
     * AreaAdapter turns any value of 0 or below into -1 before using it.
     */
    fun getAreaViewType(bundle: ShareOperationGroup, posY: Int): Int

    /**
     * OperationAdapter calls this with the column in the posY slot and the position in posX, and
     * uses the result unchanged.
     */
    fun getOperationViewType(op: ShareOperation, posY: Int, posX: Int): Int

    /**
     * Receives the view type from getAreaViewType; returning -1 selects share_area_item.
     */
    fun getAreaLayoutId(type: Int): Int

    /**
     * Returning -1 selects share_operation_item; a custom layout must still provide R.id.title and
     * R.id.image.
     */
    fun getOperationLayoutId(type: Int): Int

    fun getItemDecorations(type: Int): List<RecyclerView.ItemDecoration>


    /** Default implementations of [UiTransform] methods. */
    object UiTransformDefaults {
        // Returns false so the adapter's default bind runs, unless PatchProxy supplies a Boolean.
        fun interceptOperationBind(
            uiTransform: UiTransform,
            op: ShareOperation,
            v: View,
            type: Int,
            posY: Int,
            posX: Int,
            theme: ShareInitResponse.ThemeItemElement?
        ): Boolean {
            if (PatchProxy.isSupport(UiTransformDefaults::class.java)) {
                val result = PatchProxy.apply(
                    arrayOf(
                        uiTransform,
                        op,
                        v,
                        type,
                        posY,
                        posX,
                        theme
                    ), null, UiTransformDefaults::class.java,
                    "5"
                )
                if (result != PatchProxyResult::class.java) {
                    return result as Boolean
                }
            }

            return false
        }

        fun interceptAreaBind(
            uiTransform: UiTransform,
            bundle: ShareOperationGroup,
            v: View,
            type: Int,
            posY: Int,
            theme: ShareInitResponse.ThemeAreaElement?
        ): Boolean {
            if (PatchProxy.isSupport(UiTransformDefaults::class.java)) {
                val result = PatchProxy.apply(
                    arrayOf(
                        uiTransform,
                        bundle,
                        v,
                        type,
                        posY,
                        theme
                    ), null, UiTransformDefaults::class.java,
                    "2"
                )
                if (result != PatchProxyResult::class.java) {
                    return result as Boolean
                }
            }

            return false
        }

        // The -1 default passes through AreaAdapter's clamp unchanged, and leads to the built-in
        // area layout only if getAreaLayoutId(-1) also returns -1.
        fun getAreaViewType(
            uiTransform: UiTransform,
            bundle: ShareOperationGroup,
            posY: Int
        ): Int {
            if (PatchProxy.isSupport(UiTransformDefaults::class.java)) {
                val result = PatchProxy.applyThreeRefs(
                    uiTransform,
                    bundle,
                    posY,
                    null, UiTransformDefaults::class.java,
                    "1"
                )
                if (result != PatchProxyResult::class.java) {
                    return result as Int
                }
            }

            return -1
        }

        fun getOperationViewType(
            uiTransform: UiTransform,
            op: ShareOperation, posY: Int, posX: Int
        ): Int {
            if (PatchProxy.isSupport(UiTransformDefaults::class.java)) {
                val result = PatchProxy.applyFourRefs(
                    uiTransform,
                    op,
                    posY,
                    posX,
                    null, UiTransformDefaults::class.java,
                    "4"
                )
                if (result != PatchProxyResult::class.java) {
                    return result as Int
                }
            }

            return -1
        }

        // Does nothing unless PatchProxy handles the call.
        fun onAreaBind(
            uiTransform: UiTransform,
            bundle: ShareOperationGroup,
            v: View,
            type: Int,
            pos: Int,
            theme: ShareInitResponse.ThemeAreaElement?
        ) {
            if (PatchProxy.isSupport(UiTransformDefaults::class.java) && PatchProxy.applyVoid(
                    arrayOf(
                        uiTransform,
                        bundle,
                        v,
                        type,
                        pos,
                        theme
                    ), null, UiTransformDefaults::class.java,
                    "3"
                )
            ) {
                return
            }
        }

        // Like onAreaBind, it has no work of its own.
        fun onOperationBind(
            uiTransform: UiTransform,
            op: ShareOperation,
            v: View, type: Int, pos: Int, column: Int,
            theme: ShareInitResponse.ThemeItemElement?
        ) {
            if (PatchProxy.isSupport(UiTransformDefaults::class.java) && PatchProxy.applyVoid(
                    arrayOf(
                        uiTransform,
                        op,
                        v,
                        type,
                        pos,
                        column,
                        theme
                    ), null, UiTransformDefaults::class.java,
                    "6"
                )
            ) {
                return
            }
        }

        // Returns -1 directly, without the PatchProxy check the other defaults use, so the default
        // operation layout applies.
        fun getOperationLayoutId(uiTransform: UiTransform, type: Int): Int {
            return -1
        }
    }
}
