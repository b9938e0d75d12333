/*
 * Groups one page of users with a nullable cursor string carried alongside them.
 */
package fr.rallato.scfinder.search.usecase.model

class UserPage(val users: List<User>, val cursor: String?)
