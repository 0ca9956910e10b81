package com.albedor.android.mbanking.base.service.controller;

import base.BaseApplication;
import com.albedor.android.girders.core.network.http.BaseHttpStack;

public class MockDefaultHttp extends BaseHttpStack {

    /**
     * Instantiates a new mock default http.
     *
     * @param isContentXml    whether the content is xml
     * @param maintenanceMode the maintenance mode
     */
    public MockDefaultHttp(final boolean isContentXml, final boolean maintenanceMode) {
        // Every request on this stack goes to the application's mock client, built with these two
        // flags.
        setHttpClient(BaseApplication.getInstance().getMockHttpClient(isContentXml, maintenanceMode));
    }
}
