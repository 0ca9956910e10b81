/*
 * Pairs an asset model with the selectable list entry that supplies its four corner texts in the
 * overview. Each text getter delegates to the entry item and returns an empty string when no item
 * was given. A null item therefore yields empty text rather than an exception.
 */
package com.albedor.android.mbanking.feature.assets.overview.model;

import app.model.SelectableItem;

/**
 * This class exposes representable account data in the overview.
 */
public class AssetsAccountModel {

    private AssetsModel account;
    /**
     * This may be null; the text getters check it each time they are called.
     */
    private SelectableItem entryItem;

    public AssetsAccountModel(AssetsModel account, SelectableItem entryItem) {
        this.account = account;
        this.entryItem = entryItem;
    }

    public AssetsModel getAccount() {
        return account;
    }

    public String getBottomLeftText() {
        if (entryItem == null) {
            return "";
        }
        return entryItem.getBottomLeftText();
    }

    public String getBottomRightText() {
        if (entryItem == null) {
            return "";
        }
        return entryItem.getBottomRightText();
    }

    public SelectableItem getEntryItem() {
        return entryItem;
    }

    public String getTopLeftText() {
        if (entryItem == null) {
            return "";
        }
        return entryItem.getTopLeftText();
    }

    public String getTopRightText() {
        if (entryItem == null) {
            return "";
        }
        return entryItem.getTopRightText();
    }
}
