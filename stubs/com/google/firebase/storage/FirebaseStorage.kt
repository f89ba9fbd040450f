// Stand-in for Cloud Storage for Firebase (com.google.firebase:firebase-storage, not served; its server is
// not reachable here): keeps uploaded files under the app's files dir (firebase-storage/<path>) and hands
// back file Uris to them, through finished play-services Tasks.
package com.google.firebase.storage

import android.app.Application
import android.net.Uri
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.io.File
import java.io.FileNotFoundException

class FirebaseStorage private constructor(internal val app: Application) {
    internal val root = File(app.filesDir, "firebase-storage")
    val reference get() = StorageReference(this, "")

    companion object {
        @JvmStatic
        fun getInstance(): FirebaseStorage {
            // The real library takes the context from FirebaseApp, which nothing initializes here.
            val app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Application
            return FirebaseStorage(app)
        }
    }
}

class StorageReference internal constructor(private val storage: FirebaseStorage, private val path: String) {
    private val file get() = File(storage.root, path)

    fun child(pathString: String) =
        StorageReference(storage, (path.split('/') + pathString.split('/')).filter { it.isNotEmpty() }.joinToString("/"))

    /** Copies the bytes the Uri reads (content: or file:) to this reference's place. */
    fun putFile(uri: Uri): Task<UploadTask.TaskSnapshot> = try {
        val input = storage.app.contentResolver.openInputStream(uri) ?: throw FileNotFoundException(uri.toString())
        file.parentFile?.mkdirs()
        input.use { i -> file.outputStream().use { i.copyTo(it) } }
        Tasks.forResult(UploadTask.TaskSnapshot())
    } catch (e: Exception) {
        // Failures reach the task as the thrown exception itself, where Firebase wraps them in a
        // StorageException.
        Tasks.forException(e)
    }

    /**
     * Firebase reports a missing object with a StorageException whose code is
     * ERROR_OBJECT_NOT_FOUND; this stub fails with FileNotFoundException.
     */
    val downloadUrl: Task<Uri>
        get() = if (file.isFile) Tasks.forResult(Uri.fromFile(file))
        else Tasks.forException(FileNotFoundException("Object does not exist at location $path"))
}

class UploadTask private constructor() {
    class TaskSnapshot internal constructor()
}
