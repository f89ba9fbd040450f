/*
 * Takes a file path, logs it, wraps it as a file URI with Uri.fromFile and stores that URI in the
 * activity's uriImage.
 */
package com.eldarel.pinkapp.ui.auth

import android.content.Intent
import android.net.Uri
import com.eldarel.pinkapp.utill.extentions.log
import java.io.File

class CameraPhotoUriCallback(@JvmField
        val takePictureIntent: Intent, @JvmField
        val activity: DriverRegActivity) : (String) -> Unit {
    override fun invoke(path: String) {
        log("path = $path")
        val photoURI = Uri.fromFile(File(path))!!
        activity.uriImage = photoURI
    }
}
