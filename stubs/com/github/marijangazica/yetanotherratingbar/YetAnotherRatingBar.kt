// Stand-in for YetAnotherRatingBar (com.github.marijangazica, not served): the platform's star
// rating bar, whose rating the app reads and sets.
package com.github.marijangazica.yetanotherratingbar

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatRatingBar

class YetAnotherRatingBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatRatingBar(context, attrs)
