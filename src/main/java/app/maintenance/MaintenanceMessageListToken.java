/*
 * A Gson type token that keeps the generic type ArrayList<MaintenanceMessageModel> for
 * deserializing lists despite type erasure.
 */
package app.maintenance;

import com.albedor.android.mbanking.feature.maintenance.model.MaintenanceMessageModel;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public final class MaintenanceMessageListToken extends TypeToken<ArrayList<MaintenanceMessageModel>> {}
