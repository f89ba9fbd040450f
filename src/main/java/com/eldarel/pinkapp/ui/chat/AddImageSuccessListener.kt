/*
 * After an upload succeeds, asks messageRef for the download URL. With that URL it queries the
 * conversations collection for the activity's order and hands the result to
 * AddMessageCompleteListener with type "IMG". If the URL lookup fails, the stack trace is logged,
 * the progress view is hidden and img_up_fail is toasted. The upload snapshot itself is never
 * read.
 */
package com.eldarel.pinkapp.ui.chat

import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.storage.StorageReference
import com.google.firebase.storage.UploadTask
import com.eldarel.pinkapp.R
import com.eldarel.pinkapp.data.model.auth.User
import com.eldarel.pinkapp.utill.extentions.gone
import com.eldarel.pinkapp.utill.extentions.toast

/**
 * After the upload, adds an image message holding the file's download Uri to the order's
 * conversation.
 */
internal class AddImageSuccessListener(
    private val activity: ChatActivity,
    private val messageRef: StorageReference,
    private val loggedUser: User
) : OnSuccessListener<UploadTask.TaskSnapshot> {
    override fun onSuccess(snapshot: UploadTask.TaskSnapshot) {
        messageRef.downloadUrl.addOnSuccessListener { uri ->
            val conversationsRef = activity.rootRef.collection("conversations")
            conversationsRef.whereEqualTo("order_id", activity.order.id).get()
                .addOnCompleteListener(AddMessageCompleteListener(activity, conversationsRef, loggedUser, uri.toString(), "IMG"))
        }.addOnFailureListener {
            it.printStackTrace()
            activity.binding.progressView.gone()
            activity.getString(R.string.img_up_fail).toast(activity)
        }
    }
}
