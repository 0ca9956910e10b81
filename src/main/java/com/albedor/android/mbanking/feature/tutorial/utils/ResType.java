package com.albedor.android.mbanking.feature.tutorial.utils;

/**
 * Resource types the tutorial looks its images and texts up by name in.
 */
public enum ResType {
    drawable,
    string
}
