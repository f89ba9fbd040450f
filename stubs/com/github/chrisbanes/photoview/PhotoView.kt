// Stand-in for PhotoView (com.github.chrisbanes, not served): an ImageView that shows the photo.
package com.github.chrisbanes.photoview

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * No pinch zoom or pan here, unlike the library's PhotoView, which zooms and pans on touch
 * gestures.
 */
class PhotoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatImageView(context, attrs)
