package com.eldarel.pinkapp.utill.helpers

import android.content.Context
import android.util.AttributeSet
import android.view.View

/**
 * The bar drawn under the bottom navigation (ActivityMainBinding.navIndicator); its look comes
 * from the background the layout gives it.
 */
class RoundedDashView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr)
