package com.albedor.android.girders.core.network.http;

/**
 * Abstract extension point of {@link BaseHttpStack}.
 *
 */
public abstract class ExtendedHttpStack extends BaseHttpStack {
}
