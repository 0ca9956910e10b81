package state;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import livedata.AmountLiveData;

/**
 * The SEPA conditions section of the payment wizard: whether it is expanded, whether all
 * conditions are fulfilled (checked) and whether euro is the chosen currency.
 */
public class SepaConditionsState {

    public final MutableLiveData<Boolean> expanded;
    public final MutableLiveData<Boolean> euroSelected = new MutableLiveData<>(false);
    public final MediatorLiveData<Boolean> checked = new MediatorLiveData<>();

    public SepaConditionsState(AmountLiveData conditions) {
        // The conditions show while the section is expanded.
        expanded = conditions.seventh;
        checked.setValue(false);
        checked.addSource(conditions.mediator, checked::setValue);
    }
}
