/*
 * Callback taking a file path: it logs the path and stores a file Uri for it as the activity's
 * invoiceImage, which bill submission requires.
 */
package com.eldarel.pinkapp.ui.chat

import android.content.Intent
import android.net.Uri
import com.eldarel.pinkapp.utill.extentions.log
import java.io.File

internal class LaunchCameraResultHandler(
    private val takePictureIntent: Intent,
    private val activity: ChatActivity
) : (String) -> Unit {
    override fun invoke(path: String) {
        log("path = $path")
        activity.invoiceImage = Uri.fromFile(File(path))
    }
}
