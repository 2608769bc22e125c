/*
 * Defines the string keys for key nodes of the local share log. It also defines a source-retained
 * StringDef annotation that limits annotated strings to those keys. The thirteen constants name
 * stages of a share, from start through share-init request and receipt, panel appearance and
 * disappearance, user cancel or element selection, a further request and receipt, the jump to a
 * third-party app, and failure or success. Only the literal values matter to tools.
 */
package com.kwai.sharelib.log

import androidx.annotation.StringDef
import kotlin.annotation.AnnotationRetention

/**
 * 分享本地日志的关键节点
 */
@Retention(AnnotationRetention.SOURCE)
@StringDef(value = [
    KsShareLocalLogKeyNode.SOCIAL_SHARE_START,
    KsShareLocalLogKeyNode.SOCIAL_SHARE_REQUEST_SHARE_INIT,
    KsShareLocalLogKeyNode.SOCIAL_SHARE_RECEIVE_SHARE_INIT,
    KsShareLocalLogKeyNode.SOCIAL_SHARE_PANNEL_WILL_APPEAR,
    KsShareLocalLogKeyNode.SOCIAL_SHARE_PANNEL_DID_APPEAR,
    KsShareLocalLogKeyNode.SOCIAL_SHARE_USER_DID_CANCEL,
    KsShareLocalLogKeyNode.SOCIAL_SHARE_PANNEL_DID_DISAPPEAR,
    KsShareLocalLogKeyNode.SOCIAL_SHARE_USER_SELECT_ELEMENT,
    KsShareLocalLogKeyNode.SOCIAL_SHARE_REQUEST_SHARE_ANY,
    KsShareLocalLogKeyNode.SOCIAL_SHARE_RECEIVE_SHARE_ANY,
    KsShareLocalLogKeyNode.SOCIAL_SHARE_WILL_JUMP_THIRD_APP,
    KsShareLocalLogKeyNode.SOCIAL_SHARE_FINISH_FAILED,
    KsShareLocalLogKeyNode.SOCIAL_SHARE_FINISH_SUCCEED,
])
/**
 * With SOURCE retention the annotation does not reach bytecode, so nothing checks values at
 * runtime.
 */
annotation class KsShareLocalLogKeyNode {
    companion object {
        /**
         * Every constant here must also be listed in the StringDef above, or lint will flag it
         * where the annotation is used.
         */
        const val SOCIAL_SHARE_START = "social_share_start"
        const val SOCIAL_SHARE_REQUEST_SHARE_INIT = "social_share_request_share_init"
        const val SOCIAL_SHARE_RECEIVE_SHARE_INIT = "social_share_receive_share_init"
        /**
         * The PANNEL spelling is part of the value too, so renaming it changes the key string.
         */
        const val SOCIAL_SHARE_PANNEL_WILL_APPEAR = "social_share_pannel_will_appear"
        const val SOCIAL_SHARE_PANNEL_DID_APPEAR = "social_share_pannel_did_appear"
        const val SOCIAL_SHARE_USER_DID_CANCEL = "social_share_user_did_cancel"
        const val SOCIAL_SHARE_PANNEL_DID_DISAPPEAR = "social_share_pannel_did_disappear"
        const val SOCIAL_SHARE_USER_SELECT_ELEMENT = "social_share_user_select_element"
        const val SOCIAL_SHARE_REQUEST_SHARE_ANY = "social_share_request_share_any"
        const val SOCIAL_SHARE_RECEIVE_SHARE_ANY = "social_share_receive_share_any"
        const val SOCIAL_SHARE_WILL_JUMP_THIRD_APP = "social_share_will_jump_third_app"
        /**
         * FAILED and SUCCEED are separate keys rather than one key with a flag.
         */
        const val SOCIAL_SHARE_FINISH_FAILED = "social_share_finish_failed"
        const val SOCIAL_SHARE_FINISH_SUCCEED = "social_share_finish_succeed"
    }
}
