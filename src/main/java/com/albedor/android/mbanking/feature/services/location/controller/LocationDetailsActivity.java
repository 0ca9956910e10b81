/*
 * Builds a detail list for one location item, read from the intent extras under the key
 * "locations.locationItem". The rows go into a raw list in a fixed order. First comes a location
 * section with the title, description and formatted address, then an optional phone action row and
 * an optional e-mail row. After those come an opening hours section and a services section that
 * joins every service description line into one panel. The coordinates are kept in the latitude
 * and longitude fields. A footer button, whose click listener is created in the constructor and
 * given this activity, is added before the adapter is set.
 */
package com.albedor.android.mbanking.feature.services.location.controller;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import app.model.SectionItem;
import app.model.SingleTextPairItem;
import app.model.TextPair;
import app.location.sort.LocationItemHolder;
import app.resources.DrawableIds;
import resources.LayoutIds;
import app.resources.StringIds;
import resources.StyleIds;
import app.resources.ViewIds;
import app.contact.ContactActionActivity;

import com.albedor.android.mbanking.base.feature.model.Feature;
import com.albedor.android.mbanking.feature.services.location.model.Item;
import com.albedor.android.mbanking.feature.services.contact.model.OpeningHours;
import com.albedor.android.mbanking.feature.services.model.Phone;

import contactinfo.ContactActionItem;
import contactinfo.ContactSimpleItem;
import contactinfo.OpeningHoursFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * Implementation of the controller {@link LocationDetailsActivity} showing the
 * details of the location item passed with the intent: address, phone, e-mail,
 * opening hours and service descriptions, followed by a footer button. The
 * screen is closed when no item was passed.
 */
@SuppressWarnings("WeakerAccess")
public class LocationDetailsActivity extends ContactActionActivity {
    /**
     * Taken from the item's geo data in onFlowStarted. They keep Java's default of 0.0 when no
     * item was passed.
     */
    public double latitude;
    public double longitude;
    public ListView listView;
    /**
     * Created once per activity and attached to the footer button when the list is built.
     */
    public final OpenMapClickListener footerClickListener;

    public LocationDetailsActivity() {
        this.footerClickListener = new OpenMapClickListener(this);
    }

    @Override
    public final int getLayoutResId() {
        return LayoutIds.listActivity;
    }

    @Override
    public final int getThemeResource() {
        return StyleIds.appTheme;
    }

    @Override
    public final String getFeatureName() {
        return Feature.location.featureName;
    }

    @Override
    public final int getHomeIconResource() {
        return DrawableIds.homeIcon;
    }

    @Override
    public final boolean handlesBackNavigation() {
        return true;
    }

    @Override
    public final void onFlowStarted() {
        super.onFlowStarted();

        this.listView = this.findViewById(ViewIds.list);

        Bundle extras = this.getIntent().getExtras();
        // The extra is cast to Item. If the key is missing, Bundle.get returns null and the method
        // takes the finish branch.
        Item item = (Item) extras.get("locations.locationItem");
        if (null != item) {
            latitude = item.getLocationDetails().getGeo().getLatitude();
            longitude = item.getLocationDetails().getGeo().getLongitude();
            LocationItemHolder holder = new LocationItemHolder(this, item);
            // A raw list, because it mixes section, text pair, contact and single text rows.
            ArrayList items = new ArrayList<>();

            String sectionTitle = getString(StringIds.locationSectionTitle);
            items.add(new SectionItem(sectionTitle));

            String title = item.getTitle();
            String description = item.getDescription();
            // A non-empty description goes on a second line of the title. For example, title
            // "Main" and description "Branch" give "Main\nBranch".
            if (!TextUtils.isEmpty(description)) {
                title += '\n' + description;
            }
            String address = OpeningHoursFormatter.formatAddress(item.getLocationDetails().getAddress());
            items.add(new TextPair(title, address));

            Phone phone = item.getLocationDetails().getPhone();
            // A phone row is added only when there is a number. The remark is passed on as it is,
            // without a check.
            if (phone != null && !TextUtils.isEmpty(phone.getNumber())) {
                String number = phone.getNumber();
                String remark = phone.getRemark();
                items.add(new ContactActionItem(this, number, remark));
            }

            String mail = item.getLocationDetails().getEmailAddress();
            if (!TextUtils.isEmpty(mail)) {
                items.add(new ContactSimpleItem(holder.context, mail));
            }

            String opening_hours = getString(StringIds.openingHoursSectionTitle);
            SectionItem openingHoursSection = new SectionItem(opening_hours);
            // A 24-hour location gets the section plus one fixed text pair, and its service hours
            // are ignored. Otherwise the section appears only when service hours exist, and the
            // holder appends the summary rows to items after it.
            if (item.getLocationDetails().isIs24Hours()) {
                // The label is three string resources joined by single spaces.
                String open24HoursLabel = getString(StringIds.open24HoursLabelStart) + ' ' + getString(StringIds.open24HoursLabelMiddle)
                        + ' ' + getString(StringIds.open24HoursLabelEnd);
                String open24HoursValue = getString(StringIds.open24HoursValue);
                TextPair textPair = new TextPair(open24HoursLabel, open24HoursValue);
                items.add(openingHoursSection);
                items.add(textPair);
            } else {
                List<OpeningHours> openingHours = item.getLocationDetails().getServiceHours();
                if (null != openingHours && !openingHours.isEmpty()) {
                    items.add(openingHoursSection);
                    holder.buildOpeningHoursSummary(items, openingHours);
                }
            }

            String services = getString(StringIds.servicesSectionTitle);
            SectionItem serviceDescriptionSection = new SectionItem(services);
            List<String> serviceDescription = item.getLocationDetails().getServiceDescription();
            int descriptionLines = serviceDescription.size();

            // When there are no description lines, the services section is left out entirely.
            if (descriptionLines > 0) {
                items.add(serviceDescriptionSection);
                StringBuilder b = new StringBuilder();
                // Lines are separated by newlines with none after the last one. For example, three
                // lines "A", "B" and "C" become "A\nB\nC".
                for (int i = 0; i < descriptionLines; i++) {
                    b.append(holder.item.getLocationDetails().getServiceDescription().get(i));
                    if (i != descriptionLines - 1) b.append('\n');
                }
                String descriptionForOnePanel = b.toString();
                SingleTextPairItem serviceDescriptionItem = new SingleTextPairItem(descriptionForOnePanel);
                items.add(serviceDescriptionItem);
            }

            DetailItemAdapter adapter = new DetailItemAdapter(this, items);
            // Besides the rows, the adapter also keeps a reference to this activity.
            adapter.activity = this;

            final ListView panel = this.listView;
            final LayoutInflater inflater = this.getLayoutInflater();
            // The footer is inflated with the list as its parent but not attached (false), so the
            // list's layout params apply and addFooterView does the attaching.
            View v = inflater.inflate(LayoutIds.listFooter, this.listView, false);
            final Button footerButton = v.findViewById(ViewIds.footerButton);
            footerButton.setText(getString(StringIds.footerButtonText));
            footerButton.setOnClickListener(this.footerClickListener);
            // The footer is added before the adapter is set, which is the order ListView required
            // on older platform releases.
            panel.addFooterView(v);
            this.listView.setAdapter(adapter);
        } else {
            // Without an item there is nothing to show, so the screen closes.
            this.finish();
        }
    }
}
