package com.albedor.android.mbanking.base.controller;

import model.EntryItem;

public class EntryItemAdapter$AdapterDelegatesManager$NoAdapterDelegateForItemException extends RuntimeException {
    /**
     * The message names only the item's simple class name; passing a null item throws
     * NullPointerException here.
     */
    public EntryItemAdapter$AdapterDelegatesManager$NoAdapterDelegateForItemException(EntryItem item) {
        super("Wasn't able to handle item of type:" + item.getClass().getSimpleName());
    }
}
