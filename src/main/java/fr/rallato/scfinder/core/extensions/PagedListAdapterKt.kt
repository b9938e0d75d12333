/*
 * Builds a differ config whose list diffs run on a dedicated single background thread; each call
 * creates a new executor.
 */
@file:JvmName("PagedListAdapterKt")

package fr.rallato.scfinder.core.extensions

import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.DiffUtil

import java.util.concurrent.Executors

fun <T> createAsyncDifferConfig(diffUtil: DiffUtil.ItemCallback<T>): AsyncDifferConfig<T> {
    return AsyncDifferConfig.Builder(diffUtil)
        .setBackgroundThreadExecutor(Executors.newSingleThreadExecutor())
        .build()
}
