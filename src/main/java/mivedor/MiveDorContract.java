package mivedor;

/**
 * The repository the PIN mailer view model works through; mivedor.MiveDorViewModel is the one
 * implementation.
 */
public interface MiveDorContract {
}
