package com.albedor.android.mbanking.base.feature.model;

import com.typesafe.config.Config;

/**
 * Base class for extra features read from server Implementation with the config properties and getters
 *
 */
public class ServerExtraFeatures {

   /** Flag whether sign later standing orders is enabled */
   protected final boolean signLaterStandingOrders;

   /**
    * @param config The "serverExtraFeatures" part of the configuration
    */
   public ServerExtraFeatures(final Config config) {
      // This key is required and is read once, when the object is built.
      this.signLaterStandingOrders = config.getBoolean("signLaterStandingOrders");
   }

   /**
    * @return Whether or not the user is allowed to sign standing order templates.
    */
   public boolean canSignStandingOrders() {
      return signLaterStandingOrders;
   }
}
