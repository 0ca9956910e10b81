/*
 * Stores a fresh permissions-and-defaults response in the session and tells the listener whether
 * the reload succeeded.
 */
package app.zenrenex.leon;

import android.app.Activity;

import app.base.SessionAccessor;

import com.albedor.android.mbanking.base.service.controller.ServiceCallback;
import com.albedor.android.mbanking.base.service.model.PermissionAndDefaultResponse;
import com.albedor.android.mbanking.base.session.model.Session;

public final class PermissionResponseCallback extends ServiceCallback {
    public final PermissionListener listener;

    public PermissionResponseCallback(Activity activity, PermissionListener listener) {
        super(activity);
        this.listener = listener;
    }

    @Override
    public final void onResponse(Object o) {
        PermissionAndDefaultResponse resp = (PermissionAndDefaultResponse) o;
        if ("OK".equals(resp.getState())) {
            Session session = SessionAccessor.getSession();
            if (session != null) {
                // The session copy is replaced before onSuccess runs, so anything reading session
                // permissions from onSuccess sees the new accounts.
                session.setPermissionsAndDefaultsResponse(resp);
            }

            // A null listener is allowed. With no session the response is not stored, but
            // onSuccess still fires.
            if (listener != null) {
                listener.onSuccess();
            }
        } else if (listener != null) {
            listener.onFailure();
        }
    }
}
