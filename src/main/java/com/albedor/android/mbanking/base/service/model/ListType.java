package com.albedor.android.mbanking.base.service.model;

import java.io.Serializable;

/**
 * Base of the list elements of responses.
 */
public abstract class ListType implements Serializable {

    private static final long serialVersionUID = 1L;
}
