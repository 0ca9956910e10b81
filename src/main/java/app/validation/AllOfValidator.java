/*
 * Accepts input only when every wrapped validator accepts it, stopping at the first rejection; an
 * empty validator array accepts everything.
 */
package app.validation;

import java.util.List;

public final class AllOfValidator extends CompositeValidator {

    public AllOfValidator(Validator[] validators) {
        super(validators);
    }

    @Override
    public boolean validate(String input) {
        for (Validator validator : (List<Validator>) validators) {
            if (!validator.validate(input)) {
                return false;
            }
        }
        return true;
    }

}
