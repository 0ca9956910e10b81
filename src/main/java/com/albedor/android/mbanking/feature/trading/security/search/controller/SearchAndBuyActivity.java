/*
 * Lets the user search for securities and open one for details. bindViews wires the search field
 * to an editor action listener and a letter-digit-space input filter, and registers this activity
 * as the result list's click handler. onItemClick maps the tapped row to a Valor in searchResults
 * and starts LordeRelDetailsActivity with it. removeNonTradable narrows searchResults to entries
 * not marked as untradable.
 */
package com.albedor.android.mbanking.feature.trading.security.search.controller;

import android.content.Intent;
import android.text.InputFilter;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import app.base.BaseApplication;
import app.resources.DrawableIds;
import app.resources.LayoutIds;
import app.resources.MenuIds;
import app.resources.ViewIds;
import app.search.SearchHelper;
import lorderel.CancelClickListener;
import lorderel.LetterDigitSpaceFilter;
import lorderel.SearchEditorActionListener;
import trading.TradingActivity;

import com.albedor.android.mbanking.base.feature.model.Feature;
import com.albedor.android.mbanking.feature.trading.security.search.model.Valor;
import com.albedor.android.mbanking.feature.trading.security.search.model.ValorSearchList;
import com.albedor.android.mbanking.feature.trading.security.search.model.ValorSearchResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class SearchAndBuyActivity extends TradingActivity implements AdapterView.OnItemClickListener {

  public final SearchEditorActionListener searchActionListener = new SearchEditorActionListener(this);
  public final LetterDigitSpaceFilter valorNameFilter = new LetterDigitSpaceFilter();
  public final CancelClickListener resultFilter = new CancelClickListener();

  /**
   * Row positions in resultsList must match the indexes here, because onItemClick reads the Valor
   * by position.
   */
  public List<ValorSearchList> searchResults;
  public ValorSearchResponse searchResponse;
  public EditText searchInput;
  public TextView statusText;
  public ListView resultsList;
  public SearchHelper searchHelper;

  @Override
  public final String getFeatureName() {
    return Feature.lordeRel.featureName;
  }

  @Override
  public final void bindViews() {
    super.bindViews();
    searchInput = findViewById(ViewIds.search_input);
    statusText = findViewById(ViewIds.search_status_text);
    resultsList = findViewById(ViewIds.search_results_list);

    searchInput.setOnEditorActionListener(searchActionListener);
    // setFilters replaces any filters the field already had with just this one.
    searchInput.setFilters(new InputFilter[]{valorNameFilter});

    resultsList.setOnItemClickListener(this);
  }

  @Override
  public final int getLayoutResId() {
    return LayoutIds.search_and_buy;
  }

  @Override
  public final int getMenuId() {
    return MenuIds.trading;
  }

  @Override
  public final int getContentResId() {
    return DrawableIds.trading_content;
  }

  @Override
  public final void onItemClick(AdapterView<?> adapterView, View view, int index, long id) {
    // An entry without a Valor passes null as the extra.
    Valor valor = searchResults.get(index).getValor();
    Intent intent = new Intent(getApplicationContext(), LordeRelDetailsActivity.class);
    // This key must match the one read in LordeRelDetailsActivity.readIntentExtras, and the
    // Valor must be storable as an intent extra.
    intent.putExtra("selected_search_item_valor", valor);
    // startIntentIfAllowed decides whether the details screen actually opens.
    BaseApplication.getInstance().createAccountService().startIntentIfAllowed(this, intent, false);
  }

  /*
   * Hides the searched securities that are not supported for trading from the result list.
   */
  public final void removeNonTradable() {
    // Builds a new list instead of removing entries while iterating, which would throw
    // ConcurrentModificationException inside the for-each loop.
    List<ValorSearchList> temp = new ArrayList<>();
    for (ValorSearchList valorSearchList : searchResults) {
      // Entries with no Valor are kept, and Objects.equals copes with a null flag, so only the
      // exact value NO drops an entry; for example, no or null stay.
      if (valorSearchList.getValor() == null ||
          !Objects.equals(valorSearchList.getValor().getValorTradable(), "NO"))
        temp.add(valorSearchList);
    }
    // Replaces the reference, so any other holder of the old list keeps the unfiltered entries.
    searchResults = temp;
  }
}
