/*
 * Receives a click together with the position of the clicked row.
 */
package app.binding.listeners;

import android.view.View;

public interface ItemClickHandler {
    void onItemClick(int position, View view);
}
