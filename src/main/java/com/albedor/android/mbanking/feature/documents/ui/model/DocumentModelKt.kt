/*
 * Builds a PDF file name from today's date, the account number, the owner name and the tail of the
 * document id.
 */
@file:JvmName("DocumentModelKt")

package com.albedor.android.mbanking.feature.documents.ui.model

import java.util.Calendar
import java.util.Date

fun DocumentModel.getDocumentFileName(): String {
    val calendar = Calendar.getInstance()
    calendar.time = Date()

    val year: String = calendar[Calendar.YEAR].toString()
    val monthNumber = calendar[Calendar.MONTH] + 1
    val month = (if (monthNumber < 10) "0$monthNumber" else monthNumber).toString()
    val day = calendar[Calendar.DAY_OF_MONTH].toString()
    // Swaps "/" for a look-alike character so the owner name cannot add a path separator to the
    // name.
    val owner = this.name.replace("/", "\u2215")
    val accountNumber = this.accountNumber
    val noticeId = this.id
    // The month is zero-padded but the day is not. The id is cut to its last 40 characters, and
    // the whole stem is capped at 250 characters before ".pdf".
    return "$year-$month-${day}_${accountNumber}_${owner}_${noticeId.takeLast(40)}".take(250) + ".pdf"
}
