/*
 * Wraps a region's RegionDataModel and derives, from its BlockingState, the allowed and
 * temporarily-allowed flags and the parsed temporary start and end dates. The region screen shows
 * these values and compares them. The Region and RegionIB constructors map their input and keep
 * the data model. The flags-and-dates constructor leaves regionModel null, so on such an instance
 * only the flag and date accessors, equals and hashCode can be used.
 */
package com.albedor.android.mbanking.feature.cards.ralnodex.region_details;

import app.common.DateUtils;

import com.albedor.android.mbanking.feature.cards.ralnodex.model.BlockingState;
import com.albedor.android.mbanking.feature.cards.ralnodex.model.Region;
import com.albedor.android.mbanking.feature.cards.ralnodex.model.RegionDataModel;
import com.albedor.android.mbanking.feature.cards.ralnodex.model.RegionIB;
import com.albedor.android.mbanking.feature.cards.ralnodex.model.RegionIBtoRegionDataModelMapper;
import com.albedor.android.mbanking.feature.cards.ralnodex.model.RegionMapper;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;

/**
 * Serializable because it travels as the "selected_ralnodex_region" intent extra. Holds the
 * flags derived from the region state plus the parsed temporary dates.
 */
public class CardsRalnoDexRegionDataModel implements Serializable {

  /**
   * Null only when the flags-and-dates constructor built the instance.
   */
  private final RegionDataModel regionModel;

  private final boolean allowed;
  private final boolean allowTemporally;
  private Date allowTemporallyStartDate;
  private Date allowTemporallyEndDate;

  public CardsRalnoDexRegionDataModel(final Region regionObject) {
    RegionMapper regionMapper = new RegionMapper();

    regionModel = regionMapper.toDto(regionObject);

    // requireNonNull fails at once if the mapper returns null. In this constructor, only
    // TEMPORARY_ACTIVE counts as temporarily allowed.
    allowed = Objects.requireNonNull(regionModel).getState()
        == BlockingState.ACTIVE;
    allowTemporally = regionModel.getState()
        == BlockingState.TEMPORARY_ACTIVE;

    setupAllowTemporallyDates(regionModel);
  }

  public CardsRalnoDexRegionDataModel(final RegionIB regionEntity) {
    RegionIBtoRegionDataModelMapper mapper =
        new RegionIBtoRegionDataModelMapper();

    regionModel = mapper.toDto(regionEntity);

    allowed = regionModel.getState()
        == BlockingState.ACTIVE;
    // Unlike the Region constructor, this one also counts a BLOCKED region with both temporary
    // date strings set, besides TEMPORARY_ACTIVE. For example, BLOCKED with only a start date
    // gives false.
    allowTemporally = isBlockedWithDatesOrTempActive();

    setupAllowTemporallyDates(regionModel);

  }

  public CardsRalnoDexRegionDataModel(final boolean allowed, final boolean allowedTemporally,
                                         final Date allowTemporallyStartDate,
                                         final Date allowTemporallyEndDate) {
    regionModel = null;
    this.allowed = allowed;
    allowTemporally = allowedTemporally;
    this.allowTemporallyStartDate = allowTemporallyStartDate;
    this.allowTemporallyEndDate = allowTemporallyEndDate;
  }

  private boolean isBlockedWithDatesOrTempActive() {
    return (regionModel.getState()
        == BlockingState.BLOCKED
        && regionModel.getTempStartDate() != null
        && regionModel.getTempEndDate() != null)
        || regionModel.getState()
        == BlockingState.TEMPORARY_ACTIVE;
  }

  @Override
  public boolean equals(final Object objectToCompare) {
    // Only the two flags and the two dates are compared, never regionModel. The argument must be a
    // non-null instance of this class.
    CardsRalnoDexRegionDataModel that = (CardsRalnoDexRegionDataModel) objectToCompare;
    if (isAllowed() != Objects.requireNonNull(that).isAllowed()) {
      return false;
    }

    if (isAllowedTemporally() != that.isAllowedTemporally()) {
      return false;
    }

    final Date startDateBefore = getAllowTemporallyStartDate();

    final Date startDateAfter = that.getAllowTemporallyStartDate();

    final Date endDateBefore = getAllowTemporallyEndDate();

    final Date endDateAfter = that.getAllowTemporallyEndDate();

    // Two null dates match. A null date never matches a set date.
    boolean sameStartDate = (startDateBefore == null && startDateAfter == null)
        || (startDateBefore != null && startDateAfter != null && startDateAfter.equals(
            startDateBefore));
    boolean sameEndDate = (endDateBefore == null && endDateAfter == null) || (endDateBefore != null
        && endDateAfter != null && endDateAfter.equals(endDateBefore));

    return sameStartDate && sameEndDate;
  }

  @Override
  public int hashCode() {
    return Objects.hash(allowed,
        allowTemporally,
        allowTemporallyStartDate,
        allowTemporallyEndDate);
  }

  public Date getAllowTemporallyEndDate() {
    return allowTemporallyEndDate;
  }

  public Date getAllowTemporallyStartDate() {
    return allowTemporallyStartDate;
  }

  public String getCardId() {
    return this.regionModel.getCardId();
  }

  public String getCardRegiFraudId() {
    return this.regionModel.getId();
  }

  public String getRegionCountries() {
    return this.regionModel.getCountries() == null ? "" : this.regionModel.getCountries();
  }

  public RegionDataModel getRegionModel() {
    return regionModel;
  }

  public String getRegionTimeLimitEnd(final Locale locale) {
    // Formats as the locale's weekday abbreviation followed by day.month.year. A missing date
    // gives "".
    return allowTemporallyEndDate == null ? ""
        : new SimpleDateFormat("EEE dd.MM.yyyy", locale).format(allowTemporallyEndDate);
  }

  public String getRegionTimeLimitStart(final Locale locale) {
    return allowTemporallyStartDate == null ? ""
        : new SimpleDateFormat("EEE dd.MM.yyyy", locale).format(allowTemporallyStartDate);
  }

  public String getRegionTitle() {
    return this.regionModel.getTitle() == null ? "" : this.regionModel.getTitle();
  }

  public boolean isAllowed() {
    return allowed;
  }

  public boolean isAllowedTemporally() {
    return allowTemporally;
  }

  public boolean isRegionEditingAllowed() {
    return this.regionModel.isRegionEditingAllowed();
  }

  public boolean isRegionSwitchOn() {
    // The switch shows on for a plain or a temporary permission.
    return allowed || allowTemporally;
  }

  public boolean isRegionTimeLimitActive() {
    return allowTemporally;
  }

  public void setupAllowTemporallyDates(final RegionDataModel regionModel) {

    // The dates are reset first, so a missing or empty string leaves null instead of a stale date.
    allowTemporallyStartDate = null;
    allowTemporallyEndDate = null;

    if (StringUtils.isNotEmpty(regionModel.getTempStartDate())) {
      this.allowTemporallyStartDate = DateUtils.parseRawDate(regionModel.getTempStartDate());
    }

    if (StringUtils.isNotEmpty(regionModel.getTempEndDate())) {
      this.allowTemporallyEndDate = DateUtils.parseRawDate(regionModel.getTempEndDate());
    }
  }

  public boolean shouldShowRegionCountries() {
    // Null countries become "", so this is false both when countries are missing and when they are
    // empty.
    return StringUtils.isNotEmpty(getRegionCountries());
  }

}
