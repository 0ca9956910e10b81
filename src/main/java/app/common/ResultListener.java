/*
 * Callback interface that receives one Item2 as a result.
 */
package app.common;

import app.model.Item2;

public interface ResultListener {
    void onResult(Item2 item);
}
