/*
 * Handles a kpermissions request result: it logs whether all permissions were granted and, only if
 * so, shows the picker sheet with gallery and camera actions built on this listener; a denial does
 * nothing further.
 */
package com.eldarel.pinkapp.ui.chat

import com.fondesa.kpermissions.PermissionStatus
import com.fondesa.kpermissions.allGranted
import com.fondesa.kpermissions.request.PermissionRequest
import com.eldarel.pinkapp.utill.extentions.log
import com.eldarel.pinkapp.utill.extentions.showPickerSheet

internal class PermissionResultListener(
    val activity: ChatActivity
) : PermissionRequest.Listener {
    override fun onPermissionsResult(result: List<PermissionStatus>) {
        log("allGranted = ${result.allGranted()}")
        if (result.allGranted()) {
            activity.showPickerSheet(
                GalleryPickAction(this),
                CameraLaunchAction(this)
            )
        }
    }
}
