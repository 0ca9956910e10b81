package accounts;

/**
 * Called by a list's action row ("add account", "show more", "load more").
 */
public interface AddAccountListener {

    void onAddAccount();
}
