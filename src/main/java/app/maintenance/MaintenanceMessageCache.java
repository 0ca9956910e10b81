package app.maintenance;

import com.albedor.android.mbanking.feature.maintenance.model.MaintenanceMessageModel;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.apache.commons.lang3.StringUtils;

import preferences.PreferenceStore;

/**
 * The maintenance messages kept between starts: a JSON list under the preference key
 * "mntnc_msgs". Callers write the list back themselves through gson and the store.
 */
public final class MaintenanceMessageCache {

    public static final String KEY_MESSAGES = "mntnc_msgs";

    public final Gson gson = new Gson();

    public final PreferenceStore preferences = new PreferenceStore();

    /**
     * The same store as preferences.
     */
    public final PreferenceStore storage = preferences;

    /**
     * The stored messages in stored order; an empty list when none are stored.
     */
    public ArrayList<MaintenanceMessageModel> loadMessages() {
        String json = preferences.getString(KEY_MESSAGES, "");
        if (StringUtils.isBlank(json)) {
            return new ArrayList<>();
        }
        ArrayList<MaintenanceMessageModel> messages = gson.fromJson(json, new MaintenanceMessageListToken().getType());
        return messages != null ? messages : new ArrayList<>();
    }
}
