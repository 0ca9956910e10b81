package com.albedor.android.mbanking.feature.activation;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import host.Phone;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class WelcomeNoticesTest {

    @Test
    public void theStartPublishesTheConfiguredShortcuts() {
        new Phone();
        Application app = RuntimeEnvironment.getApplication();
        Set<String> ids = new HashSet<>();
        for (ShortcutInfo shortcut : app.getSystemService(ShortcutManager.class).getDynamicShortcuts()) {
            ids.add(shortcut.getId());
        }
        assertEquals(new HashSet<>(Arrays.asList("location", "contact")), ids);
    }
}
