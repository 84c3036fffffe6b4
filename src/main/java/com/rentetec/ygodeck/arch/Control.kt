/*
 * Tracks in-progress work as an observable set of tags, plus an observable fullscreen flag.
 */
package com.rentetec.ygodeck.arch

import androidx.collection.ArraySet
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class Control {
    var loading = MutableLiveData<ArraySet<String>>(ArraySet())
    var fullscreen = MutableLiveData<Boolean>()

    suspend fun startLoading(tag: String) = withContext(Dispatchers.Main) {
        loading.value?.add(tag)
        // Mutating the set alone notifies no observer, so reassigning the same set publishes the
        // change.
        loading.value = loading.value
    }

    suspend fun stopLoading(tag: String) = withContext(Dispatchers.Main) {
        loading.value?.remove(tag)
        loading.value = loading.value
    }
}
