/*
 * Configures the stock order wizard for selling from a depot position. readStockOrderArgs adds the
 * position id from the launch extras. fillTemplateParams then uses it, together with the base
 * class's depot id and a negated quantity, to fill the order template.
 */
package com.albedor.android.mbanking.feature.trading.security.sell.controller;

import android.os.Bundle;

import app.resources.LayoutIds;
import app.resources.MenuIds;
import app.trading.buy2.AbstractBuyStockActivity;

import com.albedor.android.mbanking.base.feature.model.Feature;
import com.albedor.android.mbanking.base.service.model.MustacheReplacementStringValue;
import com.albedor.android.mbanking.base.service.model.MustacheReplacementXmlElementValue;

import java.util.HashMap;

public class SecuritySellWizard extends AbstractBuyStockActivity {

  public String depotPositionId;

  @Override
  public final String getFeatureName() {
    return Feature.securitySell.featureName;
  }

  @Override
  public final void readStockOrderArgs(Bundle extras) {
    super.readStockOrderArgs(extras);
    // Null when the extras lack this key.
    depotPositionId = extras.getString("depot_position_id");
  }

  @Override
  public final int getLayoutResId() {
    return LayoutIds.stock_order_wizard;
  }

  @Override
  public final int getMenuId() {
    return MenuIds.stock_order_wizard;
  }

  @Override
  public final void fillTemplateParams(HashMap map) {
    super.fillTemplateParams(map);
    // The sign marks a sale: a quantity of 5 becomes -5.
    map.put("quantity", new MustacheReplacementStringValue("-" + securityInput.quantity));
    map.put("depotId", new MustacheReplacementStringValue(depotId));
    // The position id is inserted into the %s slot of the attribute.
    map.put("depotPosition",
        new MustacheReplacementXmlElementValue("depotPositionId=\"%s\"", depotPositionId));
  }

}
