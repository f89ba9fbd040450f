/*
 * A Glide bitmap transformation that rotates images by a fixed number of degrees. It returns the
 * input bitmap unchanged when the angle is zero.
 */
package com.eldarel.pinkapp.utill.helpers

import android.graphics.Bitmap
import android.graphics.Matrix
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

class RotateTransformation(private val degree: Int) : BitmapTransformation() {

    override fun transform(bitmapPool: BitmapPool, bitmap: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        if (degree == 0) return bitmap

        val matrix = Matrix()
        matrix.postRotate(degree.toFloat())
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // Putting the degree in the key keeps cached results for different angles, such as 90 and
        // 180, apart.
        messageDigest.update("rotate$degree".toByteArray())
    }
}
