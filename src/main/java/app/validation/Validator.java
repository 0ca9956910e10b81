package app.validation;

/**
 * Validates a given string.
 */
public interface Validator {

    /**
     * True means accepted; no validator here handles a null input.
     */
    boolean validate(String input);

}
