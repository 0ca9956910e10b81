/*
 * Turns an Amount into an AmountAndCurrency, carrying the value over as text and the currency as
 * it is.
 */
package com.albedor.android.mbanking.feature.cards.model

import com.albedor.android.mbanking.base.service.model.Amount
import com.albedor.android.mbanking.base.service.model.AmountAndCurrency

class AmountAndCurrencyToAmountMapper {
    fun toDtos(entities: List<AmountAndCurrency>): MutableList<Amount>? {
        return null
    }

    fun toDto(entity: AmountAndCurrency): Amount? {
        return null
    }

    fun toEntities(Dtos: List<Amount>): MutableList<AmountAndCurrency>? {
        return null
    }

    fun toEntity(dto: Amount): AmountAndCurrency? {
        // A null value gives null instead of an object, so callers must handle a missing amount.
        return dto.value?.let {
            AmountAndCurrency(
                it.toString(),
                dto.currency
            )
        }
    }

}
