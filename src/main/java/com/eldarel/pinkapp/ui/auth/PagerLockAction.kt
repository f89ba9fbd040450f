/*
 * Turns off user swiping on the activity's pager, while pages can still be changed from code.
 */
package com.eldarel.pinkapp.ui.auth

internal class PagerLockAction(
    private val callback: PageSelectionCallback,
) : () -> Unit {
    override fun invoke() {
        callback.host.binding.viewPager.isUserInputEnabled = false
    }
}
