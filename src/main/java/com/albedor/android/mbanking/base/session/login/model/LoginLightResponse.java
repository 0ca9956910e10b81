package com.albedor.android.mbanking.base.session.login.model;

import com.albedor.android.mbanking.base.service.model.FnnResponse;

import org.simpleframework.xml.Root;

/**
 * Answer to the light login that follows the login; its state tells whether the session may be
 * used.
 */
@Root(name = "loginLightResponse", strict = false)
public class LoginLightResponse extends FnnResponse {

    private static final long serialVersionUID = 1L;
}
