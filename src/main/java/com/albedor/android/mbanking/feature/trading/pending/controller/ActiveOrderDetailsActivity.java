/*
 * Shows the details of one trading order and lets the user cancel it. onAllFeaturesDone reads the
 * order from the intent extra "selected_trading_order". onFlowStarted builds label/value rows from
 * that order and from the session's permission data, and adds a cancel button as list footer only
 * for active orders. Tapping the button runs onClick, which checks the transaction permission and
 * then asks for confirmation; the positive answer goes to CancelOrderClickListener. onResult
 * reopens the active-orders feature after a successful result.
 */
package com.albedor.android.mbanking.feature.trading.pending.controller;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.albedor.android.mbanking.base.feature.model.Feature;
import com.albedor.android.mbanking.base.service.model.AccountPermissions;
import com.albedor.android.mbanking.base.service.model.AmountAndCurrency;
import com.albedor.android.mbanking.base.service.model.DepotPermissions;
import com.albedor.android.mbanking.base.service.model.PermissionAndDefaultResponse;
import com.albedor.android.mbanking.feature.payments.model.Status;
import com.albedor.android.mbanking.base.utils.model.AccessibilityText;
import com.albedor.android.mbanking.base.utils.model.StringFormattingUtils;
import com.albedor.android.mbanking.feature.trading.pending.model.TradingOrder;
import com.albedor.android.mbanking.feature.trading.security.search.model.Valor;

import trading.TradingActivity;

import org.apache.commons.lang3.math.NumberUtils;

import app.common.AccessibilityHelper;
import app.common.DecimalFormatter;
import app.common2.AlertDialogs;
import app.base.BaseActivity3;
import app.base.BaseApplication;
import app.codec.DateFormats;
import app.codec.DecimalFormats;
import app.model.Item2;
import app.model.SectionItem;
import app.model.TextPairItem;
import app.model.TripleTextItem;
import app.payments.results.WizardResultCallback;
import app.resources.ActivityLayoutIds;
import app.resources.DrawableIds;
import app.resources.StringIds;
import app.resources.StringIds2;
import app.resources.ViewIds;

import adapters.MixedItemAdapter;

import trading.pending.actions.ActiveOrdersNavigationListener;
import trading.pending.actions.CancelDialogListener;
import trading.pending.actions.CancelOrderClickListener;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.apache.commons.lang3.StringUtils;

public class ActiveOrderDetailsActivity extends TradingActivity implements View.OnClickListener, WizardResultCallback {

    /**
     * Stays null when the intent has no extras. onFlowStarted then builds no rows and sets no
     * adapter.
     */
    public TradingOrder mTradingOrder;

    /**
     * Only assigned inside onFlowStarted when an order is present.
     */
    public Button mFooterButton;

    public ListView mListView;
    /**
     * Created together with the activity and handed this activity.
     */
    public final ActiveOrdersNavigationListener presenter = new ActiveOrdersNavigationListener(this);

    @Override
    public final int getLayoutResId() {
        return StringIds.listActivity;
    }

    @Override
    public final int getTitleResId() {
        return ActivityLayoutIds.activeOrderDetails;
    }

    @Override
    public final int getHomeIconResource() {
        return DrawableIds.tradingHomeIcon;
    }

    @Override
    public final String getFeatureName() {
        return Feature.activeOrders.featureName;
    }

    @Override
    public final void onAllFeaturesDone(final Bundle savedInstanceState) {
        super.onAllFeaturesDone(savedInstanceState);

        final Intent intent = getIntent();
        final Bundle extras = intent.getExtras();
        if (extras != null) {
            // Absent key gives null. An extra of another type fails the cast with
            // ClassCastException.
            mTradingOrder = (TradingOrder) extras.get("selected_trading_order");
        }
    }

    @Override
    public final void onFlowStarted() {
        super.onFlowStarted();

        // Looked up even without an order, so the list view is always bound.
        mListView = findViewById(ViewIds.list);
        if (mTradingOrder != null) {
            ArrayList<app.model.ListItem> itemList = new ArrayList<>();
            // One SectionItem instance is reused for every group separator in the list.
            SectionItem separator = new SectionItem("");
            itemList.add(separator);

            Valor valor = mTradingOrder.getValor();
            String labelText = getResources().getString(StringIds2.orderDirectionLabel);
            // Direction comes from the sign of the quantity string: "-5" shows the sell text, "5"
            // shows the buy text.
            String valueText = mTradingOrder.getQuantity().startsWith("-") ? getResources().getString(StringIds2.sell) :
                    getResources().getString(StringIds2.buy);

            itemList.add(new TextPairItem(labelText, valueText));

            labelText = getResources().getString(StringIds2.valorNameLabel);
            valueText = valor.getValorName();
            itemList.add(new TextPairItem(labelText, valueText));

            labelText = getResources().getString(StringIds2.valorSymbolLabel);
            valueText = valor.getValorSymbol();
            itemList.add(new TextPairItem(labelText, valueText));

            labelText = getResources().getString(StringIds2.isinLabel);
            valueText = valor.getIsin();
            itemList.add(new TextPairItem(labelText, valueText));

            labelText = getResources().getString(StringIds2.valorNrLabel);
            valueText = valor.getValorNr();
            itemList.add(new TextPairItem(labelText, valueText));

            itemList.add(separator);

            Status orderStatus = mTradingOrder.getOrderStatus();
            // Only status id "120" takes this branch. It shows the status name, if not blank, plus
            // the booked and remaining quantities. Any other status, or no status, shows the
            // quantity under its kind label instead.
            if (orderStatus != null && orderStatus.getStatusId().equals("120")) {
                labelText = getResources().getString(StringIds2.orderStatusLabel);
                valueText = orderStatus.getName();
                if (!StringUtils.isBlank(valueText)) {
                    itemList.add(new TextPairItem(labelText, valueText));
                }

                // Remaining is computed only when both strings are non-blank. Example: quantity
                // "100" and booked "40" give "60.0" from Float.toString, followed by booked
                // "40.0". A non-numeric string makes Float.parseFloat throw NumberFormatException.
                float bookedQuantity, originQuantity, remainingQuantity;
                String originQuantityStr = mTradingOrder.getQuantity();
                String bookedQuantityStr = mTradingOrder.getBookedQuantity();
                if (!StringUtils.isBlank(bookedQuantityStr)) {
                    bookedQuantity = Float.parseFloat(bookedQuantityStr);
                    if (!StringUtils.isBlank(originQuantityStr)) {
                        originQuantity = Float.parseFloat(originQuantityStr);
                        remainingQuantity = originQuantity - bookedQuantity;
                        labelText = getResources().getString(StringIds2.remainingQuantityLabel);
                        valueText = Float.toString(remainingQuantity);
                        itemList.add(new TextPairItem(labelText, valueText));
                    }
                    labelText = getResources().getString(StringIds2.bookedQuantityLabel);
                    valueText = Float.toString(bookedQuantity);

                    itemList.add(new TextPairItem(labelText, valueText));
                }
            } else {
                // Label is the order's own quantity-kind name. The value added to the row is the
                // quantity string unchanged, whether or not it parses as a number.
                labelText = mTradingOrder.getQuantityKindName();
                valueText = mTradingOrder.getQuantity();
                DecimalFormat df = DecimalFormatter.decimalFormat;
                if (NumberUtils.isNumber(valueText)) {
                    NumberFormat nf = NumberFormat.getInstance(Locale.US);
                    df = (DecimalFormat) nf;
                    DecimalFormatSymbols symbols = df.getDecimalFormatSymbols();
                    symbols.setGroupingSeparator('\'');
                    symbols.setDecimalSeparator('.');
                    df.setDecimalFormatSymbols(symbols);
                    valueText = TextUtils.isEmpty(valueText) ? "" : valueText;
                }
                itemList.add(new TextPairItem(labelText, valueText));
            }
            itemList.add(separator);

            labelText = getResources().getString(StringIds2.stockExchangeLabel);
            valueText = mTradingOrder.getStockExchange().getStockExchangeName();
            itemList.add(new TextPairItem(labelText, valueText));

            String labelResult = getResources().getString(StringIds2.tradingCurrencyLabel);
            String tradingCurrencyName = mTradingOrder.getTradingCurrency().getTradingCurrencyName();
            itemList.add(new TextPairItem(labelResult, tradingCurrencyName));

            String tariffText = getResources().getString(StringIds2.tariffLabel);
            // The visible text is the formatted amount plus the currency name. The second
            // AccessibilityText gives screen readers a version built with
            // AccessibilityHelper.expandHyphens on the amount.
            String tariffAmountText = DecimalFormats.formatAmount(mTradingOrder.getTariffOrValue());
            String tariffValueText = tariffAmountText + " " + tradingCurrencyName;

            itemList.add(new TextPairItem(new AccessibilityText(tariffText), new AccessibilityText(tariffValueText, 
                    AccessibilityHelper.expandHyphens(tariffAmountText) + " " + tradingCurrencyName)));


            itemList.add(separator);

            labelText = getResources().getString(StringIds2.limitTypeLabel);
            valueText = mTradingOrder.getLimitType().getLimitName();
            itemList.add(new TextPairItem(labelText, valueText));

            // The limit row appears only when an amount exists. For valor kind "1" the raw amount
            // gets " %" (for example "98.5" shows "98.5 %"). Otherwise the amount is formatted to
            // four decimals and followed by the trading currency name.
            AmountAndCurrency amountAndCurrency = mTradingOrder.getLimit();
            if (amountAndCurrency.getAmount() != null) {
                labelText = getResources().getString(StringIds2.limitLabel);

                if (mTradingOrder.getValor().getValorKind().equals("1") ) {
                    valueText = amountAndCurrency.getAmount() + " %";
                } else {
                    valueText = StringFormattingUtils.formatAmountToFourDecimal(amountAndCurrency.getAmount()) + " " +
                            mTradingOrder.getTradingCurrency().getTradingCurrencyName();
                }
                itemList.add(new TextPairItem(labelText, valueText));
            }

            // Same rule as the limit row: skipped without an amount, " %" for valor kind "1", and
            // four decimals plus currency otherwise.
            AmountAndCurrency stopLimitAmountAndCurrency = mTradingOrder.getStopLimit();
            if (stopLimitAmountAndCurrency.getAmount() != null) {
                labelText = getResources().getString(StringIds2.stopLimitLabel);

                if (mTradingOrder.getValor().getValorKind().equals("1") ) {
                    valueText = stopLimitAmountAndCurrency.getAmount() + " %";
                } else {
                    valueText = StringFormattingUtils.formatAmountToFourDecimal(stopLimitAmountAndCurrency.getAmount()) + " " +
                            mTradingOrder.getTradingCurrency().getTradingCurrencyName();
                }
                itemList.add(new TextPairItem(labelText, valueText));
            }

            itemList.add(separator);

            labelText = getResources().getString(StringIds2.validToLabel);
            valueText = DateFormats.convertDate(mTradingOrder.getValidToDate(), (byte) 11, (byte) 41);
            itemList.add(new TextPairItem(labelText, valueText));

            itemList.add(separator);

            // Permissions come from the logged-in session. The account is looked up by the order's
            // account id and the depot by its depot id. A lookup that returns null simply omits
            // that row.
            PermissionAndDefaultResponse permissionAndDefaultsResponse = BaseApplication.getInstance().getLoginManager()
                    .getSessionData().getPermissionsAndDefaultsResponse();

            AccountPermissions accountPermissions = permissionAndDefaultsResponse
                    .getAccountPermissionsForAccountId(mTradingOrder.getAccountId());
            DepotPermissions depotPermissions = permissionAndDefaultsResponse
                    .getDepotPermissionsForAccountId(mTradingOrder.getDepotId());

            if (depotPermissions != null) {
                labelText = getResources().getString(StringIds2.depotLabel);
                String description = depotPermissions.getDescription();
                String depot = depotPermissions.getDepot();
                // The depot number's spoken text comes from AccessibilityHelper.spellDigits, while
                // its visible text is the depot string itself.
                itemList.add(new TripleTextItem(new AccessibilityText(labelText), 
                        new AccessibilityText(description), 
                        new AccessibilityText(depot, AccessibilityHelper.spellDigits(depot))));
            }

            if (accountPermissions != null) {
                // This label uses isSell(), not the quantity-sign rule that decides the direction
                // row above.
                labelText = mTradingOrder.isSell() ? getResources().getString(StringIds2.sellAccountLabel) :
                        getResources().getString(StringIds2.buyAccountLabel);
                String type = accountPermissions.getType();
                String account = accountPermissions.getAccount();
                itemList.add(new TripleTextItem(new AccessibilityText(labelText), 
                        new AccessibilityText(type), 
                        new AccessibilityText(account, AccessibilityHelper.spellDigits(account))));
            }

            LayoutInflater inflater = getLayoutInflater();
            // Inflated with the list as parent but not attached, so layout params fit the ListView
            // and addFooterView does the attaching.
            View v = inflater.inflate(StringIds.buttonFooter, mListView, false);

            mFooterButton = v.findViewById(ViewIds.footerButton);
            labelText = getResources().getString(StringIds2.cancelOrder);
            mFooterButton.setText(labelText);
            mFooterButton.setOnClickListener(this);

            // Bottom padding equals BaseActivity3.bottomInset, so the button sits above the system
            // inset area.
            v.setPadding(0, 0, 0, BaseActivity3.bottomInset);

            // Inactive orders get no footer, so the cancel button is unreachable for them. The
            // footer is added before setAdapter, which older ListView versions require.
            if (mTradingOrder.isActive()) {
                mListView.addFooterView(v);
            }
            mListView.setAdapter(new MixedItemAdapter(getApplicationContext(), itemList));
        }
    }

    /**
     * When transactions are not permitted, an information dialog is shown and the method returns
     * before any confirmation dialog is built.
     */
    @Override
    public void onClick(final View v) {
        final PermissionAndDefaultResponse permissionAndDefaultsResponse = BaseApplication.getInstance().getLoginManager()
                .getSessionData().getPermissionsAndDefaultsResponse();

        if (!permissionAndDefaultsResponse.getGeneralPermissions().isTransactionAllowed()) {
            AlertDialogs.showSingleButtonDialog(this, null, getString(StringIds2.transactionNotAllowedTitle),
                    getString(StringIds2.transactionNotAllowedMessage));
            return;
        }

        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final String messageText = getResources().getString(StringIds2.cancelOrderQuestion);
        final String performMessage = getResources().getString(StringIds2.dialogConfirm);
        final String negativeClickText = getResources().getString(StringIds2.dialogCancel);

        builder.setMessage(messageText).setPositiveButton(performMessage, new CancelOrderClickListener(this))
                .setNegativeButton(negativeClickText, new CancelDialogListener());
        // Showing a dialog on a finishing or destroyed activity fails because its window is gone.
        // In that case this step is skipped and nothing is shown.
        if (!isFinishing() && !isDestroyed()) {
          try {
            AlertDialog alertDialog = builder.show();
            if (null != alertDialog) {
                // Views are looked up only after show(), because they exist only then. The builder
                // sets no title, so the title view may be missing, hence the null checks.
                TextView textView = alertDialog.findViewById(android.R.id.message);
                if (textView != null) {
                    textView.setGravity(Gravity.CENTER);
                }
                TextView titleTextView = alertDialog.findViewById(android.R.id.title);
                if (titleTextView != null) {
                    titleTextView.setGravity(Gravity.CENTER);
                }
            }
          } catch (Exception e) {
              // the dialog is optional, failures are ignored
          }

        }
    }

    /**
     * A failed result does nothing and keeps this screen. On success, SINGLE_TOP with CLEAR_TOP
     * reuses an existing active-orders instance in the task and removes activities above it,
     * including this one.
     */
    @Override
    public final void onResult(boolean isSuccessful) {
        if (isSuccessful) {
            final Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            BaseApplication.getInstance().createAccountService().openFeature(ActiveOrderDetailsActivity.this,
                    Feature.activeOrders, intent);
        }
    }
}
