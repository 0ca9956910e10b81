/*
 * Reads a Counter object from the unread-counter reply and turns it into a badge number. It keeps
 * that number in the shared LoginInitContext and, when a session exists, pushes it into that
 * session. A missing reply or data object, or an error, leaves both values unchanged.
 */
package com.albedor.android.mbanking.base.session.login.controller;

import android.app.Activity;

import app.base.SessionAccessor;

import com.albedor.android.mbanking.base.httpclient.JsonResponseObject;
import com.albedor.android.mbanking.base.model.IBError;
import com.albedor.android.mbanking.base.navigation.main_menu.model.Counter;
import com.albedor.android.mbanking.base.service.controller.BaseResponseCallback;

/**
 * Stores the unread documents count and updates the current session with it.
 *
 */
public final class UnreadCounterCallback extends BaseResponseCallback
{
    public final LoginInitContext loginState;

    public UnreadCounterCallback(LoginInitContext state, Activity activity)
    {
        // Counter.class is passed to the base callback; the cast below relies on the data object
        // being of that type.
        super(activity, false, Counter.class);

        this.loginState = state;
    }

    @Override
    public final void onSuccessResponse(JsonResponseObject object)
    {
        if ((null != object) && (null != object.getDataObject()))
        {
            loginState.unreadCount = ( (Counter) object.getDataObject() ).calculateBadgeNumber();

            if (SessionAccessor.getSession() != null)
            {
                SessionAccessor.getSession().updateUnreadDocumentsCounter(loginState.unreadCount);
            }
        }
    }

    @Override
    public final void onError(IBError error)
    {
        // do nothing, keep old value
    }
}
