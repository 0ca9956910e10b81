package livedata;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

/**
 * The state of the five SEPA conditions of a payment (each true once fulfilled), whether all of
 * them are (mediator) and whether the conditions are shown at all (seventh).
 */
public class AmountLiveData {

    public final MutableLiveData<Boolean> first = new MutableLiveData<>(false);
    public final MutableLiveData<Boolean> second = new MutableLiveData<>(false);
    public final MutableLiveData<Boolean> third = new MutableLiveData<>(false);
    public final MutableLiveData<Boolean> fourth = new MutableLiveData<>(false);
    public final MutableLiveData<Boolean> fifth = new MutableLiveData<>(false);
    public final MediatorLiveData<Boolean> mediator = new MediatorLiveData<>();
    public final MutableLiveData<Boolean> seventh = new MutableLiveData<>(false);

    public AmountLiveData() {
        mediator.setValue(false);
        for (MutableLiveData<Boolean> condition : new MutableLiveData[]{first, second, third, fourth, fifth}) {
            mediator.addSource(condition, value -> mediator.setValue(allFulfilled()));
        }
    }

    private boolean allFulfilled() {
        return Boolean.TRUE.equals(first.getValue()) && Boolean.TRUE.equals(second.getValue())
                && Boolean.TRUE.equals(third.getValue()) && Boolean.TRUE.equals(fourth.getValue())
                && Boolean.TRUE.equals(fifth.getValue());
    }
}
