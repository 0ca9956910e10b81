/*
 * Unchecked exception for an Item2 that no delegate can handle. The message ends with the item's
 * simple class name, and a null item throws NullPointerException instead.
 */
package com.albedor.android.mbanking.base.controller;

import app.model.Item2;

public class EntryItemAdapter$AdapterDelegatesManager$NoAdapterDelegateForItemException extends RuntimeException {
    public EntryItemAdapter$AdapterDelegatesManager$NoAdapterDelegateForItemException(Item2 item) {
        super("Wasn't able to handle item of type:" + item.getClass().getSimpleName());
    }
}
