/*
 * Card carousel: a ViewPager2, the only child, shows the cards through a CardAdapter, an optional
 * TabLayout marks the current page, and a page transformer shifts and shrinks neighbouring pages.
 * set swaps in a new adapter, keeps the current page, publishes the card there to the
 * CardsActivity view model and rebuilds the tabs. onMeasure derives the height from the width with
 * a fixed card ratio. A selection listener that is a CardsActivity must be set before set is
 * called.
 */
package com.albedor.android.mbanking.feature.cards.card_switcher;

import app.common.CardConfig;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import app.cards.CardSelectionListener;
import app.cards.CardSwitcherPageListener;
import app.cards.face.CardImageLoader;
import app.cards.view.CardAdapter;
import decoration.CardSpacingDecoration;
import app.resources.DimenIds;

import com.google.android.material.tabs.TabLayout;
import com.albedor.android.mbanking.feature.cards.controller.CardsActivity;
import com.albedor.android.mbanking.feature.cards.model.Card;

import java.util.ArrayList;
import java.util.List;

/**
 * A custom view that acts as carousel for card. It internally uses a ViewPager to enable swiping
 * between cards. The rendering of the cards is done using {@link CardAdapter} and
 * {@link ViewPager2}.
 */
public class CardSwitcherView extends LinearLayout {

    /**
     * Detached while set swaps the adapter and restores the page, so those internal page changes
     * do not reach it.
     */
    public final CardSwitcherPageListener pageChangeCallback;
    public CardSelectionListener cardSelectionListener;
    public TabLayout tabLayout;
    public final ViewPager2 viewPager;
    /**
     * Last list given to set, null before the first call; the tab count comes from adapter.cards
     * instead.
     */
    public List<Card> cards;
    public CardAdapter adapter;

    public CardSwitcherView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        adapter = new CardAdapter(new ArrayList<>(), new CardImageLoader(context, new CardConfig()));

        viewPager = new ViewPager2(context);
        viewPager.setAdapter(adapter);
        viewPager.addItemDecoration(new CardSpacingDecoration(
                (int) getResources().getDimension(DimenIds.cardSpacing)
        ));
        viewPager.setLayoutParams(new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        ));

        // Preload at least 2 pages on either side of the viewPager
        viewPager.setOffscreenPageLimit(2);
        pageChangeCallback = new CardSwitcherPageListener(this);
        addView(viewPager);
    }

    public final void registerPageTransformer() {
        viewPager.setPageTransformer(this::transformPage);
    }

    /**
     * position is the page's offset from the centre in page widths. The page moves against it by
     * twice the pageOffset dimension per unit and scales to 1 - |position|, never below 0.73; e.g.
     * position 0.2 gives scale 0.8, and position 1 gives 0.73.
     */
    public final void transformPage(@NonNull View page, float position) {
        // translate
        page.setTranslationX(
                getResources().getDimension(DimenIds.pageOffset) * (-2) *
                        position
        );

        // scale
        float size = Math.max(0.73f, 1 - Math.abs(position));
        page.setScaleX(size);
        page.setScaleY(size);

    }

    public final void updateTabs() {
        // getSelectedTabPosition is -1 with no selection, so tabs are rebuilt only while no tab or
        // the first tab is selected.
        if (tabLayout == null || tabLayout.getSelectedTabPosition() > 0) {
            return;
        }

        tabLayout.removeAllTabs();

        // One card hides the indicator; an empty list adds no tabs but still makes the layout
        // visible.
        if (adapter.cards.size() == 1) {
            tabLayout.setVisibility(GONE);
            return;
        }
        for (int i = 0; i < adapter.cards.size(); i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            // Tabs only mark the page, so their views ignore taps.
            tab.view.setClickable(false);
            tabLayout.addTab(tab);
        }

        int position = getCurrentPosition();
        if (tabLayout != null && position < tabLayout.getTabCount()) {
            TabLayout.Tab tab = tabLayout.getTabAt(position);
            if (tab != null) {
                tab.select();
            }
        }
        tabLayout.setVisibility(VISIBLE);
    }

    public int getCurrentPosition() {
        return viewPager.getCurrentItem();
    }

    @Override
    public final void onMeasure(int widthSpec, int heightSpec) {
        // The height follows the width minus horizontal padding at a card ratio of about 0.657;
        // e.g. 1080 px with 40 px padding on each side gives 1000 * 0.657 = 657 px high, while the
        // measured width stays 1080.
        int contentWidth = getPaddingStart() + getPaddingEnd();
        int viewWidth = MeasureSpec.getSize(widthSpec);
        int width = viewWidth - contentWidth;
        // height of a card relative to its width
        final double relation = 0.6571428571428573;
        int height = (int) (width * relation);
        setMeasuredDimension(viewWidth, height);
        widthSpec = MeasureSpec.makeMeasureSpec(viewWidth, MeasureSpec.EXACTLY);
        heightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        measureChildren(widthSpec, heightSpec);
        registerPageTransformer();
        super.onMeasure(widthSpec, heightSpec);
    }

    public void set(List<Card> cards) {

        viewPager.unregisterOnPageChangeCallback(pageChangeCallback);
        // Read before the adapter swap so that the same index can be restored without animation.
        int currentPage = viewPager.getCurrentItem();
        CardImageLoader loader = new CardImageLoader(getContext(), new CardConfig());
        this.adapter = new CardAdapter(cards, loader);
        this.cards = cards;
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(currentPage, false);
        // Registered again only after the page is restored; the card at that index is then pushed
        // to the view model, so the new list must have an entry there.
        viewPager.registerOnPageChangeCallback(pageChangeCallback);
        ((CardsActivity) cardSelectionListener).cardsViewModel.cardsLoading.setValue(cards.get(currentPage));
        updateTabs();
    }

    /**
     * Sets the listener that is notified of the selected card.
     */
    public void setOnCardSelectedListener(CardSelectionListener cardSelectionListener) {
        this.cardSelectionListener = cardSelectionListener;
    }

    public void setTabLayout(TabLayout tabLayout) {

        this.tabLayout = tabLayout;
        updateTabs();
    }
}
