package app.util.bytes;

/**
 * The field checks of iban.validation.FieldValidator under the name most callers import.
 */
public abstract class FieldValidator extends iban.validation.FieldValidator {
}
