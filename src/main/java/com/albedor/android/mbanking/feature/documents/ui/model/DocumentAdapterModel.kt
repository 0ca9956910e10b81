/*
 * Flattens a year, month and document tree into one ordered list of rows for a list adapter, each
 * row tagged with a view-type code from DocumentAdapterType. The secondary constructors pick that
 * code from the arguments they are given. The builders walk year, then month, then document. A
 * collapsed year or month (isExpanded false) adds none of its child rows. A show-more row follows
 * a month's documents when hasMore is set. Every row keeps its year model.
 */
package com.albedor.android.mbanking.feature.documents.ui.model

class DocumentAdapterModel(
    val type: Int,
    val yearModel: DocumentYearModel,
    val monthModel: DocumentMonthModel?,
    val document: DocumentModel?,
) {
    constructor(yearModel: DocumentYearModel) : this(
        DocumentAdapterType.VIEW_TYPE_YEAR,
        yearModel,
        null,
        null
    )

    /**
     * isMore chooses between a show-more row and a month header row; both carry the month.
     */
    constructor(yearModel: DocumentYearModel, monthModel: DocumentMonthModel, isMore: Boolean) : this(
        if (isMore) DocumentAdapterType.VIEW_TYPE_SHOW_MORE else DocumentAdapterType.VIEW_TYPE_MONTH,
        yearModel,
        monthModel,
        null
    )

    constructor(yearModel: DocumentYearModel, monthModel: DocumentMonthModel, document: DocumentModel) : this(
        DocumentAdapterType.VIEW_TYPE_DOCUMENT,
        yearModel,
        monthModel,
        document
    )

    companion object {
        // Passes true for both flags, so every year and month header is emitted, while child rows
        // still follow each model's isExpanded. Example: an expanded year with two months, the
        // first expanded with 3 documents and hasMore, the second collapsed, gives 7 rows: year,
        // month, 3 documents, more, month.
        fun getAdapterModelsFromYearModelList(documents: List<DocumentYearModel>): List<DocumentAdapterModel> {
            val items: MutableList<DocumentAdapterModel> = mutableListOf()
            documents.forEach {
                items.addAll(getAdapterModelsFromYearModel(it, true, true))
            }
            return items
        }

        // The two flags only decide whether the year header and the month header rows are added;
        // whether children appear depends on the models' own isExpanded.
        fun getAdapterModelsFromYearModel(
            yearModel: DocumentYearModel,
            isExpandedYear: Boolean,
            isExpandedMonth: Boolean,
        ): List<DocumentAdapterModel> {
            val items: MutableList<DocumentAdapterModel> = mutableListOf()
            if (isExpandedYear) {
                items.add(DocumentAdapterModel(yearModel))
            }
            // A collapsed year contributes at most its header row.
            if (yearModel.isExpanded) {
                yearModel.documentMonthModels.forEach {
                    if (isExpandedMonth) {
                        items.add(DocumentAdapterModel(yearModel, it, false))
                    }
                    if (it.isExpanded) {
                        it.documentList.forEach { doc ->
                            items.add(DocumentAdapterModel(yearModel, it, doc))
                        }
                        // The show-more row is added only inside an expanded month, after all of
                        // that month's documents.
                        if (it.hasMore) {
                            items.add(DocumentAdapterModel(yearModel, it, true))
                        }
                    }
                }
            }
            return items
        }

        // Gives only the rows below a month header: its documents plus an optional show-more row.
        // The list is empty when the month is collapsed.
        fun getAdapterModelsFromMonthModel(
            yearModel: DocumentYearModel,
            monthModel: DocumentMonthModel,
        ): List<DocumentAdapterModel> {
            val items: MutableList<DocumentAdapterModel> = mutableListOf()
            if (monthModel.isExpanded) {
                monthModel.documentList.forEach {
                    items.add(DocumentAdapterModel(yearModel, monthModel, it))
                }
                if (monthModel.hasMore) {
                    items.add(DocumentAdapterModel(yearModel, monthModel, true))
                }
            }
            return items
        }
    }
}
