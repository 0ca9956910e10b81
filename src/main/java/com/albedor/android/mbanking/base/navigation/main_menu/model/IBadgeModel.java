package com.albedor.android.mbanking.base.navigation.main_menu.model;

/**
 * Something that shows a number in a badge (menu entries, feature lists).
 */
public interface IBadgeModel {

    int calculateBadgeNumber();
}
