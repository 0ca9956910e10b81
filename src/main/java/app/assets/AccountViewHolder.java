/*
 * Holds the six views of one account row and fills them from an AssetsAccountModel. bind writes
 * the four corner texts and moves the spoken text so the top-right label announces both right-hand
 * values while the bottom-right one is skipped by accessibility. It also shows either the normal
 * or the last-row indicator and installs a fresh AccountClickListener.
 */
package app.assets;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.albedor.android.mbanking.feature.assets.overview.model.AssetsAccountModel;

import app.resources.ViewIds;

public final class AccountViewHolder extends RecyclerView.ViewHolder {
    public final TextView topLeftLabel;
    public final TextView topRightLabel;
    public final TextView bottomLeftLabel;
    public final TextView bottomRightLabel;
    public final View normalIndicator;
    public final View selectedIndicator;

    public AccountViewHolder(View itemView) {
        super(itemView);

        // findViewById returns null for an id missing from the inflated layout, and bind would
        // then throw on the first call on that view.
        this.normalIndicator = itemView.findViewById(ViewIds.accountIndicator);
        this.selectedIndicator = itemView.findViewById(ViewIds.accountLastIndicator);
        this.topLeftLabel = itemView.findViewById(ViewIds.accountTopLeft);
        this.topRightLabel = itemView.findViewById(ViewIds.accountTopRight);
        this.bottomLeftLabel = itemView.findViewById(ViewIds.accountBottomLeft);
        this.bottomRightLabel = itemView.findViewById(ViewIds.accountBottomRight);
    }

    public final void bind(AssetsAccountModel accountModel, boolean isLastAccount, AdapterCallbacks callbacks) {
        // A null model skips the whole bind, leaving the recycled row's previous texts, indicators
        // and listener.
        if (accountModel != null) {
            this.topLeftLabel.setText(accountModel.getTopLeftText());
            this.topRightLabel.setText(accountModel.getTopRightText());
            // For a top-right text "A" and a bottom-right text "B", the description becomes "A B",
            // so both values are read in one stop.
            this.topRightLabel.setContentDescription(accountModel.getTopRightText() + " " + accountModel.getBottomRightText());
            this.bottomLeftLabel.setText(accountModel.getBottomLeftText());
            this.bottomRightLabel.setText(accountModel.getBottomRightText());
            // Clearing the description and marking the view not important keep the bottom-right
            // value from being read a second time.
            this.bottomRightLabel.setContentDescription(null);
            this.bottomRightLabel.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
            // Exactly one of the two indicators is visible; both are set on every bind because
            // holders are recycled.
            if (isLastAccount) {
                this.normalIndicator.setVisibility(View.GONE);
                this.selectedIndicator.setVisibility(View.VISIBLE);
            } else {
                this.normalIndicator.setVisibility(View.VISIBLE);
                this.selectedIndicator.setVisibility(View.GONE);
            }
            this.itemView.setOnClickListener(new AccountClickListener(callbacks, accountModel));
        }
    }
}
