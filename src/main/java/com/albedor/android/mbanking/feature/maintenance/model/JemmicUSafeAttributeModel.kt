/*
 * Holds the title, text and locale nested inside a Jemmic USafe record.
 */
package com.albedor.android.mbanking.feature.maintenance.model

class JemmicUSafeAttributeModel(
    val title: String, val text: String,
    val locale: String
)
