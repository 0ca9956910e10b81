package app.maintenance;

import com.google.gson.reflect.TypeToken;

/**
 * Empty TypeToken subclass, declared so an instance can be passed where Gson expects a TypeToken.
 */
public final class MaintenanceMessageListToken extends TypeToken {}
