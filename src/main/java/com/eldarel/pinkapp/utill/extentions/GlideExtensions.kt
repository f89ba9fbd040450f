/*
 * Wraps Glide loading in ImageView extensions that take a source (URL string, resource id, Uri or
 * File) and a shape: plain fit or crop, rounded corners, selected rounded corners, a circle, or a
 * rotated crop. Each call builds one Glide request bound to the given Context and passes it to
 * into(this), so Glide handles fetching, decoding, caching and display. Most variants add a
 * cross-fade transition, but the rotate variants do not. getDrawableFromUrl does not use a view
 * and delivers the loaded Drawable to a callback instead.
 */
package com.eldarel.pinkapp.utill.extentions

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.eldarel.pinkapp.utill.helpers.RotateTransformation
import java.io.File
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

/**
 * fitCenter scales the image to fit inside the view and keeps its aspect ratio, so the image is
 * letterboxed rather than cropped.
 */
fun ImageView.setPhoto(url: String, context: Context) {
    Glide.with(context)
        .load(url)
        .fitCenter()
        .transition(withCrossFade())
        .into(this)
}

fun ImageView.setPhoto(res: Int, context: Context) {
    Glide.with(context)
        .load(res)
        .transition(withCrossFade())
        .into(this)
}
/**
 * CenterCrop runs before RoundedCorners, so the corners are rounded on the cropped bitmap that
 * fills the view, and corner is the radius in pixels.
 */
fun ImageView.setPhoto(res: Int, context: Context,corner: Int) {
    Glide.with(context)
        .load(res)
        .transform(CenterCrop(), RoundedCorners(corner))
        .transition(withCrossFade())
        .into(this)
}
fun ImageView.setPhoto(file: Uri, context: Context,corner: Int) {
    Glide.with(context)
        .load(file)
        .transform(CenterCrop(), RoundedCorners(corner))
        .transition(withCrossFade())
        .into(this)
}
/**
 * RoundedCornersTransformation takes a radius, a margin (0 here) and cornerType, so only the
 * corners that cornerType selects, such as the top ones, are rounded.
 */
fun ImageView.setPhoto(res: Int, context: Context,corner: Int,cornerType: RoundedCornersTransformation.CornerType) {
    val options = RequestOptions.bitmapTransform(
        RoundedCornersTransformation(
            corner,
            0,
            cornerType
        )
    )
    Glide.with(context)
        .load(res)
        .apply(options)
        .transition(withCrossFade())
        .into(this)
}
fun ImageView.setPhoto(url: String, context: Context, corner : Int, cornerType: RoundedCornersTransformation.CornerType, useVerticalPlaceholder: Boolean = false) {
    val options = RequestOptions.bitmapTransform(
        RoundedCornersTransformation(
            corner,
            0,
            cornerType
        )
    )
    Glide.with(context)
        .load(url)
        .apply(options)
        .transition(withCrossFade())
        .into(this)
}
fun ImageView.setPhoto(url: String, context: Context,corner: Int) {
    Glide.with(context)
        .load(url)
        .transform(CenterCrop(), RoundedCorners(corner))
        .transition(withCrossFade())
        .into(this)
}
/**
 * MultiTransformation applies its steps in order: crop, then RotateTransformation with 90, then
 * rounding, so the rounded corners belong to the final rotated image.
 */
fun ImageView.setPhotoRotate(uri: Uri, context: Context,corner: Int) {
    Glide.with(context)
        .load(uri)
        .transform(
            MultiTransformation(
                CenterCrop(),
                RotateTransformation(90),
                RoundedCorners(corner)
            )
        )

        .into(this)
}
fun ImageView.setPhotoRotate(uri: Uri, context: Context) {
    Glide.with(context)
        .load(uri)
        .transform(CenterCrop(), RotateTransformation(90))
        .into(this)
}

fun ImageView.setPhoto(uri: Uri, context: Context) {
    Glide
        .with(context)
        .load(uri)
        .centerCrop()
        .transition(withCrossFade())
        .into(this)
}
/**
 * circleCrop crops the image to the largest centered circle that fits it.
 */
fun ImageView.setPhotoCircle(res: Int, context: Context) {
    Glide
        .with(context)
        .load(res)
        .circleCrop()
        .transition(withCrossFade())
        .into(this)
}
fun ImageView.setPhotoCircle(url: File, context: Context) {
    Glide
        .with(context)
        .load(url)
        .circleCrop()
        .transition(withCrossFade())
        .into(this)
}
fun ImageView.setPhotoCircle(url: String, context: Context) {
    Glide
        .with(context)
        .load(url)
        .circleCrop()
        .transition(withCrossFade())
        .into(this)
}
/**
 * Loads url without a view target and passes the Drawable to onResult; submit() starts the
 * request, and onResult runs from the listener once the resource is ready.
 */
fun Context.getDrawableFromUrl(url: String, onResult: (drawable: Drawable) -> Unit) {
    Glide.with(this).load(url).addListener(object : RequestListener<Drawable> {
        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Drawable>,
            isFirstResource: Boolean
        ): Boolean {
            // On failure the error is only printed and onResult is never called, and returning
            // true marks the failure as handled so the target is not notified.
            e?.printStackTrace()
            return true
        }

        override fun onResourceReady(
            resource: Drawable,
            model: Any,
            target: Target<Drawable>?,
            dataSource: DataSource,
            isFirstResource: Boolean
        ): Boolean {
            // Returning true after onResult tells Glide that the resource was consumed here, so
            // the target's onResourceReady is skipped.
            onResult(resource)
            return true
        }


    }).submit()
}
