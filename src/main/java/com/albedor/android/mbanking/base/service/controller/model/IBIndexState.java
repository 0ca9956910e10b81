package com.albedor.android.mbanking.base.service.controller.model;

/**
 * State of the recipient search index (JSON): when it is not active, searches go to the server.
 */
public class IBIndexState {

    private boolean active;

    public IBIndexState() {
    }

    public boolean isActive() {
        return active;
    }
}
