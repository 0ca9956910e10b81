/*
 * Holds an Ergon Airlock message's validity window, text, location, language and availability.
 */
package com.albedor.android.mbanking.feature.maintenance.model

class ErgonAirlockAttributesModel(
    val validFrom: String, val systemAvailable: Boolean,
    val validTo: String, val text: String,
    val location: String, val language: String
)
