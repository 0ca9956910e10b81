/*
 * Keeps the maintenance state shared by the response callbacks and MaintenanceViewModel: a message
 * list and loading and error flags as MutableLiveData, plus the maintenance service from the
 * application's service config.
 */
package app.maintenance.data

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import com.albedor.android.mbanking.feature.maintenance.model.MaintenanceMessageModel
import app.base.BaseApplication
import maintenance.service.MaintenanceService
import java.lang.ref.WeakReference

class MaintenanceRepositoryImpl(activity: Activity) : MaintenanceRepository {
    /**
     * Weak, so the repository does not keep the activity alive.
     */
    val activityReference = WeakReference(activity)

    val maintenanceClient: MaintenanceService = BaseApplication.getInstance()
        .getServiceConfig().getMaintenanceService()

    val messages = MutableLiveData<List<MaintenanceMessageModel>>()
    val errorFlag = MutableLiveData<Boolean>()
    val loadingFlag = MutableLiveData<Boolean>()

}
