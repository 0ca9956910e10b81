/*
 * Keeps a reference to the locations activity and registers as a keyboard listener, with no
 * behaviour of its own.
 */
package com.albedor.android.mbanking.feature.services.location.controller;

import app.keyboard.KeyboardListener;

public final class ActivityHolder implements KeyboardListener {

    public final LocationsActivity activity;

    public ActivityHolder(LocationsActivity activity) {
        this.activity = activity;
    }
}
