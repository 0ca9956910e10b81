/*
 * Mutable pair of a nullable download URL and a nullable progress value.
 */
package com.albedor.android.mbanking.feature.documents.model

data class DownloadDocumentModel(
  var downloadUrl: String?,
  var progress: Int?
)
