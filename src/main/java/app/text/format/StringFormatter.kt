package app.text.format

import android.content.Context
import androidx.annotation.StringRes

/**
 * Replaces format substitution tokens (%@) inside string resource with (%s) and returns formatted
 * string.
 */
fun Context.getFormattedString(@StringRes res: Int, vararg params: Any): String {
    val string = getString(res)
    // Example: "Sent %@ of %@" with 5 and "CHF" becomes "Sent %s of %s", then "Sent 5 of CHF".
    return String.format(string.replace("%@", "%s"), *params)
}
