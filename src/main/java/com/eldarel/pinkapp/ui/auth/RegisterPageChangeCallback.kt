/*
 * On each page selection, schedules two tasks with withDelay(500): locking user swipes on the
 * pager and updating the keyboard for the new position.
 */
package com.eldarel.pinkapp.ui.auth

import androidx.viewpager2.widget.ViewPager2
import com.eldarel.pinkapp.utill.extentions.withDelay

class RegisterPageChangeCallback(val activity: RegisterActivity) :  ViewPager2.OnPageChangeCallback(){


    override fun onPageSelected(position: Int) {
        // Both tasks get the same delay, so they run after the page change rather than during it.
        PagerInputDisabler(this).withDelay(500)
        PagerKeyboardHider(this, position).withDelay(500)
        super.onPageSelected(position)
    }
}
