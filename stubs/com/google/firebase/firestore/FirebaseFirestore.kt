// Stand-in for Cloud Firestore (com.google.firebase:firebase-firestore, not served; its server is not
// reachable here): an in-process document store. Collections hold documents (field maps) ordered by id;
// reads and writes answer with finished play-services Tasks, and snapshot listeners get the query's
// result on the main thread when registered and again whenever a write changes it, until removed.
package com.google.firebase.firestore

import android.os.Handler
import android.os.Looper
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.TreeMap
import java.util.UUID

class FirebaseFirestore private constructor() {
    private val collections = HashMap<String, TreeMap<String, Map<String, Any?>>>()
    private val listeners = ArrayList<Listening>()
    private val main = Handler(Looper.getMainLooper())

    private class Listening(val query: Query, val listener: EventListener<QuerySnapshot>) {
        var last: QuerySnapshot? = null
    }

    fun collection(path: String) = CollectionReference(this, path)

    internal fun snapshot(query: Query): QuerySnapshot = synchronized(this) {
        val docs = collections[query.path].orEmpty().filter { (_, data) ->
            query.filters.all { (field, value) -> data[field] == value }
        }
        QuerySnapshot(docs.map { (id, data) -> DocumentSnapshot(id, data) })
    }

    internal fun listen(query: Query, listener: EventListener<QuerySnapshot>): ListenerRegistration {
        val listening = Listening(query, listener)
        synchronized(this) { listeners.add(listening) }
        changed(query.path)
        return ListenerRegistration { synchronized(this) { listeners.remove(listening) } }
    }

    internal fun write(path: String, id: String, data: Map<String, Any?>, merge: Boolean) {
        synchronized(this) {
            val docs = collections.getOrPut(path) { TreeMap() }
            val fields = LinkedHashMap(if (merge) docs[id].orEmpty() else emptyMap())
            // Merging replaces each top-level field whole, while Firestore's merge combines nested
            // maps field by field; nested numbers also skip the Int-to-Long conversion here.
            data.forEach { (field, value) -> fields[field] = normalize(value) }
            docs[id] = fields
        }
        changed(path)
    }

    /** Tells each listener on the collection its result, when that differs from the last one it got. */
    private fun changed(path: String) = synchronized(this) {
        for (l in listeners.filter { it.query.path == path }) {
            val snapshot = snapshot(l.query)
            if (snapshot == l.last) continue
            l.last = snapshot
            main.post { if (synchronized(this) { l in listeners }) l.listener.onEvent(snapshot, null) }
        }
    }

    companion object {
        private val shared = FirebaseFirestore()

        @JvmStatic
        fun getInstance(): FirebaseFirestore = shared

        /** Firestore keeps whole numbers as Long and fractions as Double. */
        internal fun normalize(value: Any?): Any? = when (value) {
            is Int -> value.toLong()
            is Short -> value.toLong()
            is Byte -> value.toLong()
            is Float -> value.toDouble()
            else -> value
        }
    }
}

open class Query internal constructor(
    internal val firestore: FirebaseFirestore,
    internal val path: String,
    internal val filters: List<Pair<String, Any?>>,
) {
    fun whereEqualTo(field: String, value: Any?) =
        Query(firestore, path, filters + (field to FirebaseFirestore.normalize(value)))

    fun get(): Task<QuerySnapshot> = Tasks.forResult(firestore.snapshot(this))

    fun addSnapshotListener(listener: EventListener<QuerySnapshot>) = firestore.listen(this, listener)
}

class CollectionReference internal constructor(firestore: FirebaseFirestore, path: String) :
    Query(firestore, path, emptyList()) {

    fun document(id: String) = DocumentReference(firestore, path, id)

    fun add(data: Map<String, Any?>): Task<DocumentReference> {
        val document = document(UUID.randomUUID().toString().replace("-", "").take(20))
        document.set(data)
        return Tasks.forResult(document)
    }
}

class DocumentReference internal constructor(
    private val firestore: FirebaseFirestore,
    private val path: String,
    val id: String,
) {
    fun set(data: Map<String, Any?>, options: SetOptions? = null): Task<Void> {
        firestore.write(path, id, data, options?.merge == true)
        return Tasks.forResult(null)
    }
}

class SetOptions private constructor(internal val merge: Boolean) {
    companion object {
        @JvmStatic
        fun merge() = SetOptions(true)
    }
}

data class QuerySnapshot(val documents: List<DocumentSnapshot>) {
    val isEmpty: Boolean get() = documents.isEmpty()
}

data class DocumentSnapshot(val id: String, private val data: Map<String, Any?>) {
    operator fun get(field: String): Any? = data[field]
}

data class GeoPoint(val latitude: Double, val longitude: Double)

fun interface ListenerRegistration {
    fun remove()
}

fun interface EventListener<T> {
    fun onEvent(value: T?, error: FirebaseFirestoreException?)
}

class FirebaseFirestoreException(message: String) : Exception(message)
