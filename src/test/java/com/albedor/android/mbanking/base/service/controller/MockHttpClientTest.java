package com.albedor.android.mbanking.base.service.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import ch.boye.httpclientandroidlib.HttpResponse;
import ch.boye.httpclientandroidlib.client.methods.HttpGet;
import ch.boye.httpclientandroidlib.client.methods.HttpPost;
import ch.boye.httpclientandroidlib.entity.StringEntity;
import ch.boye.httpclientandroidlib.util.EntityUtils;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

import app.base.BaseApplication;
import app.common2.ServerUrls;
import host.Phone;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class MockHttpClientTest {

    @Test
    public void answersMatchTheUrlAndTheBodyFragmentWithTheClientsContentType() throws Exception {
        new Phone();
        RuntimeEnvironment.getApplication();
        // The mock answers are keyed by the demo contract's URLs, known once a demo login started.
        MockDataUtils.performDemoLogin(Robolectric.buildActivity(Activity.class).setup().get(),
                BaseApplication.getInstance().getLoginManager());
        ServerUrls urls = BaseApplication.getInstance().getResourceProvider();

        HttpPost login = new HttpPost(urls.getLoginUrl());
        login.setEntity(new StringEntity("<loginRequest><contractNumber>12345</contractNumber></loginRequest>"));
        HttpResponse answer = new MockHttpClient(true, false).execute(login);
        assertEquals(200, answer.getStatusLine().getStatusCode());
        assertEquals("application/xml", answer.getEntity().getContentType().getValue());
        assertTrue(EntityUtils.toString(answer.getEntity()).contains("<loginResponse state=\"OK\"/>"));

        HttpResponse notice = new MockHttpClient(false, true).execute(new HttpGet(urls.getErgonAirlockUrl()));
        assertEquals("application/json", notice.getEntity().getContentType().getValue());
        assertTrue(EntityUtils.toString(notice.getEntity()).contains("airlock-1"));
    }
}
