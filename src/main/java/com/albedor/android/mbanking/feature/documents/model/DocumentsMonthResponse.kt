/*
 * Groups document entries under one time group, with its year, month, day, kind and a more-items
 * flag.
 */
package com.albedor.android.mbanking.feature.documents.model

class DocumentsMonthResponse(
  val timeGroupID: String,
  val year: Int,
  val month: Int,
  val day: Int,
  val kind: String,
  val nrOfDays: Long,
  val hasMore: Boolean,
  val items: List<DocumentResponse>
)
