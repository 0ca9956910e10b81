package depot;

/**
 * The depot position screen as the position views see it: the target of the valor link and of
 * the sell and buy actions.
 */
public interface DepotActionListener {
}
