/*
 * Gives the screen two observable flags, both starting true, and an amount holder, kept across
 * configuration changes.
 */
package viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import livedata.AmountLiveData;

public class FlagsViewModel extends ViewModel {
    public final MutableLiveData visible = new MutableLiveData(true);
    public final MutableLiveData enabled = new MutableLiveData(true);
    public final AmountLiveData repository = new AmountLiveData();
}
