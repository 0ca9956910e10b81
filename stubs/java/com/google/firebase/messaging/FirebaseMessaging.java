// Stand-in for Firebase Cloud Messaging (com.google.firebase:firebase-messaging): the registration
// token comes from Google's servers, which can't be had here. The token is made on the phone once
// per installation and kept in the app's storage.
package com.google.firebase.messaging;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

/**
 * The app's access to push messaging: its registration token.
 */
public final class FirebaseMessaging {

    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    private FirebaseMessaging() {
    }

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    /**
     * The installation's registration token, made at the first request.
     */
    public Task<String> getToken() {
        SharedPreferences store = application().getSharedPreferences("firebase_messaging", Context.MODE_PRIVATE);
        String token = store.getString("token", null);
        if (token == null) {
            token = application().getPackageName() + ":" + UUID.randomUUID();
            store.edit().putString("token", token).apply();
        }
        return Tasks.forResult(token);
    }

    /** The running app, as the library finds it when the app starts. */
    private static Application application() {
        try {
            return (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
