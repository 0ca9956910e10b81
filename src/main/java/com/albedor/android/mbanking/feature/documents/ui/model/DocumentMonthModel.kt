/*
 * Builds a month model from a month response. Months that arrive with documents start expanded,
 * and months with null or empty items start collapsed with count 0.
 */
package com.albedor.android.mbanking.feature.documents.ui.model

import com.albedor.android.mbanking.feature.documents.model.DocumentResponse
import com.albedor.android.mbanking.feature.documents.model.DocumentsMonthResponse

class DocumentMonthModel(documentResponse: DocumentsMonthResponse) {
    var month: Int = documentResponse.month
    var year: Int = documentResponse.year
    var hasMore: Boolean = documentResponse.hasMore
    val documentList: MutableList<DocumentModel> = mutableListOf()
    var isExpanded: Boolean
    var count: Int

    init {
        // The null-safe comparison handles null and empty items the same way.
        if (documentResponse.items?.isNotEmpty() == true) {
            val items = documentResponse.items!!
            // count equals the number of items in this response, whatever hasMore says.
            count = items.size
            documentList.addAll(getDocuments(items))
            isExpanded = true
        } else {
            count = 0
            isExpanded = false
        }
    }

    private fun getDocuments(list: List<DocumentResponse>): List<DocumentModel> {
        val items: MutableList<DocumentModel> = mutableListOf()
        list.forEach {
            items.add(DocumentModel(it))
        }
        return items
    }
}
