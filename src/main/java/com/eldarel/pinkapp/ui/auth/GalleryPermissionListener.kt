package com.eldarel.pinkapp.ui.auth

import com.fondesa.kpermissions.PermissionStatus
import com.fondesa.kpermissions.allGranted
import com.fondesa.kpermissions.request.PermissionRequest
import com.eldarel.pinkapp.utill.extentions.log
import com.eldarel.pinkapp.utill.extentions.showPickerSheet

class GalleryPermissionListener(
    private val activity: DriverRegActivity
) : PermissionRequest.Listener {
    override fun onPermissionsResult(result: List<PermissionStatus>) {
        log("allGranted = ${result.allGranted()}")
        // If any permission is denied, nothing is shown and no new request is made here.
        if (result.allGranted()) {
            activity.showPickerSheet(onGallery = {
                activity.galleryContent.launch("image/*")
            }, onCamera = {
                activity.launchCamera()
            })
        }
    }

}
