/*
 * Completion listener for a Firestore query: if the query succeeded with results, it merges
 * is_read = true into the first returned document of the given collection, leaving that document's
 * other fields intact; a failed or empty query changes nothing.
 */
package com.eldarel.pinkapp.ui.chat

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.QuerySnapshot
import com.google.firebase.firestore.SetOptions

internal class ResetReadListener(
    private val collection: CollectionReference
) : OnCompleteListener<QuerySnapshot> {
    override fun onComplete(task: Task<QuerySnapshot>) {
        if (task.isSuccessful && !task.result.isEmpty) {
            val document = task.result.documents.firstOrNull()
            document?.let {
                val fields = hashMapOf<String, Any>()
                fields["is_read"] = true
                collection.document(document.id).set(fields, SetOptions.merge())
            }
        }
    }
}
