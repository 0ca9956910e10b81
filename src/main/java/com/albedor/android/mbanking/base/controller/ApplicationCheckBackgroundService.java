/*
 * Bound service whose onBind returns, for any intent, the single UnusedBinder instance that the
 * constructor creates.
 */
package com.albedor.android.mbanking.base.controller;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import app.base.UnusedBinder;

public class ApplicationCheckBackgroundService extends Service
{
    public final UnusedBinder binder;

    public ApplicationCheckBackgroundService()
    {
        this.binder = new UnusedBinder();
    }

    @Override
    public final IBinder onBind(Intent intent) {
        return this.binder;
    }
}
