package com.albedor.android.mbanking.feature.cards.controller;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.albedor.android.mbanking.UserSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

import app.base.BaseApplication;
import app.base.FeatureScreen;
import host.Phone;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class CardsTest {

    private final Phone phone = new Phone();

    private CardsActivity openCards() {
        FeatureScreen first = (FeatureScreen) UserSteps.demoLogin(phone);
        BaseApplication.getInstance3().createAccountService().openFeatureFull(first, "cards", null, false, -1);
        Activity cards = phone.settle();
        assertTrue(String.valueOf(cards), cards instanceof CardsActivity);
        return (CardsActivity) cards;
    }

    @Test
    public void overview() {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        CardsActivity cards = openCards();
        System.out.println("SHOWS " + UserSteps.showsText(cards, "Visa Gold"));
        System.out.println("LOADING " + ((cards.state.CardsViewState) cards.cardsViewModel.dataSource).loading.getValue() + " RESULT " + cards.cardsViewModel.getCardsResult().getValue() + " ERR " + cards.cardsViewModel.getErrorMessage().getValue());
        phone.settle(java.time.Duration.ofSeconds(5));
        System.out.println("SHOWS2 " + UserSteps.showsText(cards, "Visa Gold"));
        System.out.println("FEATURES " + cards.getBinding().recyclerView.getAdapter().getItemCount());
        cards.getBinding().switcherView.viewPager.setCurrentItem(1);
        phone.settle();
        dump(cards.getBinding().scrollView, "");
    }

    static void dump(android.view.View v, String ind) {
        String t = v instanceof android.widget.TextView ? " '" + ((android.widget.TextView) v).getText() + "'" : "";
        System.out.println("V " + ind + v.getClass().getSimpleName() + " vis=" + v.getVisibility() + " shown=" + v.isShown() + " h=" + v.getHeight() + t);
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) dump(((android.view.ViewGroup) v).getChildAt(i), ind + " ");
        }
    }
}
