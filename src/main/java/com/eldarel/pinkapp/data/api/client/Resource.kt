package com.eldarel.pinkapp.data.api.client

import com.eldarel.pinkapp.data.model.auth.Error

data class Resource<out T>(val status: Status, val data: T?, val message: String?, val errors: List<Error>?) {
    companion object {
        fun <T> success(data: T?): Resource<T> = Resource(Status.SUCCESS, data, null, null)

        fun <T> error(data: T?, message: String?, errors: List<Error?>?): Resource<T> =
            Resource(Status.ERROR, data, message, errors?.filterNotNull())

        fun <T> loading(data: T?): Resource<T> = Resource(Status.LOADING, data, null, null)
    }
}
