/*
 * Root element logoutResponse with no fields of its own; everything it carries comes from
 * FnnResponse.
 */
package com.albedor.android.mbanking.base.session.login.model;

import com.albedor.android.mbanking.base.service.model.FnnResponse;

import org.simpleframework.xml.Root;

/**
 * Answer to the logout request.
 */
@Root(name = "logoutResponse", strict = false)
public class LogoutResponse extends FnnResponse {

    private static final long serialVersionUID = 1L;
}
