/*
 * Result callback whose methods both default to no-ops, so implementers override only the ones
 * they need.
 */
package com.eldarel.pinkapp.utill.gps

interface LoadDataCallback<T> {

    fun onDataLoaded(response: T) {}

    fun onDataNotAvailable(errorCode: Int, reasonMsg: String) {

    }

}
