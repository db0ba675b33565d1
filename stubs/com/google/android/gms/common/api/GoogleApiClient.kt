// A stand-in for Google Play services: a client here connects to nothing.
package com.google.android.gms.common.api

import android.content.Context

class Status(val isSuccess: Boolean)

class PendingResult<R>(private val result: R) {
    /**
     * Answers at once, whereas Play services answers when the result arrives.
     */
    fun setResultCallback(callback: (R) -> Unit) = callback(result)
}

class Api<O>

class GoogleApiClient(val context: Context) {
    class Builder(private val context: Context) {
        fun <O> addApi(api: Api<O>, options: O) = this

        fun build() = GoogleApiClient(context)
    }

    fun connect() = Unit

    fun disconnect() = Unit
}
