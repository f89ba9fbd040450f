/*
 * Reacts to page changes in the driver registration pager: every selection turns off swiping, and
 * selecting page index 4 hides the back button.
 */
package com.eldarel.pinkapp.ui.auth

import androidx.viewpager2.widget.ViewPager2
import com.eldarel.pinkapp.databinding.ActivityDriverRegBinding
import com.eldarel.pinkapp.utill.extentions.invisible

class DriverRegPageChangeCallback (
    val binding: ActivityDriverRegBinding,
    private val activity: DriverRegActivity
): ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        // This runs on each selection, so after the first page change, swipe gestures can no
        // longer move the pager.
        activity.binding.viewPager.isUserInputEnabled = false

        // The last page hides the back button
        if (position==4){
            binding.backButton.invisible()
        }
        super.onPageSelected(position)

    }
}
