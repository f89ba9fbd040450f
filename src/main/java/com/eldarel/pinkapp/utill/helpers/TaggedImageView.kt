/*
 * An image view that remembers the last resource id passed to setImageResource, so callers can
 * check which drawable it shows.
 */
package com.eldarel.pinkapp.utill.helpers

import android.content.Context
import androidx.appcompat.widget.AppCompatImageView

class TaggedImageView(context: Context) : AppCompatImageView(context) {

    private var currentDrawableId: Int? = null

    override fun setImageResource(resId: Int) {
        super.setImageResource(resId)
        currentDrawableId = resId
    }

    fun getDrawableId() = currentDrawableId ?: 0

    /**
     * Returns false for a null argument, even when no id was ever set.
     */
    fun compareCurrentDrawable(toDrawableId: Int?) =
        toDrawableId != null && currentDrawableId == toDrawableId
}
