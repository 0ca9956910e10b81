/*
 * Pairs attributes with a type; the converter fills a missing nullable id.
 */
package com.albedor.android.mbanking.feature.maintenance.model

class ErgonAirlockMaintenanceModel(
    val attributes: ErgonAirlockAttributesModel, var id: String?,
    val type: String
)
