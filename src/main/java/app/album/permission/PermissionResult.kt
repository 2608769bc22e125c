/*
 * Holds one permission's name and codes; isGranted reads only grantedCode against
 * PERMISSION_GRANTED.
 */
package app.album.permission

import android.content.pm.PackageManager

class PermissionResult(val name: String, val grantedCode: Int, val deniedCode: Int) {
    fun isGranted(): Boolean {
        return grantedCode == PackageManager.PERMISSION_GRANTED
    }
}
