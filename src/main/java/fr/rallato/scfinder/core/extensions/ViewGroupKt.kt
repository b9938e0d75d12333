/*
 * Inflates a layout using this ViewGroup for its layout params without attaching it; the caller
 * adds the view.
 */
@file:JvmName("ViewGroupKt")

package fr.rallato.scfinder.core.extensions

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

fun ViewGroup.inflate(layoutRes: Int): View {
    return LayoutInflater.from(context).inflate(layoutRes, this, false)
}
