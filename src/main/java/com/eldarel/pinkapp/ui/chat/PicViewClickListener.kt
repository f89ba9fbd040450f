/*
 * Click listener that slides picView down when tapped, passing SlideDownNoOpAction so nothing runs
 * after the animation.
 */
package com.eldarel.pinkapp.ui.chat

import android.view.View
import com.eldarel.pinkapp.databinding.ActivityChatBinding
import com.eldarel.pinkapp.utill.extentions.slideDown

internal class PicViewClickListener(
    private val binding: ActivityChatBinding
) : View.OnClickListener {
    override fun onClick(view: View) {
        binding.picView.slideDown(
            onEnd = SlideDownNoOpAction
        )
    }
}
