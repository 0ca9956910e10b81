/*
 * Carries an optional server message, a status code and a fallback string resource.
 * getErrorMessage prefers the message text.
 */
package com.albedor.android.mbanking.base.model

import android.content.Context
import androidx.annotation.StringRes

class IBError(var message: UserMessage?, val statusCode: Int, @param:StringRes var defaultMessage: Int) {
    val isException: Boolean

    constructor(@StringRes defaultMessage: Int) : this(null, DEFAULT_ERROR_CODE, defaultMessage) {
        this.defaultMessage = defaultMessage
    }

    init {
        // Computed once at construction, so later assigning a new message does not change
        // isException.
        isException = message?.isException ?: false
    }

    fun getErrorMessage(context: Context): String {
        val message = message
        // The check is true when message or text is null or text is blank, and each of those cases
        // falls back to the resource.
        return if (message?.text?.isNullOrBlank() != false) {
            context.getString(defaultMessage)
        } else {
            message.text!!
        }
    }

    companion object {
        val DEFAULT_ERROR_CODE = 400
    }
}
