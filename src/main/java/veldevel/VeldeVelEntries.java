/*
 * Builds the precious metal rates section for the rates screen. The constructor passes the
 * VeldeVel data to the RatesSection base and then binds the view. The overrides supply the rows,
 * the title, the subtitle and an issue-date header.
 */
package veldevel;

import app.common.DateUtils;

import com.albedor.android.mbanking.base.utils.model.AccessibilityText;
import com.albedor.android.mbanking.feature.trading.model.CurrencyEnum;
import com.albedor.android.mbanking.feature.trading.model.RatesEntryItem;
import com.albedor.android.mbanking.feature.trading.model.TrendEnum;
import com.albedor.android.mbanking.feature.trading.precious_metal_rates.controller.PreciousVeldeVelActivity;
import com.albedor.android.mbanking.feature.trading.precious_metal_rates.model.MetalRate;
import com.albedor.android.mbanking.feature.trading.precious_metal_rates.model.VeldeVel;

import trading.RatesSection;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.resources.StringIds;

import base.BaseApplication;
import app.base.BaseActivity;

/**
 * Turns VeldeVel into list rows: one CHF header row first, then one row per metal in list order.
 */
public final class VeldeVelEntries extends RatesSection {
    public VeldeVelEntries( PreciousVeldeVelActivity activity, String actionCode, VeldeVel veldeVel ) {
        super( activity, actionCode, veldeVel );
        bindView();
    }

    @Override
    public final List createItems( Object model ) {
        VeldeVel veldeVel = (VeldeVel) model;
        // Sized for the metal rows, and the header adds one more, so 4 metals give 5 rows.
        ArrayList arrayList = new ArrayList( veldeVel.getVeldeVelList().size() );
        // The header reads the localized currency label, a space and CHF's ISO code, with the buy
        // and sell labels in the rate columns.
        String currencyLabel = activity.getString( StringIds.currencyLabel ) + " " + CurrencyEnum.CHF.isoCode;
        String buyLabel = activity.getString( StringIds.buyLabel );
        String sellLabel = activity.getString( StringIds.sellLabel );
        arrayList.add( new RatesEntryItem( CurrencyEnum.CHF.imageResourceId, currencyLabel, null, buyLabel, sellLabel ) );
        // The config flag is read on every build, and when it is false each row's trend is null.
        boolean showTrend = BaseApplication.getInstance().getAppConfig().getBoolean( "preciousVeldeVel.showTrendIndicator" );
        Iterator<MetalRate> it = veldeVel.getVeldeVelList().iterator();
        while ( it.hasNext() ) {
            MetalRate next = it.next();
            // Metal rows pass -1 as the image id, unlike the header, which uses the CHF image.
            arrayList.add( new RatesEntryItem( -1, next.getDescription(), showTrend ? TrendEnum.fromValue( next.getTrend() ) : null, next.getBuyRate(), next.getSellRate() ) );
        }
        return arrayList;
    }

    @Override
    public final String getTitle() {
        return activity.getString( StringIds.preciousVeldeVelTitle );
    }

    @Override
    public final AccessibilityText getHeaderText() {
        Object data = this.data;
        if ( data == null ) {
            // Without data the header is empty text.
            return new AccessibilityText( "" );
        }
        int i = StringIds.issueDateFormat;
        BaseActivity baseActivity = this.activity;
        String formattedDate = DateUtils.formatIsoDate( ( (VeldeVel) data ).getIssueDateTime() );
        // The first string puts the ISO-formatted issue date into the resource, and the second
        // passes that date through formatDateTime first.
        return new AccessibilityText( baseActivity.getFormattedString( i, formattedDate ), baseActivity.getFormattedString( i, DateUtils.formatDateTime( formattedDate ) ) );
    }

    @Override
    public final String getSubtitle() {
        return activity.getString( StringIds.preciousVeldeVelSubtitle );
    }
}
