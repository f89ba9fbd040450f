/*
 * On every page change this schedules two actions, each delayed 500 ms. One stops the user from
 * swiping the pager, and the other moves keyboard focus to the new page.
 */
package com.eldarel.pinkapp.ui.auth

import androidx.viewpager2.widget.ViewPager2
import com.eldarel.pinkapp.utill.extentions.withDelay

class PageSelectionCallback(
    val host: ForgotPasswordActivity
) : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        withDelay(PagerLockAction(this), 500)
        withDelay(KeyboardFocusAction(this, position), 500)
        super.onPageSelected(position)
    }
}
