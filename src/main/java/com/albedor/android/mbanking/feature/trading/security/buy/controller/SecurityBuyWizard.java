/*
 * Adds a depot selection step to the stock buy wizard and feeds the chosen depot into the order
 * template. setupPages builds one DepotPermissionsWizardModel, which the new
 * DepotSelectionPresenter and the step data list share. applyResponse later fills that model's
 * permissions from the session for the order's depot, and fillTemplateParams reads the depot id
 * back from it. So setupPages must run before applyResponse, and applyResponse before
 * fillTemplateParams, or the holder or its permissions is null.
 */
package com.albedor.android.mbanking.feature.trading.security.buy.controller;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.view.Menu;
import android.view.MenuItem;

import app.base.BaseApplication;
import app.resources.ColorIds;
import app.resources.LayoutIds;
import app.resources.MenuIds;
import app.resources.ViewIds;
import app.trading.buy.DepotSelectionPresenter;
import app.trading.buy2.AbstractBuyStockActivity;
import trading.buy.wizard.DepotPermissionsWizardModel;

import com.albedor.android.mbanking.base.feature.model.Feature;
import com.albedor.android.mbanking.base.service.model.MustacheReplacementStringValue;
import com.albedor.android.mbanking.feature.trading.pending.model.TradingOrder;
import com.albedor.android.mbanking.feature.trading.security.buy.model.CheckStockOrderResponse;

import java.util.ArrayList;
import java.util.HashMap;

public class SecurityBuyWizard extends AbstractBuyStockActivity {

  public DepotSelectionPresenter stockOrderStep;
  public DepotPermissionsWizardModel depotPermissionsHolder;

  @Override
  public final String getFeatureName() {
    return Feature.securityBuy.featureName;
  }

  @Override
  public final void setupPages(ArrayList steps, ArrayList stepDataModels) {
    super.setupPages(steps, stepDataModels);
    depotPermissionsHolder = new DepotPermissionsWizardModel(defaultResponse);
    stockOrderStep = new DepotSelectionPresenter(this, depotPermissionsHolder);
    // position the step right after the expiryForm
    int position = steps.indexOf(expiryForm) + 1;
    // The step and its data model go in at the same index so the two lists stay aligned; if
    // expiryForm is absent, indexOf gives -1 and both land at index 0.
    steps.add(position, stockOrderStep);
    stepDataModels.add(position, depotPermissionsHolder);
  }

  @Override
  public final boolean buildOptionsMenu(Menu menu) {
    super.buildOptionsMenu(menu);
    MenuItem forwardMenuItem = menu.findItem(ViewIds.menu_forward);
    if (forwardMenuItem != null) {
      int colorGrey = getResources().getColor(ColorIds.menu_icon_grey);
      // SRC_IN keeps the icon's shape but replaces its colour with grey; the step is skipped when
      // the menu has no forward item.
      forwardMenuItem.getIcon()
          .setColorFilter(new PorterDuffColorFilter(colorGrey, PorterDuff.Mode.SRC_IN));
    }
    // Returns true whatever the base method returned.
    return true;
  }

  @Override
  public final int getLayoutResId() {
    return LayoutIds.stock_order_wizard;
  }

  @Override
  public final void applyResponse(CheckStockOrderResponse response) {
    super.applyResponse(response);
    TradingOrder order = response.getTradingOrder();
    // Replaces any earlier permissions with those the session holds for the order's depot id.
    depotPermissionsHolder.permissions = BaseApplication.getInstance().getLoginManager()
        .getSessionData().getPermissionsAndDefaultsResponse()
        .getDepotPermissionsForAccountId(order.getDepotId());
  }

  @Override
  public final int getMenuId() {
    return MenuIds.stock_order_wizard;
  }

  @Override
  public final void fillTemplateParams(HashMap map) {
    super.fillTemplateParams(map);
    // String concatenation turns the quantity into text, for example 5 becomes "5".
    map.put("quantity", new MustacheReplacementStringValue(securityInput.quantity + ""));
    map.put("depotId",
        new MustacheReplacementStringValue(depotPermissionsHolder.permissions.getDepotId()));
    map.put("depotPosition", new MustacheReplacementStringValue(""));
  }

}
