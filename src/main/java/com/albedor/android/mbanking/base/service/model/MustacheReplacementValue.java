/*
 * Common contract for template replacement values; each implementation decides escaping and null
 * results.
 */
package com.albedor.android.mbanking.base.service.model;

public interface MustacheReplacementValue {
    String getReplacementValue();
}
