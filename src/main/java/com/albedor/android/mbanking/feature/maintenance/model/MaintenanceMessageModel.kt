/*
 * Normalises maintenance records from two sources into one display model. Each converter keeps the
 * records whose location or component is in the caller's list, fills a blank id on the input
 * record with a content hash, HTML-decodes the text and parses both dates. All results of one call
 * share one system time. Ergon records carry availability directly, while Jemmic availability
 * comes from comparing a status string.
 */
package com.albedor.android.mbanking.feature.maintenance.model

import android.text.Html
import app.codec.DateFormats
import java.util.Calendar
import java.util.Date

class MaintenanceMessageModel(
    val messageId: String,
    val title: String? = null,
    val text: String,
    val validFrom: Date?,
    val validUntil: Date?,
    val systemAvailable: Boolean,
    val language: String,
    val components: List<String>,
    val systemTime: Date
) {
    /**
     * Not a constructor parameter, so every message starts unread.
     */
    var read = false

    companion object {

        /**
         * Compact mode puts single line breaks between blocks; toString drops tags and styling,
         * keeping plain text.
         */
        private fun getHtmlDecodedString(htmlMessageText: String): String {
            return Html.fromHtml(htmlMessageText, Html.FROM_HTML_MODE_COMPACT).toString()
        }

        /**
         * Ergon records have no title, so the resulting title stays null.
         */
        fun convertErgonToMaintenanceModel(
            ergonAirlockMessages: List<ErgonAirlockMaintenanceModel>,
            airlockLocations: List<String>
        ): List<MaintenanceMessageModel> {
            val maintenanceMessageModelList = mutableListOf<MaintenanceMessageModel>()
            // Read once so a call's messages share one timestamp.
            val systemTime = Date(Calendar.getInstance().timeInMillis)
            val validMessages = mutableListOf<ErgonAirlockMaintenanceModel>()
            // Exact, case-sensitive match; an empty location list yields an empty result.
            ergonAirlockMessages.forEach { airlockMessage ->
                if (airlockLocations.any { location -> location == airlockMessage.attributes.location }) {
                    validMessages.add(airlockMessage)
                }
            }

            validMessages.forEach { validMessage ->
                // Messages without an id get one derived from their content
                if (validMessage.id.isNullOrEmpty()) {
                    // Writes back into the input record, so converting the list again reuses the
                    // id; the flag is hashed as text, such as "true".
                    validMessage.id = generateMessageId(
                        "",
                        validMessage.attributes.text,
                        validMessage.attributes.validFrom,
                        validMessage.attributes.validTo,
                        validMessage.attributes.systemAvailable.toString()
                    )
                }
                // id is non-null here since a null or empty one was just replaced.
                maintenanceMessageModelList.add(
                    MaintenanceMessageModel(
                        messageId = validMessage.id!!,
                        text = getHtmlDecodedString(validMessage.attributes.text),
                        validFrom = DateFormats.parseDate(validMessage.attributes.validFrom, 10.toByte()),
                        validUntil = DateFormats.parseDate(validMessage.attributes.validTo, 10.toByte()),
                        systemAvailable = validMessage.attributes.systemAvailable,
                        language = validMessage.attributes.language,
                        components = listOf(validMessage.attributes.location),
                        systemTime = systemTime
                    )
                )
            }

            return maintenanceMessageModelList
        }

        /**
         * Matches on component instead of location and, unlike the Ergon path, decodes a title.
         */
        fun convertJemmicToMaintenanceModel(
            jemmicUSafeMaintenanceMessages: List<JemmicUSafeMaintenanceModel>,
            jemmicComponents: List<String>,
            jemmicOperationalAttribute: String
        ): List<MaintenanceMessageModel> {
            val maintenanceMessageModelList = mutableListOf<MaintenanceMessageModel>()
            val systemTime = Date(Calendar.getInstance().timeInMillis)
            val validMessages = mutableListOf<JemmicUSafeMaintenanceModel>()
            jemmicUSafeMaintenanceMessages.forEach { jemmicUSafeMaintenanceMessage ->
                if (jemmicComponents.any { component -> component == jemmicUSafeMaintenanceMessage.component }) {
                    validMessages.add(jemmicUSafeMaintenanceMessage)
                }
            }

            validMessages.forEach { validMessage ->
                // Messages without an id get one derived from their content
                if (validMessage.id.isNullOrEmpty()) {
                    // Hashes title, text, both dates and the raw status, again mutating the input
                    // record.
                    validMessage.id = generateMessageId(
                        validMessage.message.title,
                        validMessage.message.text,
                        validMessage.valid_from,
                        validMessage.valid_to,
                        validMessage.operational_status
                    )
                }
                // systemAvailable is true only when operational_status equals
                // jemmicOperationalAttribute exactly, case included.
                maintenanceMessageModelList.add(
                    MaintenanceMessageModel(
                        messageId = validMessage.id!!,
                        title = getHtmlDecodedString(validMessage.message.title),
                        text = getHtmlDecodedString(validMessage.message.text),
                        validFrom = DateFormats.parseDate(validMessage.valid_from, 10.toByte()),
                        validUntil = DateFormats.parseDate(validMessage.valid_to, 10.toByte()),
                        systemAvailable = validMessage.operational_status == jemmicOperationalAttribute,
                        language = validMessage.message.locale,
                        components = listOf(validMessage.component),
                        systemTime = systemTime
                    )
                )
            }

            return maintenanceMessageModelList
        }

        /**
         * Each String.hashCode is summed with Int overflow wrapping, and Int.hashCode returns the
         * value itself, so five copies of "a" (97 each) give "485".
         */
        fun generateMessageId(
            title: String,
            text: String,
            validFrom: String,
            validUntil: String,
            systemAvailable: String
        ): String {
            // The sum ignores argument order, so swapping validFrom and validUntil yields the same
            // id, and it can be negative.
            return (title.hashCode() + text.hashCode() + validFrom.hashCode() + validUntil.hashCode() + systemAvailable.hashCode()).hashCode()
                .toString()
        }
    }
}
