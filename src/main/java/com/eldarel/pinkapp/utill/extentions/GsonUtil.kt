/*
 * Holds one lazily created Gson instance for JSON conversion, and reified generics keep full type
 * arguments when parsing.
 */
package com.eldarel.pinkapp.utill.extentions

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

object GsonUtil {
    val gson: Gson by lazy { Gson() }

    fun toJson(obj: Any): String = gson.toJson(obj)

    inline fun <reified T> fromJson(json: String): T =
        gson.fromJson(json, object : TypeToken<T>() {}.type)
}
