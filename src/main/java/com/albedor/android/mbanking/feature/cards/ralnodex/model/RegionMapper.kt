/*
 * Builds a RegionDataModel from a Region, filling both title and countries with the country name.
 * Editing permission comes from the global-permission flag, and the blocking state is derived from
 * the region's allow flags.
 */
package com.albedor.android.mbanking.feature.cards.ralnodex.model

class RegionMapper {
    fun toDtos(entities: List<Region>): MutableList<RegionDataModel>? {
        return null
    }

    fun toEntity(dto: RegionDataModel): Region? {
        return null
    }

    fun toDto(entity: Region): RegionDataModel {
        return RegionDataModel().apply {
            id = entity.cardRegiFraudId
            title = entity.cardRegiFraudCountryName
            countries = entity.cardRegiFraudCountryName
            tempStartDate = entity.cardRegiFraudTempPermStart
            tempEndDate = entity.cardRegiFraudTempPermEnd
            cardId = entity.cardId
            isRegionEditingAllowed = entity.isCardRegiFraudGlobalPermAllowed
            // Temporary permission takes priority: a region with both flags set becomes
            // TEMPORARY_ACTIVE, and one with neither flag set becomes BLOCKED.
            state = if (entity.isRegionTempAllowed) BlockingState.TEMPORARY_ACTIVE else if (entity.isRegionAllowed) BlockingState.ACTIVE else BlockingState.BLOCKED
        }
    }

    fun toEntities(Dtos: MutableList<RegionDataModel>): MutableList<Region>? {
        return null
    }

}
