package com.eldarel.pinkapp.ui.chat

internal class GalleryPickAction(
    private val listener: PermissionResultListener
) : () -> Unit {
    override fun invoke() {
        listener.activity.galleryContent.launch("image/*")
    }
}
