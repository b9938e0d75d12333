/*
 * Gathers string constants, most of them carrying a key_ prefix, in one interface whose fields
 * Java makes implicitly public, static and final, so any class can reach them by name.
 */
package fr.rallato.scfinder.settings.model;

public interface CstSettings {
    String RALLATO_ID = "54074988";
    String KEY_STRAT_FOLLOWINGS_FOLLOWINGS = "key_strat1";
    String KEY_STRAT_FOLLOWERS_FOLLOWINGS = "key_strat2";
    String KEY_PROFILE = "key_profile";
    String KEY_TOKEN = "key_token";
    String KEY_LOGOUT = "key_logout";
    String KEY_KURT = "key_sample_contributor";
    String KEY_USERNAME = "key_username";
    String KEY_RALLATO = "key_sample_artist";
    /**
     * Unlike most values here, this one lacks the key_ prefix.
     */
    String RALLATO = "sample_artist";
    String KEY_PRIVACY_POLICY = "key_privacy_policy";
    String KEY_STRATEGY = "key_strategy";
    String KEY_AUTHENTICATION_CATEGORY = "authentication_category";
    String NOTATION_RESPONSE = "key_notation_response";
}
