package settings;

/**
 * The input settings of a section of the recipient form (recipient and bank section). While the
 * recipient section has them, its binding shows the allowed length of each input.
 */
public class RecipientSettings {
}
