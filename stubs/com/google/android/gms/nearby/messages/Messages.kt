// A stand-in for Google Play services' Nearby Messages.
package com.google.android.gms.nearby.messages

import android.content.Intent

import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.common.api.PendingResult
import com.google.android.gms.common.api.Status

class Message(val content: ByteArray)

open class MessageListener {
    open fun onFound(message: Message) = Unit
}

open class StatusCallback

class MessagesOptions

class PublishOptions

class SubscribeOptions

class Messages {
    private val held = mutableSetOf<Any>()

    /**
     * Client and options are ignored here and in the methods below, unlike Nearby, which uses
     * them. Success only means the held set changed.
     */
    fun publish(client: GoogleApiClient, message: Message, options: PublishOptions? = null) = answer(held.add(message))

    fun unpublish(client: GoogleApiClient, message: Message) = answer(held.remove(message))

    fun subscribe(client: GoogleApiClient, subscription: Any, options: SubscribeOptions? = null) = answer(held.add(subscription))

    fun unsubscribe(client: GoogleApiClient, subscription: Any) = answer(held.remove(subscription))

    fun registerStatusCallback(client: GoogleApiClient, statusCallback: StatusCallback) = answer(held.add(statusCallback))

    fun unregisterStatusCallback(client: GoogleApiClient, statusCallback: StatusCallback) = answer(held.remove(statusCallback))

    fun handleIntent(intent: Intent, listener: MessageListener) {
        intent.getByteArrayExtra(EXTRA_MESSAGE)?.let { listener.onFound(Message(it)) }
    }

    private fun answer(changed: Boolean) = PendingResult(Status(changed))

    companion object {
        const val EXTRA_MESSAGE = "message"
    }
}
