package app.payments.results;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.resources.DrawableIds;
import resources.LayoutIds;
import app.resources.ViewIds;

import com.albedor.android.mbanking.base.wizard.model.TransferSubmitModel;

/**
 * Page which displays a general transfer submit page.<br>
 * It shows an icon, a title and a detail text.<br>
 * In alternate mode ({@link WizardActivity#alternateMode}) it shows an alternate icon and title.
 */
public final class TransferSubmitPage extends WizardPage {

    public TextView titleView;
    public TextView detailView;
    public ImageView iconView;

    /**
     * Constructor.
     *
     * @param wizard the activity owning the page
     */
    public TransferSubmitPage(final WizardActivity wizard) {
        super(wizard, new TransferSubmitModel());
    }

    @Override
    public View createView(final ViewGroup container) {
        final View v = LayoutInflater.from(wizard).inflate(LayoutIds.transferSubmitPage, container, false);
        titleView = v.findViewById(ViewIds.submitTitle);
        iconView = v.findViewById(ViewIds.submitIcon);
        detailView = v.findViewById(ViewIds.submitDetail);
        return v;
    }

    @Override
    public void bindView() {
        final String title;
        if (wizard.alternateMode) {
            title = wizard.getAlternateTitle();
            iconView.setImageResource(DrawableIds.submitAlternateIcon);
        } else {
            iconView.setImageResource(DrawableIds.submitIcon);
            title = wizard.getPageTitle();
        }
        // make the title bold if it is not already
        String html = title;
        if (!title.contains("<b>")) {
            html = "<b>" + title + "</b>";
        }
        titleView.setText(Html.fromHtml(html));
        detailView.setText(wizard.subtitle);

        // announce the title after this view has been updated
        titleView.post(new AccessibilityAnnounceRunnable(this));
    }

}
