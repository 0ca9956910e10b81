package com.albedor.android.mbanking.base.service.model.exception;

import com.albedor.android.mbanking.base.service.model.FnnResponse;

import org.simpleframework.xml.Root;

/**
 * The answer a server gives instead of the expected response when a request fails: messages
 * and/or an exception element.
 */
@Root(name = "exceptionResponse", strict = false)
public class ExceptionResponse extends FnnResponse {

    private static final long serialVersionUID = 1L;
}
