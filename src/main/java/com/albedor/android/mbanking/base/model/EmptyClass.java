/*
 * Serializable class with no fields or methods.
 */
package com.albedor.android.mbanking.base.model;

import java.io.Serializable;

public class EmptyClass implements Serializable {
}
