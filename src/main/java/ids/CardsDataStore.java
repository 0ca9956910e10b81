package ids;

/**
 * Names of the templates kept in the app's assets.
 */
public final class CardsDataStore {

    /** The HTML page of a news item, filled with its title, text and link. */
    public static final String newsDetailsTemplate = "news_details_template.html";

    private CardsDataStore() {
    }
}
