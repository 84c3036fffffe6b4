/*
 * Handles Firebase Cloud Messaging callbacks by handing them to NetWorker: a data message carrying
 * a "sync" key starts a sync, and each new token is forwarded.
 */
package com.rentetec.ygodeck.service

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

class YgoFirebaseMessageService : FirebaseMessagingService() {
    override fun onMessageReceived(msg: RemoteMessage) {
        val sync: String? = msg.data["sync"]
        // Only the key's presence matters; its value is never read.
        if (sync != null) {
            NetWorker.sync(applicationContext, true)
        }
    }

    override fun onNewToken(token: String) {
        NetWorker.updateToken(applicationContext, token)
    }
}
