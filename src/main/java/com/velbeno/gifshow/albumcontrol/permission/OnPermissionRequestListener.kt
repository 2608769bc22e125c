/*
 * Callback contract for a permission request: two outcomes carry the request code, and one signal
 * carries none.
 */
package com.velbeno.gifshow.albumcontrol.permission

interface OnPermissionRequestListener {
    /**
     * 申请通过
     */
    fun onAgreed(requestCode: Int)

    /**
     * 申请被拒
     */
    fun onDenied(requestCode: Int)

    /**
     * 进入冷却期
     */
    fun onNeedCoolDown()
}
