/*
 * A mutable raw-typed map, created empty for each instance.
 */
package common.storage;

import java.util.HashMap;
import java.util.Map;

public class ParameterStore {
    public Map entries = new HashMap();
}
