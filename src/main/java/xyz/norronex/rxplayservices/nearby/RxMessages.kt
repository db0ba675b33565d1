/*
 * Exposes the Nearby Messages API as RxJava streams. Each publish, subscribe, unsubscribe and
 * status-callback call is wrapped by the base class's fromPendingResult into an Observable of
 * Status, while handleIntent becomes a Completable. The constructor passes the Messages API key,
 * the Nearby.Messages entry point and the caller's MessagesOptions up to RxPlayServicesApi
 * together with the client descriptor.
 */
package xyz.norronex.rxplayservices.nearby

import android.app.PendingIntent
import android.content.Context
import android.content.Intent

import com.google.android.gms.common.api.Status
import com.google.android.gms.nearby.Nearby
import com.google.android.gms.nearby.messages.Message
import com.google.android.gms.nearby.messages.MessageListener
import com.google.android.gms.nearby.messages.Messages
import com.google.android.gms.nearby.messages.MessagesOptions
import com.google.android.gms.nearby.messages.PublishOptions
import com.google.android.gms.nearby.messages.StatusCallback
import com.google.android.gms.nearby.messages.SubscribeOptions

import io.reactivex.Completable
import io.reactivex.Observable

import xyz.norronex.rxplayservices.base.ApiClientDescriptor
import xyz.norronex.rxplayservices.base.ApiDescriptor
import xyz.norronex.rxplayservices.base.RxPlayServicesApi

/**
 * Bundles Nearby.MESSAGES_API, the Nearby.Messages object and the given options into one
 * ApiDescriptor for the base class.
 */
class RxMessages(apiClientDescriptor: ApiClientDescriptor, messagesOptions: MessagesOptions) : RxPlayServicesApi<Messages, MessagesOptions>(apiClientDescriptor,
        ApiDescriptor(Nearby.MESSAGES_API, Nearby.Messages, messagesOptions)
) {
    /**
     * Lets callers pass a Context instead of building an ApiClientDescriptor themselves.
     */
    constructor(context: Context, messagesOptions: MessagesOptions) : this(ApiClientDescriptor(context), messagesOptions)

    /**
     * Every wrapper hands fromPendingResult a block that calls the Messages method of the same
     * name, passing the block's parameter `it` first and this method's own arguments after it.
     */
    fun publish(message: Message): Observable<Status> = fromPendingResult {
        publish(it, message)
    }

    fun publish(message: Message, options: PublishOptions): Observable<Status> = fromPendingResult {
        publish(it, message, options)
    }

    fun unpublish(message: Message): Observable<Status> = fromPendingResult {
        unpublish(it, message)
    }

    fun subscribe(listener: MessageListener): Observable<Status> = fromPendingResult {
        subscribe(it, listener)
    }

    fun subscribe(listener: MessageListener, options: SubscribeOptions): Observable<Status> = fromPendingResult {
        subscribe(it, listener, options)
    }

    /**
     * The PendingIntent overloads pair with handleIntent below, which turns a delivered Intent
     * back into MessageListener calls.
     */
    fun subscribe(pendingIntent: PendingIntent, options: SubscribeOptions): Observable<Status> = fromPendingResult {
        subscribe(it, pendingIntent, options)
    }

    fun subscribe(pendingIntent: PendingIntent): Observable<Status> = fromPendingResult {
        subscribe(it, pendingIntent)
    }

    /**
     * A subscription is stopped by passing the same listener or PendingIntent that was given to
     * subscribe.
     */
    fun unsubscribe(listener: MessageListener): Observable<Status> = fromPendingResult {
        unsubscribe(it, listener)
    }

    fun unsubscribe(pendingIntent: PendingIntent): Observable<Status> = fromPendingResult {
        unsubscribe(it, pendingIntent)
    }

    fun registerStatusCallback(statusCallback: StatusCallback): Observable<Status> = fromPendingResult {
        registerStatusCallback(it, statusCallback)
    }

    fun unregisterStatusCallback(statusCallback: StatusCallback): Observable<Status> = fromPendingResult {
        unregisterStatusCallback(it, statusCallback)
    }

    /**
     * Completable.fromAction defers the call until subscription and runs it again for each
     * subscriber, and any exception it throws goes to onError. The call goes straight to
     * Nearby.Messages, without fromPendingResult or the client descriptor.
     */
    fun handleIntent(intent: Intent, messageListener: MessageListener): Completable {
        return Completable.fromAction {
            Nearby.Messages.handleIntent(intent, messageListener)
        }
    }
}
