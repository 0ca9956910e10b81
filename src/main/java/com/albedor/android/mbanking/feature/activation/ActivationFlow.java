/*
 * Marker interface with no members; AuthenticationFlowCoordinator implements it.
 */
package com.albedor.android.mbanking.feature.activation;

public interface ActivationFlow {
}
