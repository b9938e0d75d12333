/*
 * Same fields as StoredToken, but with no Gson naming annotations.
 */
package fr.rallato.scfinder.login.usecase.model

data class Token(
    val accessToken: String,
    val scope: Scope?,
) {

    enum class Scope {
        NON_EXPIRING,
    }
}
