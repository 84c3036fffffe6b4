/*
 * Downloads every card image listed by the network service into the app's cards directory as a
 * background WorkManager job. doWork fetches a name-to-version map and sends each entry with a
 * positive version through a channel to four consumer coroutines, each calling download. download
 * writes the file, stores the version as its modification time and bumps a shared Progress under a
 * lock. The companion object starts, cancels and observes the job by one tag.
 */
package com.rentetec.ygodeck.service

import android.content.Context
import androidx.lifecycle.map
import androidx.work.BackoffPolicy
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.rentetec.ygodeck.ext.android.cardsDir
import com.rentetec.ygodeck.ext.ygo.cardImageUri
import com.rentetec.ygodeck.model.Progress
import java.io.File
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class CardImageDownloadWorker(
    context: Context,
    parameters: WorkerParameters
) : CoroutineWorker(context, parameters), KoinComponent {

    private val net by inject<NetService>()

    private val progress = Progress()

    override suspend fun doWork() = withContext(Dispatchers.IO) {
        // A null map ends the work as failed, while an empty map counts as success with nothing to
        // do.
        val map = net.fetchCardImageMap() ?: return@withContext Result.failure()

        if (map.isEmpty()) return@withContext Result.success()

        progress.total = map.size

        applicationContext.cardsDir.mkdirs()

        // Unbuffered, so each send suspends until a consumer takes the entry.
        val channel = Channel<Pair<String, Int>>()

        // Consumers are children of the withContext scope, so withContext returns only after all
        // of them drain the channel.
        repeat(CONSUMER_COUNT) {
            consumer(this, channel)
        }

        map.forEach { (name, ver) ->
            if (ver > 0)
                // Entries with version 0 or below are skipped and never counted, so finished can
                // stay below total.
                channel.send(name to ver)
        }

        // Closing lets each consumer's for loop end once the remaining entries are taken.
        channel.close()

        Result.success()
    }

    private fun consumer(
        scope: CoroutineScope,
        channel: ReceiveChannel<Pair<String, Int>>
    ) = scope.launch {
        for (it in channel) {
            download(it.first, it.second)
        }
    }

    // save image copy to filesystem
    internal suspend fun download(name: String, ver: Int) {
        val image = "$name.jpg"
        val url = applicationContext.cardImageUri(image, 1)

        val dir = applicationContext.cardsDir
        val file = File(dir, image)

        // Skips names that resolve outside the cards directory, such as "../x", or onto the
        // directory itself, without counting progress.
        if (!file.canonicalFile.toPath().startsWith(dir.canonicalFile.toPath()) ||
            file.canonicalFile == dir.canonicalFile
        ) return

        file.createNewFile()

        net.download(url, file)
            .flowOn(Dispatchers.IO)
            .collect()

        // save version to file timestamp
        file.setLastModified(ver * 1000L)

        // Four consumers finish concurrently, so the increment and report share this lock; with
        // total 200, the third finished file reports 3 of 200.
        synchronized(progress) {
            progress.finished = progress.finished + 1

            setProgressAsync(progress.toWorkData())
        }
    }

    companion object {
        private const val TAG = "ygo/download/card-image"
        private const val CONSUMER_COUNT = 4
        private const val CHANNEL_ID = "ygo/download"

        /**
         * REPLACE cancels any running job under this unique name before enqueueing the new one.
         */
        fun start(context: Context) =
            OneTimeWorkRequest.Builder(CardImageDownloadWorker::class.java)
                .apply {
                    addTag(TAG)
                    setBackoffCriteria(
                        BackoffPolicy.EXPONENTIAL,
                        10L, TimeUnit.SECONDS
                    )
                }
                .build()
                .let { request ->
                    WorkManager.getInstance(context)
                        .beginUniqueWork(TAG, ExistingWorkPolicy.REPLACE, request)
                        .enqueue()
                }

        fun cancel(context: Context) = WorkManager.getInstance(context)
            .cancelAllWorkByTag(TAG)

        /**
         * Emits the first WorkInfo with the tag, or null when none exists.
         */
        fun info(context: Context) = WorkManager.getInstance(context)
            .getWorkInfosByTagLiveData(TAG)
            .map { it.firstOrNull() }
    }
}
