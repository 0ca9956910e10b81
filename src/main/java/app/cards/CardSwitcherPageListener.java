/*
 * Keeps a card switcher's pager, its tab strip and the cards screen's view model in step. When the
 * pager selects a page, the card at that position is posted to the view model's cardsLoading
 * value. The tab with the same index is then selected, so swiping and tab state match.
 */
package app.cards;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.albedor.android.mbanking.feature.cards.card_switcher.CardSwitcherView;
import com.albedor.android.mbanking.feature.cards.controller.CardsActivity;
import com.albedor.android.mbanking.feature.cards.model.Card;

public final class CardSwitcherPageListener extends ViewPager2.OnPageChangeCallback {

   public final CardSwitcherView cardSwitcherView;

   public CardSwitcherPageListener(final CardSwitcherView cardSwitcherView) {
      this.cardSwitcherView = cardSwitcherView;
   }

   @Override
   public final void onPageSelected(final int position) {
      super.onPageSelected(position);
      CardSwitcherView switcher = cardSwitcherView;
      CardSelectionListener listener = switcher.cardSelectionListener;

      // The listener is assumed to be a CardsActivity. The position indexes the cards list
      // directly, so the list needs at least position plus one entries.
      if (listener != null) {
         Card card = switcher.cards.get(position);
         ((CardsActivity) listener).cardsViewModel.cardsLoading.setValue(card);
      }

      switcher = cardSwitcherView;
      TabLayout tabLayout = switcher.tabLayout;
      // Guards against fewer tabs than pages; for example, position 3 with 3 tabs leaves the tab
      // selection unchanged.
      if (tabLayout != null && position < tabLayout.getTabCount()) {
         TabLayout.Tab tab = switcher.tabLayout.getTabAt(position);
         if (tab != null) {
            tab.select();
         }
      }
   }
}
