/*
 * Supplies default permission checks and requests that delegate to KsAlbumPermissionUtils, with
 * the Fragment overload looking up its host activity first.
 */
package com.velbeno.gifshow.album

import android.content.Context

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import com.kwai.moved.components.util.KsAlbumPermissionUtils
import com.tbruyelle.rxpermissions2.Permission

import io.reactivex.Observable

interface IAlbumPermission {

    fun hasPermission(context: Context, permissionStr: String): Boolean {
        return KsAlbumPermissionUtils.hasPermissions(context, permissionStr)
    }

    fun requestPermission(fragment: Fragment, permissionStr: String): Observable<Permission>? {
        // A fragment that is not attached to an activity has no host to request from, so null is
        // returned instead of an Observable.
        val activity = fragment.activity ?: return null
        return requestPermission(activity, permissionStr)
    }

    fun requestPermission(activity: FragmentActivity, vararg permissionStr: String): Observable<Permission> {
        return KsAlbumPermissionUtils.requestPermissions(activity, *permissionStr)
    }
}
