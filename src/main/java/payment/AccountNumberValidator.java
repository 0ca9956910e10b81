package payment;

/**
 * Helper of the account section of the recipient form (EsrFormViewModel.esrHelper); the section
 * checks account numbers against its own patterns and check digits.
 */
public class AccountNumberValidator {
}
