package pager;

import java.util.ArrayList;

/**
 * Receives the rows of a list page whenever they were loaded anew.
 */
public interface ListCallback {

    void onItemsUpdated(ArrayList items);
}
