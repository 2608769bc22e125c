/*
 * Serializable bean carrying a nullable CheckedMsg list.
 */
package com.kuaishou.merchant.core.api.bridge.beans

import java.io.Serializable

class ReportMsgCallback : Serializable {
    /**
     * Null by default until assigned.
     */
    var checkedMsgIds: List<CheckedMsg>? = null
}
