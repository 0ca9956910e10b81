/*
 * Base tab page that inflates a list layout once at construction. On each createView call it
 * refreshes its data and then binds the RatesSection adapter to its ListView. Subclasses supply
 * refreshData, and the same root view is returned every time.
 */
package app.tabs;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import app.resources.StringIds;
import app.resources.ViewIds;
import trading.BaseRatesActivity;
import trading.RatesSection;

public abstract class ListPageContent extends TabContent {
    public final BaseRatesActivity host;
    public final ListView listView;
    public final View rootView;

    public ListPageContent(BaseRatesActivity host, String title) {
        super(title);
        this.host = host;
        // This string is the Context service name for the layout inflater.
        LayoutInflater inflater = (LayoutInflater) host.getSystemService("layout_inflater");
        this.rootView = inflater.inflate(StringIds.listPage, null);
        this.listView = rootView.findViewById(ViewIds.listView);
    }

    public abstract void refreshData();

    @Override
    public View createView() {
        refreshData();
        // Only a RatesSection subclass passes this cast; any other subclass throws
        // ClassCastException.
        RatesSection section = (RatesSection) this;
        if (section.adapter != null) {
            section.adapter.notifyDataSetChanged();
        }
        if (section.adapter != null) {
            listView.setAdapter(section.adapter);
            // Any item click listener already on the list is cleared here.
            listView.setOnItemClickListener(null);
        }
        return rootView;
    }
}
