/*
 * Subclasses the shared trading overview screen without changing any of its behaviour.
 */
package com.albedor.android.mbanking.bcge.feature.trading.controller;

public class TradingOverviewActivity extends com.albedor.android.mbanking.feature.trading.controller.TradingOverviewActivity {

}
