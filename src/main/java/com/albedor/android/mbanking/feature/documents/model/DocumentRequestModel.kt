/*
 * Wraps a list of document ID strings in one immutable value.
 */
package com.albedor.android.mbanking.feature.documents.model

data class DocumentRequestModel(val ids: List<String>)
