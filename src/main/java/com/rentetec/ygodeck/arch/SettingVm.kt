/*
 * Tracks the card-image download status as one Int LiveData that mixes state codes with a positive
 * entry count from the network. The download worker's WorkInfo stream is merged into cardState,
 * and check() queries the server for the image map unless a download is already active.
 * onCardClick picks its action from the current state: retry the check after a failure, cancel an
 * active download, or otherwise start the worker.
 */
package com.rentetec.ygodeck.arch

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.work.WorkInfo

import com.rentetec.ygodeck.service.CardImageDownloadWorker
import com.rentetec.ygodeck.service.NetService

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

class SettingVm(val context: Context, val net: NetService) : BaseVm(context) {

    /**
     * Every code is zero or negative, so none can collide with a positive entry count that check()
     * stores in the same LiveData.
     */
    companion object {
        const val STATE_DEFAULT = 0
        const val STATE_LATEST = -1
        const val STATE_FAILED = -2
        const val STATE_DOWNLOAD = -3
        const val STATE_CANCELED = -4
    }

    val cardState = MediatorLiveData<Int>(0)
    val cardInfo: LiveData<WorkInfo?> = CardImageDownloadWorker.info(context)

    init {
        cardState.addSource(cardInfo) { info ->
            cardState.value = if (info == null) {
                // With no work info yet, the value check() last set is kept.
                cardState.value
            } else {
                when (info.state) {
                    // A queued job counts as downloading, just like a running one.
                    WorkInfo.State.ENQUEUED,
                    WorkInfo.State.RUNNING -> {
                        STATE_DOWNLOAD
                    }
                    WorkInfo.State.CANCELLED -> {
                        STATE_CANCELED
                    }
                    WorkInfo.State.SUCCEEDED -> {
                        STATE_LATEST
                    }
                    else -> {
                        STATE_FAILED
                    }
                }
            }
        }
        check()
    }

    fun check(): Job = launch {
        cardState.value = STATE_DEFAULT
        // The pause gives the worker observer time to report an active download; if it has, the
        // network check is skipped and STATE_DOWNLOAD stays.
        delay(1000)
        if (cardState.value == STATE_DOWNLOAD) {
            return@launch
        }
        cardState.value = STATE_DEFAULT
        try {
            val cards = net.fetchCardImageMap()
            // A positive value is the number of entries returned; an empty map means
            // STATE_LATEST, and null (a failed fetch) STATE_FAILED.
            cardState.value = if (cards == null) STATE_FAILED else cards.size.takeIf { it > 0 } ?: STATE_LATEST
        } catch (e:Exception) {
            cardState.value = STATE_FAILED
        }
    }

    fun onCardClick() {
        when (cardState.value) {
            STATE_FAILED -> check()
            // After cancelling, the observer later maps CANCELLED to STATE_CANCELED.
            STATE_DOWNLOAD -> CardImageDownloadWorker.cancel(context)
            else -> {
                CardImageDownloadWorker.start(context)
            }
        }
    }
}
