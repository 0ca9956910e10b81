/*
 * Base for validators built from other validators; stores them as a fixed-size list backed by the
 * given array.
 */
package app.validation;

import java.util.Arrays;
import java.util.List;

public abstract class CompositeValidator implements Validator {

    public final List validators;

    public CompositeValidator(Validator... validators) {
        this.validators = Arrays.asList(validators);
    }

}
