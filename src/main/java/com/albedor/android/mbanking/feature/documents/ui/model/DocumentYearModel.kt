/*
 * Gathers month responses into one year model, which starts collapsed.
 */
package com.albedor.android.mbanking.feature.documents.ui.model

import com.albedor.android.mbanking.feature.documents.model.DocumentsMonthResponse

class DocumentYearModel(documentList: List<DocumentsMonthResponse>) {
    val documentMonthModels: MutableList<DocumentMonthModel> = mutableListOf()
    var isExpanded = false
    var year = 0

    init {
        if (documentList.isNotEmpty()) {
            // The year comes from the first month only. An empty list leaves it at 0, and later
            // months' years are not checked.
            year = documentList[0].year
        }
        documentList.forEach {
            documentMonthModels.add(DocumentMonthModel(it))
        }
    }
}
