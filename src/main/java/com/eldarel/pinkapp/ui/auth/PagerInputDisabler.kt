/*
 * Turns off user swiping on the registration activity's view pager, so pages change only from
 * code.
 */
package com.eldarel.pinkapp.ui.auth

class PagerInputDisabler(private  val callback: RegisterPageChangeCallback) : () -> Unit {
    override fun invoke() {
        callback.activity.apply {
            binding.viewPager.isUserInputEnabled = false

        }

    }
}
