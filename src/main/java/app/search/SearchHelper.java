/*
 * Lists security search hits in Android's two-line row. The first line shows the name; the second
 * shows the symbol and ISIN joined by a bar.
 */
package app.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.albedor.android.mbanking.feature.trading.security.search.model.Valor;
import com.albedor.android.mbanking.feature.trading.security.search.model.ValorSearchList;

import java.util.List;

/**
 * Lists the hits of a security search: the security's name, and below it its symbol and ISIN.
 */
public final class SearchHelper extends ArrayAdapter<ValorSearchList> {

    public SearchHelper(Context context, List<ValorSearchList> results) {
        super(context, android.R.layout.simple_list_item_2, android.R.id.text1, results);
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        View row = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(android.R.layout.simple_list_item_2, parent, false);
        // A result without a valor leaves both lines blank. A recycled row is still overwritten,
        // so no old text stays.
        Valor valor = getItem(position).getValor();
        TextView title = row.findViewById(android.R.id.text1);
        TextView details = row.findViewById(android.R.id.text2);
        title.setText(valor != null ? valor.getValorName() : "");
        // A symbol ABC and an ISIN XY123 give "ABC | XY123". A null symbol or ISIN is printed as
        // null by string concatenation.
        details.setText(valor != null ? valor.getValorSymbol() + " | " + valor.getIsin() : "");
        return row;
    }
}
