package com.albedor.android.mbanking.base.service.model;

import java.io.Serializable;

/**
 * Base of all response models. Responses are kept in the session and passed in intents, so they
 * are serializable.
 */
public abstract class AbstractResponse implements Serializable {

    private static final long serialVersionUID = 1L;
}
