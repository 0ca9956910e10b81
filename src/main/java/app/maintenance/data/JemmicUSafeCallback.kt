/*
 * Handles the response parsed into JemmicUSafeMaintenanceModel in the same way as
 * ErgonAirlockCallback. On success the entries are converted using messageFilter and institutionId
 * and appended to the repository's shared messages, then loadingFlag is cleared. An error clears
 * loadingFlag, sets errorFlag and leaves messages as they were.
 */
package app.maintenance.data

import android.app.Activity
import com.albedor.android.mbanking.base.httpclient.JsonResponseObject
import com.albedor.android.mbanking.base.model.IBError
import com.albedor.android.mbanking.base.service.controller.BaseResponseCallback
import com.albedor.android.mbanking.feature.maintenance.model.JemmicUSafeMaintenanceModel
import com.albedor.android.mbanking.feature.maintenance.model.MaintenanceMessageModel

class JemmicUSafeCallback(
    activity: Activity, private val repository: MaintenanceRepositoryImpl,
    private val messageFilter: List<String>,
    private val institutionId: String
) :
    BaseResponseCallback(activity, true, JemmicUSafeMaintenanceModel::class.java) {

    override fun onSuccessResponse(jsonResponseObject: JsonResponseObject<*>?) {
        // Non-empty data is appended to the current list. A null or empty response keeps the
        // shared list as it is, including messages from other sources.
        repository.messages.setValue(
            if (jsonResponseObject != null && jsonResponseObject.dataList != null &&
                jsonResponseObject.dataList.isNotEmpty()
            ) {
                // dataList is cast unchecked; the base callback was constructed with
                // JemmicUSafeMaintenanceModel as its model class.
                val list: List<MaintenanceMessageModel> = MaintenanceMessageModel
                    .convertJemmicToMaintenanceModel(
                        jsonResponseObject.dataList as List<JemmicUSafeMaintenanceModel>, messageFilter,
                        institutionId)
                if (repository.messages.value != null) {
                    // Concatenation builds a new list, so setValue publishes a new instance: one
                    // stored message plus two new ones gives three.
                    repository.messages.value!! + list
                } else {
                    list
                }
            } else {
                repository.messages.value ?: listOf()
            }
        )
        repository.loadingFlag.setValue(false)
    }

    override fun onError(error: IBError) {
        repository.loadingFlag.setValue(false)
        repository.errorFlag.setValue(true)
    }
}
