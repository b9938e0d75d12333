@file:JvmName("SealedClassKt")

package fr.rallato.scfinder.core.extensions

/**
 * Turns a `when` statement into an expression so the compiler checks it is exhaustive.
 */
val <T> T.exhaustive: T get() = this
