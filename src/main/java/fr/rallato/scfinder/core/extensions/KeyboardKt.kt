@file:JvmName("KeyboardKt")

package fr.rallato.scfinder.core.extensions

import android.app.Activity
import android.view.View
import android.view.inputmethod.InputMethodManager

fun Activity.closeKeyboard() {
    // Needs the focused view's window token; with nothing focused, the keyboard is left as is.
    val imm = this.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
    //Find the currently focused view, so we can grab the correct window token from it.
    val view: View? = this.currentFocus
    if (view != null) {
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
