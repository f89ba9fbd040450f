/*
 * Image file helpers. One copies a content Uri into a JPEG in the cache, and the other creates an
 * empty timestamped file in the app's external Pictures folder for a camera shot.
 */
package com.eldarel.pinkapp.utill.helpers

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Environment
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object FileHelper {

    /** A JPEG copy of the image in the cache, or null when it can't be read. */
    fun getCompressedImage(uri: Uri, context: Context): File? = try {
        // The whole image is read into memory; a null stream fails the !!, and that error, like
        // any other, ends in null.
        val bytes = context.contentResolver.openInputStream(uri)!!.use { it.readBytes() }
        val file = File.createTempFile("IMG_", ".jpg", context.cacheDir)
        val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        // When the bytes don't decode as a bitmap or compression fails, the original bytes are
        // written unchanged, so a file is still returned.
        file.outputStream().use { out ->
            if (bitmap == null || !bitmap.compress(Bitmap.CompressFormat.JPEG, 70, out)) out.write(bytes)
        }
        file
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }

    /** An empty file for the camera's photo, under the FileProvider's Pictures path; onCreated gets its path. */
    fun createImageFile(context: Context, onCreated: (String) -> Unit): File {
        val stamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(Date())
        return File.createTempFile("JPEG_${stamp}_", ".jpg", context.getExternalFilesDir(Environment.DIRECTORY_PICTURES))
            .also { onCreated(it.absolutePath) }
    }
}
