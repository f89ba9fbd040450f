// Stand-in for the ElasticViews library (com.skydoves.elasticviews, not served): plain views of the
// matching base types whose click runs the listener given to setOnFinishListener.
package com.skydoves.elasticviews

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView

interface ElasticFinishListener {
    fun onFinished()
}

class ElasticLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    /**
     * Runs the listener at once with no elastic animation, where the library calls it after the
     * click animation ends; it also takes the view's click-listener slot.
     */
    fun setOnFinishListener(listener: ElasticFinishListener) = setOnClickListener { listener.onFinished() }
}

class ElasticCardView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : CardView(context, attrs) {
    fun setOnFinishListener(listener: ElasticFinishListener) = setOnClickListener { listener.onFinished() }
}

class ElasticImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatImageView(context, attrs) {
    fun setOnFinishListener(listener: ElasticFinishListener) = setOnClickListener { listener.onFinished() }
}

open class ElasticButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatButton(context, attrs) {
    fun setOnFinishListener(listener: ElasticFinishListener) = setOnClickListener { listener.onFinished() }
}

class ElasticCheckButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ElasticButton(context, attrs)
