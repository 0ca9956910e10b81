package com.albedor.android.mbanking.feature.trading.util;

/**
 * Trading request options.
 */
public final class TradingUtils {

    private TradingUtils() {
    }

    /**
     * The fidlegDocOption of get_default_stock_order_request: the order defaults without the
     * FIDLEG/BIB document, or only the document.
     */
    public enum FidlegDocOption {
        WITHOUT_FIDLEG_DOC,
        FIDLEG_DOC_ONLY
    }
}
