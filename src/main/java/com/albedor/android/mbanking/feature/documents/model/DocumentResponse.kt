/*
 * Holds one document entry: its IDs, date, owner, name, categories, amount, account display text,
 * read flag, and separate read and unread expiry dates.
 */
package com.albedor.android.mbanking.feature.documents.model

import com.albedor.android.mbanking.base.service.model.Amount
import java.util.Date

class DocumentResponse(
  val id: String,
  val accountID: String,
  val date: Date,
  val documentOwner: String,
  val name: String,
  val categories: String,
  val amount: Amount,
  val displayAccountInfo: String,
  val readExpiryDate: Date,
  val unreadExpiryDate: Date,
  val read: Boolean
)
