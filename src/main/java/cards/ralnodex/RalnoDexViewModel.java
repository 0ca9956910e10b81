/*
 * Holds the form state for editing one card region's fraud settings. The constructor copies the
 * title, editing flag, switch, time limit and countries from the given region model into LiveData,
 * fills in default dates and wires repository LiveData into the result streams. The date pickers
 * report choices to onStartDateSelected and onEndDateSelected, which move the end to one month
 * past the start whenever the start is later. buildRegionModel turns the current switch,
 * time-limit flag and date strings back into a region model. Submit and IB results from the
 * repository become a message plus a true or false outcome.
 */
package cards.ralnodex;

import android.view.View;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.cards.face.CardErrorMessages;
import app.cards.ralnodex2.RalnodexRepository;
import app.cards.ralnodex2.RalnodexSource;
import app.common.DateUtils;
import app.common.DatePickerHelper;
import app.resources.StringIds2;
import org.apache.commons.lang3.StringUtils;

import com.albedor.android.mbanking.feature.cards.ralnodex.model.RegionIB;
import com.albedor.android.mbanking.feature.cards.ralnodex.model.SubmitRegionsFraudResponse;
import com.albedor.android.mbanking.feature.cards.ralnodex.region_details.CardsRalnoDexRegionDataModel;
import com.albedor.android.mbanking.feature.cards.model.Card;
import com.albedor.android.mbanking.feature.cards.model.CardExtensionKt;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class RalnoDexViewModel extends ViewModel {

    public final RalnodexSource repository;
    public final Locale locale;
    public final CardsRalnoDexRegionDataModel regionModel;
    public final Card card;

    /**
     * These mediators relay their repository sources only while they have an active observer,
     * because MediatorLiveData forwards addSource changes only when it is active.
     */
    public final MediatorLiveData<Boolean> editingAllowedSource = new MediatorLiveData<>();
    public final MediatorLiveData<Boolean> submitResult = new MediatorLiveData<>();
    public final MediatorLiveData<Boolean> ibResult = new MediatorLiveData<>();
    public final MediatorLiveData<String> messages = new MediatorLiveData<>();

    public final MutableLiveData<Integer> errorText = new MutableLiveData<>();
    public final MutableLiveData<String> regionTitle = new MutableLiveData<>();
    public final MutableLiveData<Boolean> editingAllowed = new MutableLiveData<>();
    public final MutableLiveData<Boolean> switchOn = new MutableLiveData<>();
    public final MediatorLiveData<Boolean> timeLimitActive = new MediatorLiveData<>();
    public final MutableLiveData<String> startDate = new MutableLiveData<>();
    public final MutableLiveData<String> endDate = new MutableLiveData<>();
    public final MutableLiveData<Boolean> showCountries = new MutableLiveData<>();
    public final MutableLiveData<String> regionCountries = new MutableLiveData<>();

    /**
     * Order matters here. timeLimitActive and regionModel are set before initTimeLimit reads them.
     * The date fields are still null at that point, so initTimeLimit fills both. observeSources
     * runs last.
     */
    public RalnoDexViewModel(
            RalnodexSource ralnodexRepository,
            CardsRalnoDexRegionDataModel cardsRalnoDexRegionDataModel,
            Card card,
            Locale locale
    ) {
        this.repository = ralnodexRepository;
        this.card = card;
        this.regionModel = cardsRalnoDexRegionDataModel;
        regionTitle.setValue(regionModel.getRegionTitle());
        this.locale = locale;
        editingAllowed.setValue(regionModel.isRegionEditingAllowed());
        // errorText is set only when editing is disabled; otherwise it stays null.
        if (!editingAllowed.getValue()) {
            errorText.setValue(StringIds2.regionEditingDisabled);
        }
        switchOn.setValue(regionModel.isRegionSwitchOn());
        timeLimitActive.setValue(regionModel.isRegionTimeLimitActive());
        initTimeLimit(regionModel.isRegionTimeLimitActive());
        // Countries are shown only when CardExtensionKt.isEmobC is false for the card and the
        // model asks for them.
        showCountries.setValue(!CardExtensionKt.isEmobC(card) && regionModel.shouldShowRegionCountries());
        regionCountries.setValue(regionModel.getRegionCountries());
        observeSources();
    }

    /**
     * The computed switch value equals switchOn when the time limit is off and is false otherwise.
     * For example, with switchOn true and timeLimitActive true, valueChanged true sends false and
     * valueChanged false sends true. Dates are parsed back from their display strings with the
     * view model's locale.
     */
    public CardsRalnoDexRegionDataModel buildRegionModel(boolean valueChanged) {
        boolean switchValue;
        if (switchOn.getValue()) {
            if (!switchOn.getValue() || !timeLimitActive.getValue()) {
                switchValue = switchOn.getValue();
            } else {
                switchValue = false;
            }
        } else {
            switchValue = false;
        }

        return new CardsRalnoDexRegionDataModel(
                valueChanged ? switchValue : switchOn.getValue(),
                timeLimitActive.getValue(),
                DateUtils.parseDate(startDate.getValue(), locale),
                DateUtils.parseDate(endDate.getValue(), locale)
        );
    }

    public void observeSources() {
        // The repository must be a RalnodexRepository, because all three sources are read from
        // that class. Any other RalnodexSource throws ClassCastException here.
        editingAllowedSource.addSource(((RalnodexRepository) repository).loading, editingAllowedSource::setValue);

        // A null response, or one whose state is neither OK nor confirm, counts as failure.
        // messages is set before the boolean, so an observer of submitResult already finds the
        // matching text.
        submitResult.addSource(((RalnodexRepository) repository).submitResponse, (SubmitRegionsFraudResponse response) -> {
            if (response == null || !(response.isStateOk() || response.isStateConfirm())) {
                messages.setValue(response != null
                        ? response.getErrorMessage(CardErrorMessages.ERROR_MESSAGE)
                        : CardErrorMessages.ERROR_MESSAGE);
                submitResult.setValue(false);
            } else {
                messages.setValue(response.getSuccessMessage(CardErrorMessages.SUCCESS_MESSAGE));
                submitResult.setValue(true);
            }
        });
        // Only nullness decides the outcome here: any non-null RegionIB counts as success and gets
        // the fixed success text.
        ibResult.addSource(((RalnodexRepository) repository).regionIB, (RegionIB regionIb) -> {
            if (regionIb == null) {
                messages.setValue(CardErrorMessages.ERROR_MESSAGE);
                ibResult.setValue(false);
            } else {
                messages.setValue(CardErrorMessages.SUCCESS_MESSAGE);
                ibResult.setValue(true);
            }
        });
    }

    /**
     * The picker's earliest date is now, or the current start date when one is set. It opens on
     * the parsed end date and reports the choice to onStartDateSelected.
     */
    public void startDateOnClick(View view) {
        long minDate = Calendar.getInstance().getTimeInMillis();
        if (StringUtils.isNotEmpty(startDate.getValue())) {
            Calendar cal = Calendar.getInstance();
            cal.setTime(DateUtils.parseDate(startDate.getValue(), locale));
            minDate = cal.getTimeInMillis();
        }
        Date initialDate = DateUtils.parseDate(endDate.getValue(), locale);
        DatePickerHelper.showDatePicker(view.getContext(), initialDate, this::onStartDateSelected, minDate, locale);
    }

    /**
     * An empty or null selection changes nothing. Otherwise the selection is treated as toDate
     * against the stored start. A start earlier than the current instant is first replaced with
     * today in the "EEE dd.MM.yyyy" pattern and parsed again.
     */
    public void onStartDateSelected(String selectedDate) {
        if (StringUtils.isNotEmpty(selectedDate)) {
            Date fromDate = DateUtils.parseDate(startDate.getValue(), locale);
            Date toDate = DateUtils.parseDate(selectedDate, locale);
            if (fromDate.before(new Date(Calendar.getInstance().getTimeInMillis()))) {
                startDate.setValue(new SimpleDateFormat("EEE dd.MM.yyyy", locale).format(new Date(Calendar.getInstance().getTimeInMillis())));
                fromDate = DateUtils.parseDate(startDate.getValue(), locale);
            }
            // If the start falls after the chosen end, the end moves to one month after the start.
            // Calendar clamps the day, so a day-31 start lands on the last day of a shorter month.
            if (fromDate.after(toDate)) {
                Calendar cal = Calendar.getInstance();
                cal.setTime(fromDate);
                cal.add(Calendar.MONTH, 1);
                endDate.setValue(new SimpleDateFormat("EEE dd.MM.yyyy", locale).format(new Date(cal.getTimeInMillis())));
            } else {
                endDate.setValue(selectedDate);
            }
        }
    }

    /**
     * The earliest selectable date is now, and the picker opens on the parsed start date.
     */
    public void endDateOnClick(View view) {
        long minDate = Calendar.getInstance().getTimeInMillis();
        Date initialDate = DateUtils.parseDate(startDate.getValue(), locale);
        DatePickerHelper.showDatePicker(view.getContext(), initialDate, this::onEndDateSelected, minDate, locale);
    }


    /**
     * An empty or null selection is ignored. The end moves to one month after the start only when
     * the start is later; otherwise endDate keeps its value.
     */
    public void onEndDateSelected(String selectedDate) {
        if (StringUtils.isNotEmpty(selectedDate)) {
            startDate.setValue(selectedDate);
            Date fromDate = DateUtils.parseDate(startDate.getValue(), locale);
            Date toDate = DateUtils.parseDate(endDate.getValue(), locale);
            if (fromDate.after(toDate)) {
                Calendar cal = Calendar.getInstance();
                cal.setTime(fromDate);
                cal.add(Calendar.MONTH, 1);
                endDate.setValue(new SimpleDateFormat("EEE dd.MM.yyyy", locale).format(new Date(cal.getTimeInMillis())));
            }
        }
    }

    /**
     * When enabled is true, only empty dates are filled, so dates already chosen survive a repeat
     * call. The start comes from the model or today, and it is settled first because the fallback
     * end is one month after it. When enabled is false, both dates become empty strings, which the
     * next enabled call refills.
     */
    public void initTimeLimit(boolean enabled) {
        if (enabled) {
            if (StringUtils.isEmpty(startDate.getValue())) {
                if (StringUtils.isNotEmpty(regionModel.getRegionTimeLimitStart(locale))) {
                    startDate.setValue(regionModel.getRegionTimeLimitStart(locale));
                } else {
                    SimpleDateFormat defaultFormat = DateUtils.DATE_FORMAT;
                    startDate.setValue(new SimpleDateFormat("EEE dd.MM.yyyy", locale).format(new Date(Calendar.getInstance().getTimeInMillis())));
                }
            }

            if (StringUtils.isEmpty(endDate.getValue())) {
                if (StringUtils.isNotEmpty(regionModel.getRegionTimeLimitEnd(locale))) {
                    endDate.setValue(regionModel.getRegionTimeLimitEnd(locale));
                } else {
                    // For example, a start on day 15 gives an end on day 15 of the following
                    // month.
                    Date beginDate = DateUtils.parseDate(startDate.getValue(), locale);
                    Calendar cal = Calendar.getInstance();
                    cal.setTime(beginDate);
                    cal.add(Calendar.MONTH, 1);
                    endDate.setValue(new SimpleDateFormat("EEE dd.MM.yyyy", locale).format(new Date(cal.getTimeInMillis())));
                }
            }

        } else {
            startDate.setValue("");
            endDate.setValue("");
        }
    }

}
