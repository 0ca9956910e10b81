package app.ui.rules;

/**
 * Combines a fixed set of boolean flags into a single result.
 */
public abstract class FlagPredicates
{
    /**
     * F and A are always required; C counts only when E is false.
     */
    public static boolean evaluate(boolean E, boolean A, boolean B, boolean C, boolean D, boolean F, boolean locked, boolean pending, boolean reviewRequired)
    {
        if (E)
            return reviewRequired ? (F && A && locked && pending) : (F && A && B && D);
        else
            return F && A && C && locked && pending;
    }
}
