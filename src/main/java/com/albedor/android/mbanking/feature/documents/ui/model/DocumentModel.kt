/*
 * Wraps a document response for display and splits its displayAccountInfo into an account number
 * and a title. Property initialisers run top to bottom, so title can use accountNumber's length
 * only because that property is set first.
 */
package com.albedor.android.mbanking.feature.documents.ui.model

import com.albedor.android.mbanking.base.service.model.Amount
import com.albedor.android.mbanking.feature.documents.model.DocumentResponse
import java.util.Date

class DocumentModel(documentsResponse: DocumentResponse) {
    var id: String = documentsResponse.id
    var accountNumber: String = createAccountNumber(documentsResponse.displayAccountInfo)
    var title: String = createTitle(documentsResponse.displayAccountInfo, accountNumber.length)
    var amount: Amount = documentsResponse.amount
    var date: Date = documentsResponse.date
    var name: String = documentsResponse.name
    var read: Boolean = documentsResponse.read


    companion object {
        /**
         * Splits on single spaces. A first token of at most 2 characters is joined with the
         * second, so "AB 123 Rent" gives "AB 123". A short first token with no following token
         * makes parts[1] throw.
         */
        fun createAccountNumber(displayAccountInfo: String): String {
            val parts = displayAccountInfo.split(" ")
            val iban = parts[0]
            if (iban.length <= 2) {
                return parts[0] + " " + parts[1]
            }
            return parts[0]
        }

        fun createTitle(displayAccountInfo: String, ibanLength: Int): String {
            // Skips the account number plus one separator: "AB 123 Rent" with length 6 gives
            // substring(7) = "Rent". Text no longer than the account number throws.
            return displayAccountInfo.substring(ibanLength + 1)
        }

        fun getList(documentsResponse: List<DocumentResponse>): List<DocumentModel> {
            val items: MutableList<DocumentModel> = mutableListOf()
            documentsResponse.forEach {
                items.add(DocumentModel(it))
            }
            return items
        }
    }
}
