package viewmodel;

import state.SepaConditionsState;

/**
 * The view model the payment wizard layouts bind (standing-order switch, SEPA view and
 * conditions): the flags and conditions of FlagsViewModel plus the state of the SEPA section.
 * state and conditionsState are the same object.
 */
public class CardsViewModel extends FlagsViewModel {

    public final SepaConditionsState conditionsState = new SepaConditionsState(repository);

    public final SepaConditionsState state = conditionsState;
}
