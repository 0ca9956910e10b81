/*
 * Binds a section header row. A title key given to setTitle selects a localized text for the
 * header TextView, and a TopicSelectionAdapter given to setCallback receives openTopic(title) when
 * the icon or the text is clicked. Dirty bits are 0x1 for the title, 0x2 for the callback and 0x4
 * for a full invalidation. executeBindings recomputes the text only when 0x1 or 0x4 is set and
 * attaches the click listeners only on a full invalidation. The listeners go through onItemClick,
 * which reads the current fields at click time.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.binding.listeners.BoundClickListener;
import app.binding.listeners.ItemClickHandler;
import app.notifications.adapter.TopicSelectionAdapter;
import app.resources.BR;
import app.resources.R;

public class SectionHeaderBinding extends ImageItemBinding implements ItemClickHandler
{
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    public static final SparseIntArray sViewsWithIds = null;

    public long mDirtyFlags = -1L;

    public final ConstraintLayout mboundView0;

    public final TextView mboundView2;

    public final View.OnClickListener mCallback1;

    public final View.OnClickListener mCallback2;

    public SectionHeaderBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots: root layout 0, icon 1 and header text 2, all found by binding tag because
        // sViewsWithIds is null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public SectionHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
        );
        // Clears the binding tag that mapBindings used to locate the view.
        this.iconView.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new BoundClickListener(this, 2);
        mCallback2 = new BoundClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only the full-invalidation bit. executeBindings tests it with masks 0x4 and
            // 0x5, so a full pass both sets the text and attaches the listeners.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids other than title and callback return false to signal that the variable was not
        // taken.
        boolean variableSet = true;
        if (BR.title == variableId) {
            setTitle((java.lang.String) variable);
        }
        else if (BR.callback == variableId) {
            setCallback((TopicSelectionAdapter) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setTitle(@Nullable java.lang.String Title) {
        // label is an inherited field. Only executeBindings turns it into header text, and clicks
        // read it at click time.
        this.label = Title;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }
    public void setCallback(@Nullable TopicSelectionAdapter Callback) {
        // Stored in the inherited item field, which only onItemClick reads. For that reason a
        // callback-only change (bit 0x2) updates no view.
        this.item = Callback;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.callback);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Flags are copied and cleared under the lock, so a setter called during this pass leaves
        // its bit for the next pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String Title = label;
        boolean titleEqualsMessagesTitle = false;
        boolean titleEqualsAssets = false;
        boolean titleEqualsPayments = false;
        boolean titleEqualsTrading = false;
        boolean titleEqualsDocuments = false;
        // localized header text chosen by the section key in Title
        java.lang.String mboundView2Text = null;

        // Each key test runs only when the previous key did not match, and it marks the next bit.
        // For example, title "payments" fails messages_title (sets 0x800) and assets (sets 0x200),
        // then matches payments (0x40), so the trading and documents tests are skipped.
        if ((dirtyFlags & 0x5L) != 0) {
            if (Title != null) {
                // read Title.equals("messages_title")
                titleEqualsMessagesTitle = Title.equals("messages_title");
            }
            if (titleEqualsMessagesTitle) {
                dirtyFlags |= 0x1000L;
            } else {
                dirtyFlags |= 0x800L;
            }
        }
        if ((dirtyFlags & 0x800L) != 0) {
            if (Title != null) {
                // read Title.equals("assets")
                titleEqualsAssets = Title.equals("assets");
            }
            if (titleEqualsAssets) {
                dirtyFlags |= 0x400L;
            } else {
                dirtyFlags |= 0x200L;
            }
        }
        if ((dirtyFlags & 0x200L) != 0) {
            if (Title != null) {
                // read Title.equals("payments")
                titleEqualsPayments = Title.equals("payments");
            }
            if (titleEqualsPayments) {
                dirtyFlags |= 0x40L;
            } else {
                dirtyFlags |= 0x20L;
            }
        }
        if ((dirtyFlags & 0x20L) != 0) {
            if (Title != null) {
                // read Title.equals("trading")
                titleEqualsTrading = Title.equals("trading");
            }
            if (titleEqualsTrading) {
                dirtyFlags |= 0x10L;
            } else {
                dirtyFlags |= 0x8L;
            }
        }
        if ((dirtyFlags & 0x8L) != 0) {
            if (Title != null) {
                // read Title.equals("documents")
                titleEqualsDocuments = Title.equals("documents");
            }
            // Reached only when no earlier key matched; an unknown or null title yields the empty
            // string, which clears the text.
            dirtyFlags |= titleEqualsDocuments ? 0x100L : 0x80L;
            // read Title.equals("documents") ? R.string.payments_documents : ""
            mboundView2Text = titleEqualsDocuments ? mboundView2.getResources().getString(R.string.payments_documents) : "";
        }
        // These blocks go from the innermost key outward and overwrite the text only on a match,
        // so the match found above survives. For "trading", 0x20 is set and the trading string is
        // written, and the later blocks find their bits set but no match, so they keep it. A level
        // that was never reached resets the text to null, but an outer level that matched then
        // writes its own string.
        if ((dirtyFlags & 0x20L) != 0) {
            if (titleEqualsTrading) {
                mboundView2Text = mboundView2.getResources().getString(R.string.payments_trading);
            }
        } else {
            mboundView2Text = null;
        }
        if ((dirtyFlags & 0x200L) != 0) {
            if (titleEqualsPayments) {
                mboundView2Text = mboundView2.getResources().getString(R.string.payments);
            }
        } else {
            mboundView2Text = null;
        }
        if ((dirtyFlags & 0x800L) != 0) {
            if (titleEqualsAssets) {
                mboundView2Text = mboundView2.getResources().getString(R.string.payments_assets);
            }
        } else {
            mboundView2Text = null;
        }
        if ((dirtyFlags & 0x5L) != 0) {
            if (titleEqualsMessagesTitle) {
                mboundView2Text = mboundView2.getResources().getString(R.string.messages_title);
            }
        } else {
            mboundView2Text = null;
        }
        // Listeners are attached once per full invalidation, not on every title or callback
        // change.
        if ((dirtyFlags & 0x4L) != 0) {
            this.iconView.setOnClickListener(mCallback2);
            this.mboundView2.setOnClickListener(mCallback1);
        }
        // Text is pushed only when the title changed or on a full invalidation; a callback-only
        // change keeps the current text.
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, mboundView2Text);
        }
    }

    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // Both cases read the fields at click time and do nothing while no callback is set; a null
        // label is passed through unchanged.
        switch(sourceId)
        {
            case 1:
            {
                // callback
                TopicSelectionAdapter callback = item;
                // label
                java.lang.String label = this.label;

                if((callback) != (null)) {
                    // callback.openTopic(label)
                    callback.openTopic(label);
                }
                break;
            }
            case 2:
            {
                // label
                java.lang.String label = this.label;
                // callback
                TopicSelectionAdapter callback = item;

                if((callback) != (null)) {
                    // callback.openTopic(label)
                    callback.openTopic(label);
                }
                break;
            }
        }
    }
}
