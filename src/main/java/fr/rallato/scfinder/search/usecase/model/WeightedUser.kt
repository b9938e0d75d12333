/*
 * Attaches an integer weight to a user; as a data class, equality compares both.
 */
package fr.rallato.scfinder.search.usecase.model

data class WeightedUser(val user: User, val weight: Int)
