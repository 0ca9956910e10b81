/*
 * Holds a raw Stack of animators, created empty by the constructor.
 */
package dynamicgrid;

import java.util.Stack;

public final class AnimatorStack {

    public final Stack animators;

    public AnimatorStack() {
        animators = new Stack();
    }
}
