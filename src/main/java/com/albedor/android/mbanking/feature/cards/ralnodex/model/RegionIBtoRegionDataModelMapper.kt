/*
 * Copies region fields between RegionIB and RegionDataModel in both directions. Description
 * becomes title, the country list becomes its " | "-joined text, and the temporary activation
 * range becomes separate start and end dates. toDto marks the region as editable.
 */
package com.albedor.android.mbanking.feature.cards.ralnodex.model

class RegionIBtoRegionDataModelMapper {
    fun toDtos(entities: MutableList<RegionIB>): MutableList<RegionDataModel>? {
        return null
    }

    fun toDto(entity: RegionIB): RegionDataModel {
        return RegionDataModel().apply {
            id = entity.id
            title = entity.description
            // This throws if the RegionIB has no countries, since countriesFormatted asserts they
            // are non-null.
            countries = entity.countriesFormatted
            signature = entity.signature
            isRegionEditingAllowed = true
            state = entity.state
            if (entity.temporaryActivationTimeRange != null) {
                tempStartDate = entity.temporaryActivationTimeRange!!.from
                tempEndDate = entity.temporaryActivationTimeRange!!.to
            }
        }
    }

    fun toEntities(regionDataModels: MutableList<RegionDataModel>): MutableList<RegionIB>? {
        return null
    }

    fun toEntity(dto: RegionDataModel): RegionIB {
        return RegionIB().apply {
            id = dto.id
            description = dto.title
            // The data model must have countries set, or the !! throws before any other field is
            // copied.
            setCountries(dto.countries!!)
            signature = dto.signature
            state = dto.state
            // A range is built only when both dates are present, so a single date on its own is
            // dropped.
            if (dto.tempStartDate != null && dto.tempEndDate != null) {
                temporaryActivationTimeRange = TemporaryActivationTimeRange(dto.tempStartDate, dto.tempEndDate)
            }
        }
    }
}
