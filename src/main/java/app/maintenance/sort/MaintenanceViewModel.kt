/*
 * Splits the repository's message list into two published views. currentMessage holds the first
 * active message marking the system unavailable, and validMessages holds all active messages
 * marking it available. Both MediatorLiveData recompute on every change to the shared messages, so
 * each callback append reruns both filters. Filtering keeps the messages whose validity window
 * covers now and sorts them with MaintenanceMessageComparator.
 */
package app.maintenance.sort

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import app.maintenance.data.MaintenanceRepository
import app.maintenance.data.MaintenanceRepositoryImpl
import com.albedor.android.mbanking.feature.maintenance.model.MaintenanceMessageModel
import java.util.Calendar

class MaintenanceViewModel(maintenanceRepository: MaintenanceRepository) : ViewModel() {

    val repository: MaintenanceRepository = maintenanceRepository
    val currentMessage = MediatorLiveData<MaintenanceMessageModel>()
    val validMessages = MediatorLiveData<List<MaintenanceMessageModel>>()

    /**
     * The repository must be a MaintenanceRepositoryImpl; any other implementation throws
     * ClassCastException while the view model is being constructed.
     */
    val loading = (repository as MaintenanceRepositoryImpl).loadingFlag
    val error = (repository as MaintenanceRepositoryImpl).errorFlag

    init {
        // Unavailability messages feed currentMessage, availability messages feed validMessages
        currentMessage.addSource((repository as MaintenanceRepositoryImpl).messages,
            Observer { messages: List<MaintenanceMessageModel> ->
                handleUnavailableMessages(messages)
            }
        )
        validMessages.addSource((repository as MaintenanceRepositoryImpl).messages,
            Observer { messages: List<MaintenanceMessageModel> ->
                handleAvailableMessages(messages)
            }
        )
    }

    /**
     * Function will return current active messages
     */
    private fun filterActiveMessages(messages: ArrayList<MaintenanceMessageModel>): List<MaintenanceMessageModel> {
        val validMessages = ArrayList<MaintenanceMessageModel>()
        for (i in messages) {
            // validFrom and validUntil must be non-null or the !! throws. validFrom must be
            // strictly before now and validUntil not before now, so a message valid from 09:00
            // until 17:00 is active at 12:00 and at exactly 17:00, but not at 17:01.
            val isActive = (i.validFrom!!.before(Calendar.getInstance().time) && !i.validUntil!!.before(
                Calendar.getInstance().time))
            if (isActive) {
                validMessages.add(i)
            }
        }
        return validMessages.sortedWith(MaintenanceMessageComparator())
    }

    /**
     * Publishes the first active message among those marking the system unavailable.
     */
    private fun handleUnavailableMessages(messages: List<MaintenanceMessageModel>) {
        val messagesNotAvailable = ArrayList<MaintenanceMessageModel>()

        for (i in messages) {
            // systemAvailable false marks an outage notice.
            if (i.systemAvailable.not()) {
                messagesNotAvailable.add(i)
            }
        }
        // If none of them is active, null is published, so a notice that has ended shows no more.
        if(messagesNotAvailable.isNotEmpty()) {
            val filteredList = filterActiveMessages(messagesNotAvailable)
            if (filteredList.isNotEmpty()) {
                // The comparator's order decides which message wins when several are active.
                currentMessage.value = filteredList[0]
            } else {
                currentMessage.value = null
            }
        } else {
            // re-emit the current value so observers are notified
            currentMessage.value = currentMessage.value
        }

    }

    /**
     * Publishes the active messages among those marking the system available.
     */
    private fun handleAvailableMessages(messages: List<MaintenanceMessageModel>) {
        val messagesAvailable = ArrayList<MaintenanceMessageModel>()

        for (i in messages) {
            if (i.systemAvailable) {
                messagesAvailable.add(i)
            }
        }
        // When no available message is active, validMessages is not updated and keeps its previous
        // list.
        if (messagesAvailable.isNotEmpty()) {
            val filteredList = filterActiveMessages(messagesAvailable)
            if (filteredList.isNotEmpty()) {
                validMessages.value = filteredList
            }
        }
    }
}
