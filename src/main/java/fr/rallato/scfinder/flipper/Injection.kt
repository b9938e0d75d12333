/*
 * Declares an empty Koin module, so it registers no definitions.
 */
package fr.rallato.scfinder.flipper

import org.koin.dsl.module

val flipperModule = module {}
