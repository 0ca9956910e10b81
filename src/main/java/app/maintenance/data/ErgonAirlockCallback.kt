/*
 * Handles the response parsed into ErgonAirlockMaintenanceModel. On success its entries are
 * converted with messageFilter and appended to the repository's shared messages LiveData, then
 * loadingFlag is cleared. On error loadingFlag is cleared and errorFlag is set. Several callbacks
 * write into the same repository, so each one adds to the list instead of replacing it.
 */
package app.maintenance.data

import android.app.Activity
import com.albedor.android.mbanking.base.httpclient.JsonResponseObject
import com.albedor.android.mbanking.base.model.IBError
import com.albedor.android.mbanking.base.service.controller.BaseResponseCallback
import com.albedor.android.mbanking.feature.maintenance.model.ErgonAirlockMaintenanceModel
import com.albedor.android.mbanking.feature.maintenance.model.MaintenanceMessageModel

class ErgonAirlockCallback(activity: Activity, private val repository: MaintenanceRepositoryImpl,
                           private val messageFilter: List<String>) :
    BaseResponseCallback(activity, true, ErgonAirlockMaintenanceModel::class.java)  {

    override fun onSuccessResponse(jsonResponseObject: JsonResponseObject<*>?) {
        // A non-empty response is appended to existing messages. A missing or empty response
        // keeps the existing list, so entries added by other callbacks remain.
        repository.messages.setValue(
            if (jsonResponseObject != null && jsonResponseObject.dataList != null &&
                jsonResponseObject.dataList.isNotEmpty()) {
                val list: List<MaintenanceMessageModel> = MaintenanceMessageModel
                    .convertErgonToMaintenanceModel(jsonResponseObject.dataList as List<ErgonAirlockMaintenanceModel>, messageFilter)
                if (repository.messages.value != null) {
                    // No deduplication takes place: two stored messages plus three converted ones
                    // publish a list of five.
                    repository.messages.value!! + list
                } else {
                    list
                }
            } else {
                repository.messages.value ?: listOf()
            }
        )
        // Cleared only after messages is set, so observers of messages have already run when
        // loading ends.
        repository.loadingFlag.setValue(false)
    }

    override fun onError(error: IBError) {
        repository.loadingFlag.setValue(false)
        repository.errorFlag.setValue(true)
    }
}
