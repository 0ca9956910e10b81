/*
 * Holds one server message with a free-form level string, and can fall back to a string resource
 * when its text is empty.
 */
package com.albedor.android.mbanking.base.model

import android.content.Context
import androidx.annotation.StringRes
import java.io.Serializable

data class UserMessage(val userMessageType: String?,
                       val text: String?,
                       val level: String?,
                       val id: String?,
                       val wrongField: String?,
                       val correctedValue: String?) : Serializable
{
    // This is not a primary-constructor property, so equals and hashCode ignore it and copy()
    // produces an instance without it.
    private var defaultMessage: Int? = null

    constructor(@StringRes defaultMessage: Int) : this(null, null, null, null, null, null)
    {
        this.defaultMessage = defaultMessage
    }

    fun getSuccessMessage(context : Context) : String?
    {
        // Returns null when text is blank and no resource was supplied.
        return if (text.isNullOrBlank())
            defaultMessage?.let { context.getString(it) }
        else
            text
    }

    // These comparisons are exact and case-sensitive; a null level makes all four false.
    val isInfo get() = level == "INFORMATION"
    val isConfirmation get() = level == "CONFIRMATION"
    val isWarning get() = level == "WARNING"
    val isException get() = level == "EXCEPTION"
}
