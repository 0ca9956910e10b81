/*
 * One component's maintenance window and status; a blank id is later generated from content.
 */
package com.albedor.android.mbanking.feature.maintenance.model

class JemmicUSafeMaintenanceModel constructor(
    var id: String?, val valid_from: String,
    val valid_to: String, val component: String,
    val operational_status: String, val message: JemmicUSafeAttributeModel
)
