/*
 * Opens the detail screen for a security picked in the search list and requests its default stock
 * order. readIntentExtras pulls the Valor passed by SearchAndBuyActivity. bindViews binds the
 * list, reads the feature flag and transaction permission, and, when a Valor is present, shows a
 * progress view and starts the request. The request's LordeRelDetailsCallback receives the details
 * holder, this activity and the progress view id.
 */
package com.albedor.android.mbanking.feature.trading.security.search.controller;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ListView;

import app.base.BaseApplication;
import app.format.NumberFormatter;
import app.resources.DrawableIds;
import app.resources.LayoutIds;
import app.resources.MenuIds;
import app.resources.ViewIds;
import app.trading2.LordeRelDetailsCallback;
import app.trading2.TradingHelper;
import lorderel.FidlegDocClickListener;
import lorderel.IsinActionClickListener;
import lorderel.SecurityDetailsHolder;
import trading.TradingActivity;

import com.albedor.android.mbanking.base.feature.model.Feature;
import com.albedor.android.mbanking.feature.trading.security.search.model.Valor;
import com.albedor.android.mbanking.feature.trading.util.TradingUtils;

public class LordeRelDetailsActivity extends TradingActivity {
  public Valor selectedValor;
  public ListView detailsList;
  /**
   * Both flags are set in bindViews, from the session permissions and the feature configuration.
   */
  public boolean transactionAllowed;
  public boolean featureEnabled;
  public final IsinActionClickListener documentClickListener = new IsinActionClickListener(this);
  public final FidlegDocClickListener fidlegClickListener = new FidlegDocClickListener(this);

  @Override
  public final String getFeatureName() {
    return Feature.lordeRel.featureName;
  }

  @Override
  public final boolean handlesBackNavigation() {
    return true;
  }

  @Override
  public final void readIntentExtras(Bundle savedInstanceState) {
    super.readIntentExtras(savedInstanceState);
    Bundle extras = getIntent().getExtras();
    if (extras != null) {
      // Bundle.get returns Object, so the cast fails with ClassCastException if another type is
      // stored under this key.
      selectedValor = (Valor) extras.get("selected_search_item_valor");
    }
  }

  @Override
  public final void bindViews() {
    super.bindViews();
    detailsList = findViewById(ViewIds.security_details_list);
    featureEnabled = BaseApplication.getInstance().createFeatures().getFeatureInfo(Feature.lordeRel.name())
        .isEnabled();
    transactionAllowed =
        BaseApplication.getInstance().getLoginManager().getSessionData().getPermissionsAndDefaultsResponse()
            .getGeneralPermissions().isTransactionAllowed();
    // Without a Valor, no progress view is shown and no request starts.
    if (selectedValor != null) {
      SecurityDetailsHolder securityDetailsHolder = new SecurityDetailsHolder(this);
      String isin = selectedValor.getIsin();
      String valorId = selectedValor.getValorId();
      int progressViewId = ViewIds.security_details_progress;
      // reads the shared number formatter before the request is started
      NumberFormatter numberFormatter = TradingHelper.decimalFormat;
      // A null or empty ISIN becomes an empty string, so the request still goes out using the
      // valor id.
      String fi = TextUtils.isEmpty(isin) ? "" : isin;
      boolean showFidlegDoc = BaseApplication.getInstance().getConfig().getConfig("trading").getBoolean("showFidlegDoc");
      // The progress view is shown before the request starts, and its id is handed to the
      // callback.
      setViewVisibility(true, progressViewId);
      // The configured showFidlegDoc flag is passed together with the WITHOUT_FIDLEG_DOC option.
      BaseApplication.getInstance().getServiceConfig().authenticatedController.fetchDefaultStockOrder(fi, valorId, this, true, showFidlegDoc, TradingUtils.FidlegDocOption.WITHOUT_FIDLEG_DOC)
          .addCallback(new LordeRelDetailsCallback(this, securityDetailsHolder, this, progressViewId));
    }
  }

  @Override
  public final int getContentResId() {
    return DrawableIds.trading_content;
  }

  @Override
  public final int getLayoutResId() {
    return LayoutIds.security_search_details;
  }

  @Override
  public final int getMenuId() {
    return MenuIds.trading;
  }
}
