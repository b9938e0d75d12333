/*
 * Names the two directions of a follow relation that search strategies use.
 */
package fr.rallato.scfinder.core

enum class FollowType { FOLLOWINGS, FOLLOWERS }
