/*
 * Turns a Play services call that returns a PendingResult into an Observable that emits that one
 * result and completes. Subclasses supply the call, and each subscription builds its own client
 * from the two descriptors.
 */
package xyz.norronex.rxplayservices.base

import android.content.Context

import com.google.android.gms.common.api.Api
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.common.api.PendingResult

import io.reactivex.Observable

class ApiClientDescriptor(val context: Context)

class ApiDescriptor<A, O>(val api: Api<O>, val apiEntry: A, val options: O)

abstract class RxPlayServicesApi<A, O>(private val apiClientDescriptor: ApiClientDescriptor, private val apiDescriptor: ApiDescriptor<A, O>) {
    protected fun <R : Any> fromPendingResult(call: A.(GoogleApiClient) -> PendingResult<R>): Observable<R> = Observable.create { emitter ->
        val client = GoogleApiClient.Builder(apiClientDescriptor.context).addApi(apiDescriptor.api, apiDescriptor.options).build()
        // The disconnect is registered before connecting, so disposing the subscription at any
        // point releases this subscription's client.
        emitter.setCancellable { client.disconnect() }
        client.connect()
        apiDescriptor.apiEntry.call(client).setResultCallback {
            emitter.onNext(it)
            emitter.onComplete()
        }
    }
}
