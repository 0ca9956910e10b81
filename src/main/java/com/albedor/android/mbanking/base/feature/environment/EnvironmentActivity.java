/*
 * Shows a single-choice list of environment names and checks the one stored in shared preferences.
 * setupContent builds the keys from two fixed entries plus a string-array resource and maps each
 * key to a display label. It then reads the stored choice and wires the list and its click
 * listener, all before the base setup runs. updateSelection later marks the stored choice as
 * checked. The keys list and the labels list share positions, so index i in one matches index i in
 * the other.
 */
package com.albedor.android.mbanking.base.feature.environment;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.albedor.android.mbanking.base.feature.model.Feature;

import java.util.ArrayList;
import java.util.Arrays;

import resources.ArrayIds;
import app.resources.DrawableIds;
import resources.LayoutIds;
import resources.MenuIds;
import app.resources.ViewIds;

import app.base.BaseActivity;
import base.BaseApplication;

import app.environment2.EnvironmentItemClickListener;

/**
 * Environment switch list of available environments.
 */
public class EnvironmentActivity extends BaseActivity {
    /**
     * Raw environment keys in display order; these keys, not the shown labels, are compared with
     * selectedEnvironment.
     */
    public ArrayList environmentNames;
    public ListView listView;
    public final EnvironmentItemClickListener itemClickListener = new EnvironmentItemClickListener(this);
    public String selectedEnvironment;

    /**
     * {@inheritDoc}
     */
    @Override
    public final String getFeatureName() {
        return Feature.environmentSwitch.name();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void updateSelection() {
        super.updateSelection();
        // indexOf gives -1 when the stored value matches none of the keys.
        final int index = environmentNames.indexOf(this.selectedEnvironment);
        this.listView.setItemChecked(index, true);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void setupContent() {
        this.environmentNames = new ArrayList();
        this.environmentNames.add("application_test");
        this.environmentNames.add("application");
        final String[] stringArray = this.getResources().getStringArray(ArrayIds.environments);
        this.environmentNames.addAll(Arrays.asList(stringArray));
        final ArrayList list = new ArrayList(this.environmentNames.size());
        for (String str : (ArrayList<String>) this.environmentNames) {
            // Looks up a string resource named "environment_" plus the key, so "application" looks
            // for "environment_application"; getIdentifier returns 0 when there is none, and then
            // the raw key itself becomes the label.
            final int identifier = this.getResources()
                    .getIdentifier("environment_" + str, "string", this.getPackageName());
            if (identifier != 0) {
                str = this.getString(identifier);
            }
            list.add(str);
        }
        // The first key, "application_test", is the default when no choice has been stored.
        final String s = (String) this.environmentNames.get(0);
        // Stored choice under "ENV_CONFIG".
        this.selectedEnvironment = BaseApplication.getInstance()
                .getSharedPreferences("general_shared_preferences", Context.MODE_PRIVATE)
                .getString("ENV_CONFIG", s);
        // The activated row layout, together with single choice mode, highlights the
        // checked environment.
        final ArrayAdapter arrayAdapter = new ArrayAdapter(this,
                android.R.layout.simple_list_item_activated_1,
                list);
        (this.listView = this.findViewById(ViewIds.list)).setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        this.listView.setAdapter(arrayAdapter);
        this.listView.setOnItemClickListener(this.itemClickListener);
        super.setupContent();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final int getHomeIconResource() {
        return DrawableIds.environmentIcon;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final int getLayoutResId() {
        return LayoutIds.listScreen;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final int getMenuId() {
        return MenuIds.environment;
    }
}
