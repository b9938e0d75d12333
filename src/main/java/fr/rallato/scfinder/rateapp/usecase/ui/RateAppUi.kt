/*
 * Shows a three-button rating prompt and passes whichever choice the user makes to the use case as
 * a RateAppAnswer, so the dialog itself keeps no state.
 */
package fr.rallato.scfinder.rateapp.usecase.ui

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import fr.rallato.scfinder.R
import fr.rallato.scfinder.rateapp.usecase.RateAppUseCase
import fr.rallato.scfinder.rateapp.usecase.model.RateAppAnswer

fun displayRateApp(context: Context, rateAppUseCase: RateAppUseCase) {
    val builder = AlertDialog.Builder(context)
    // The message string takes the app's name as its format argument.
    val message = context.getString(R.string.rate_app_ui_message, context.getString(R.string.app_name))
    builder.setMessage(message)
    // Yes, never and not now map to the positive, negative and neutral buttons respectively.
    builder.setPositiveButton(context.getString(R.string.rate_app_ui_yes)) { _, _ ->
        rateAppUseCase.setRateAppAnswer(RateAppAnswer.YES)
    }
    builder.setNegativeButton(context.getString(R.string.rate_app_ui_never)) { _, _ ->
        rateAppUseCase.setRateAppAnswer(RateAppAnswer.NEVER)
    }
    builder.setNeutralButton(context.getString(R.string.rate_app_ui_not_now)) { _, _ ->
        rateAppUseCase.setRateAppAnswer(RateAppAnswer.NOT_NOW)
    }
    // Dismissing the dialog counts as "not now"
    builder.setOnCancelListener {
        rateAppUseCase.setRateAppAnswer(RateAppAnswer.NOT_NOW)
    }
    builder.show()
}
