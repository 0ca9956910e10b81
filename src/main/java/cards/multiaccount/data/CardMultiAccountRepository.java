package cards.multiaccount.data;

/**
 * The repository the card multi-account view model works through; CardMultiAccountRepositoryImpl
 * is the one implementation.
 */
public interface CardMultiAccountRepository {
}
