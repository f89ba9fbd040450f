/*
 * Function object that starts the camera through the listener's chat activity.
 */
package com.eldarel.pinkapp.ui.chat

internal class CameraLaunchAction(
    private val listener: PermissionResultListener
) : () -> Unit {
    override fun invoke() {
        listener.activity.launchCamera()
    }
}
