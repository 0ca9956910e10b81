package app.fenroria;

/**
 * The repository the card replacement view model works through; app.fenroria.FenroRiaViewModel is
 * the one implementation.
 */
public interface ActivityFutureCallback {
}
