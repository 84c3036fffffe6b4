/*
 * Maps Paging's integer keys onto offset and size queries that subclasses answer in load(offset,
 * size). A negative key asks for a short first page.
 */
package com.rentetec.ygodeck.util

import androidx.paging.PagingSource
import androidx.paging.PagingState

/**
 * A [PagingSource] that supports backward item loads by using integer offset keys
 */
abstract class OffsetPagingSource<V : Any>(private val pageSize: Int = 100) : PagingSource<Int, V>() {

    override fun getRefreshKey(state: PagingState<Int, V>): Int? = state.anchorPosition

    abstract suspend fun load(offset: Int, size: Int): List<V>

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, V> {
        return try {
            var loadSize = params.loadSize
            var key = params.key ?: 0
            // A negative key means "load the first -key items from offset 0".
            if (key < 0) {
                loadSize = -key
                key = 0
            }

            val results = load(key, loadSize)
            val prevKey = when {
                key <= 0 -> null
                // With pageSize 100 and key 30, prevKey is -30, so the backward load reads offsets
                // 0–29 without overlap.
                key < pageSize -> -key
                else -> key - pageSize
            }
            // A short result is treated as the end of data.
            val nextKey = if (results.size >= loadSize) (key + loadSize) else null

            LoadResult.Page(results, prevKey, nextKey)
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }
}
