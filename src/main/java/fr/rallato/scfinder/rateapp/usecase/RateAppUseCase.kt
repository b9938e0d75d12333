/*
 * Decides when the rate-app prompt may show and records the user's answer. Both checks read the
 * stored answer through the repository. setRateAppAnswer tags the answer with this instance's
 * lazily made session token, so only a later instance treats "not now" as coming from another
 * session.
 */
package fr.rallato.scfinder.rateapp.usecase

import fr.rallato.scfinder.core.GetAppPackageName
import fr.rallato.scfinder.rateapp.repository.RateAppRepository
import fr.rallato.scfinder.rateapp.usecase.mapper.mapToSessionRateApp
import fr.rallato.scfinder.rateapp.usecase.mapper.mapToSessionRateAppEntity
import fr.rallato.scfinder.rateapp.usecase.model.CanDisplayRateAppUi
import fr.rallato.scfinder.rateapp.usecase.model.RateAppAnswer
import java.util.UUID

class RateAppUseCase(
    private val rateAppRepository: RateAppRepository,
    private val getAppPackageName: GetAppPackageName
) {

    /**
     * Not reset by this class, so after the third click the equality check no longer matches and
     * later clicks return No.
     */
    private var countArtistCardClicked = 0
    private val countArtistCardClickLimit = 3
    private val sessionToken: String by lazy { UUID.randomUUID().toString() }

    fun canDisplayRateAppOnArtistCardClick(): CanDisplayRateAppUi {
        // Counted before the check: clicks 1 and 2 return No, click 3 returns Yes if eligible, and
        // click 4 returns No.
        countArtistCardClicked++
        return if (isRateAppUiEligible() && countArtistCardClicked == countArtistCardClickLimit) {
            CanDisplayRateAppUi.Yes(getAppPackageName())
        } else {
            CanDisplayRateAppUi.No
        }
    }

    fun canDisplayRateAppOnFollowClick(): CanDisplayRateAppUi {
        return if (isRateAppUiEligible()) {
            CanDisplayRateAppUi.Yes(getAppPackageName())
        } else {
            CanDisplayRateAppUi.No
        }
    }

    // Eligible when no answer is stored, or when "not now" was answered in another session
    private fun isRateAppUiEligible(): Boolean {
        val answer = rateAppRepository.getRateAppAnswer()
        return answer?.let { rateAppAnswer ->
            val sessionRateAppAnswer = rateAppAnswer.mapToSessionRateApp()
            // A stored YES, a stored NEVER, or a NOT_NOW given in this same session each make the
            // prompt ineligible.
            sessionRateAppAnswer.rateAppAnswerEntity == RateAppAnswer.NOT_NOW &&
                !(sessionRateAppAnswer.sessionToken == sessionToken)
        } ?: true
    }

    fun setRateAppAnswer(rateAppAnswer: RateAppAnswer) {
        rateAppRepository.setRateAppAnswerEntity(
            rateAppAnswer.mapToSessionRateAppEntity(sessionToken)
        )
    }

    fun clear() {
        rateAppRepository.clear()
    }
}
