// Stand-in for KRN permission host: checks and requests runtime permissions.
package h8

import com.facebook.react.modules.core.PermissionListener

/** Checks and requests runtime permissions for a React Native page. */
interface PermissionHost {
    fun checkPermission(permission: String, pid: Int, uid: Int): Int
    fun checkSelfPermission(permission: String): Int
    fun requestPermissions(permissions: Array<String>, requestCode: Int, listener: PermissionListener?)
}
