package app.base;

import com.albedor.android.mbanking.base.feature.model.BackOptionMapping;

/**
 * The back option mapping with the shared mapping of {@link BackOptionMapping} and no changes.
 */
public final class DefaultBackOptionMapping extends BackOptionMapping {
}
