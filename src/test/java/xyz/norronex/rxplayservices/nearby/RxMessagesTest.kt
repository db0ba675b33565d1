/*
 * Runs RxMessages against the stub Messages, where a call succeeds only if it changes the stub's
 * held set. Each test blocks on the returned streams in list order and compares their success
 * flags.
 */
package xyz.norronex.rxplayservices.nearby

import android.content.ContextWrapper
import android.content.Intent

import com.google.android.gms.nearby.messages.Message
import com.google.android.gms.nearby.messages.MessageListener
import com.google.android.gms.nearby.messages.Messages
import com.google.android.gms.nearby.messages.MessagesOptions
import com.google.android.gms.nearby.messages.PublishOptions
import com.google.android.gms.nearby.messages.StatusCallback
import com.google.android.gms.nearby.messages.SubscribeOptions

import org.junit.Assert.assertEquals
import org.junit.Test

class RxMessagesTest {
    /**
     * ContextWrapper(null) works here because the stub client never reads its context.
     */
    private val rxMessages = RxMessages(ContextWrapper(null), MessagesOptions())

    @Test
    fun publishesAndUnpublishes() {
        val message = Message(byteArrayOf(1))
        // The repeated publish fails because the message is already held, and the second unpublish
        // finds nothing to remove.
        assertEquals(listOf(true, false, true, false),
                listOf(rxMessages.publish(message), rxMessages.publish(message, PublishOptions()), rxMessages.unpublish(message), rxMessages.unpublish(message)).map { it.blockingSingle().isSuccess })
    }

    @Test
    fun unsubscribesOnlyTheSubscribedListener() {
        val listener = MessageListener()
        // A new MessageListener is a distinct object, so unsubscribing it fails while the
        // subscribed one is removed.
        assertEquals(listOf(true, false, false, true),
                listOf(rxMessages.subscribe(listener), rxMessages.subscribe(listener, SubscribeOptions()), rxMessages.unsubscribe(MessageListener()), rxMessages.unsubscribe(listener)).map { it.blockingSingle().isSuccess })
    }

    @Test
    fun registersAndUnregistersAStatusCallback() {
        val callback = StatusCallback()
        assertEquals(listOf(true, true, false),
                listOf(rxMessages.registerStatusCallback(callback), rxMessages.unregisterStatusCallback(callback), rxMessages.unregisterStatusCallback(callback)).map { it.blockingSingle().isSuccess })
    }

    @Test
    fun handsTheIntentsMessageToTheListenerOnSubscription() {
        var found: Message? = null
        val completable = rxMessages.handleIntent(Intent().putExtra(Messages.EXTRA_MESSAGE, byteArrayOf(7)), object : MessageListener() {
            override fun onFound(message: Message) {
                found = message
            }
        })
        // Nothing is delivered until the Completable is subscribed.
        assertEquals(null, found)
        completable.blockingAwait()
        // The stub wraps the extra's bytes in a Message, so content[0] is the 7 put in.
        assertEquals(7.toByte(), found!!.content[0])
    }
}
