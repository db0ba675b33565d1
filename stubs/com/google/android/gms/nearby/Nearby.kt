// A stand-in for Google Play services' Nearby entry points.
package com.google.android.gms.nearby

import com.google.android.gms.common.api.Api
import com.google.android.gms.nearby.messages.Messages
import com.google.android.gms.nearby.messages.MessagesOptions

object Nearby {
    val MESSAGES_API = Api<MessagesOptions>()
    val Messages = Messages()
}
