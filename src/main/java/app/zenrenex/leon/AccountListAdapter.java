/*
 * Builds the rows of the account selection page from a mixed list of section items and selectable
 * account items. getView returns a header layout for section items and a checkable row for
 * SelectableItem entries. Each checkable row is wired to an AccountCheckClickListener that carries
 * this adapter, its item, its checkbox and its position. Those listeners use the callback field to
 * reach the presenter and the permission list.
 */
package app.zenrenex.leon;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import app.common.AccessibilityHelper;
import zenrenex.leon.presenter.PendingAccountPermissions;
import app.model.Item2;
import app.model.SectionItem;
import app.model.SelectableItem;
import app.payments.results.WizardActivity;
import app.resources.StringIds;
import app.resources.ViewIds;

import java.util.ArrayList;

public abstract class AccountListAdapter extends ArrayAdapter {
    // The section header comes before the accounts in the list
    static final int ACC_ACCS_SIZE_DIF = 1;
    public final PendingAccountPermissions callback;
    public final LayoutInflater inflater;
    public final ArrayList items;

    public AccountListAdapter(
            final WizardActivity context, final ArrayList objects,
            final PendingAccountPermissions callback) {
        // Resource id 0 is passed because getView inflates its own layouts and never uses
        // ArrayAdapter's default row.
        super(context, 0, objects);
        this.callback = callback;
        final var service = Context.LAYOUT_INFLATER_SERVICE;
        this.inflater = (LayoutInflater) context.getSystemService(service);
        this.items = objects;
    }

    @Override
    public final View getView(final int position, final View convertView, final ViewGroup parent) {
        // convertView is not reused; every call inflates a fresh layout.
        final var item = (Item2) getItem(position);
        // A null item yields an empty view with visibility GONE, so it takes no space in the list.
        if (item == null) {
            final var view = new View(getContext());
            view.setVisibility(View.GONE);
            return view;
        }
        if (item.isSection()) {
            final var sectionItem = (SectionItem) item;
            final var layout = this.inflater.inflate(StringIds.section_header, parent, false);

            final var sectionTitleView = (TextView) layout.findViewById(ViewIds.section_title);

            final var sectionTitle = sectionItem.title;
            // The title is wrapped in bold unless it already holds a <b> tag. "Accounts" becomes
            // "<b>Accounts</b>", while a title that already has a bold subtitle appended stays as
            // it is.
            final var linkTitle = !sectionTitle.contains("<b>") ? "<b>" + sectionTitle + "</b>" : sectionTitle;
            sectionTitleView.setText(Html.fromHtml(linkTitle));
            AccessibilityHelper.setDescriptionFromText(sectionTitleView);
            layout.setFocusable(true);
            return layout;
        }
        if (item instanceof SelectableItem) {
            final var checkableView = this.inflater.inflate(StringIds.checkable_account_row, parent, false);
            final var checkable = (SelectableItem) item;
            final var topLeftView = (TextView) checkableView.findViewById(ViewIds.top_left_text);
            final var topRightView = (TextView) checkableView.findViewById(ViewIds.top_right_text);
            final var bottomLeftView = (TextView) checkableView.findViewById(ViewIds.bottom_left_text);
            final var bottomRightView = (TextView) checkableView.findViewById(ViewIds.bottom_right_text);

            AccountListAdapterImpl.bindText(topLeftView, checkable.getTopLeft());
            AccountListAdapterImpl.bindText(topRightView, checkable.getTopRight());
            AccountListAdapterImpl.bindText(bottomLeftView, checkable.getBottomLeft());
            AccountListAdapterImpl.bindText(bottomRightView, checkable.getBottomRight());

            final var checkBox = (CheckBox) checkableView.findViewById(ViewIds.account_checkbox);
            checkBox.setChecked(checkable.isChecked());

            // The position given here is the list position with the header included; the listener
            // later shifts it by ACC_ACCS_SIZE_DIF.
            checkableView.setOnClickListener(new AccountCheckClickListener(this, checkable, checkBox, position));

            return checkableView;
        }
        // Items that are neither sections nor SelectableItem get null.
        return null;
    }
}
