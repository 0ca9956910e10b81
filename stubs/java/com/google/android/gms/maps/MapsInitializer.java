// Stand-in for the Google Maps SDK (com.google.android.gms:play-services-maps, not served here): prepares the SDK; nothing to prepare here.
package com.google.android.gms.maps;

import android.content.Context;

public final class MapsInitializer {

    private MapsInitializer() {
    }

    public static int initialize(Context context) {
        return 0;
    }
}
