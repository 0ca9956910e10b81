/*
 * Binds one topic row: the label text, the switch's enabled and checked state and the row's
 * visibility come from a TopicAdapterModel, and switch clicks go to a SelectedTopicAdapter.
 * setModel and setAdapter store their value, set a dirty bit and request a rebind. executeBindings
 * applies model values under mask 0x5 and attaches the click listener only under bit 0x4, which
 * invalidateAll sets. onItemClick reads the current model and adapter at click time, so a new
 * adapter takes effect without a rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.BR;
import app.binding.listeners.BoundClickListener;
import app.binding.listeners.ItemClickHandler;

import com.albedor.android.mbanking.feature.push_notifications.topics.model.SelectedTopicAdapter;
import com.albedor.android.mbanking.feature.push_notifications.topics.model.TopicAdapterModel;

import widgets.binding.SwitchBindingsKt;

public class TopicItemBindingImpl extends AbstractTopicItemBinding implements ItemClickHandler {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * No id map: all three slots, the root, label and switch, are found through their binding tags.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds = null;

  @NonNull
  public final ConstraintLayout rootLayout;

  public void setModel(@Nullable TopicAdapterModel Model) {
    this.mModel = Model;
    synchronized(this) {
      // Bit 0x1 marks a new model. setAdapter's bit 0x2 is not tested in executeBindings because
      // the adapter is only read in onItemClick.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.model);
    super.requestRebind();
  }
  public void setAdapter(@Nullable SelectedTopicAdapter Adapter) {
    this.mAdapter = Adapter;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.adapter);
    super.requestRebind();
  }

  @Nullable
  public final View.OnClickListener clickListener;

  /**
   * Starts at -1, every bit set; the constructor's invalidateAll call then sets it to 4.
   */
  public long mDirtyFlags = -1;

  public TopicItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  public TopicItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Zero local fields: nothing is observed, which is why onFieldChange always returns false.
    super(bindingComponent, root, 0, (TextView) bindings[1], (SwitchCompat) bindings[2]);
    this.topicLabel.setTag(null);
    this.topicSwitch.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Built once, from this binding and the number 1. It reaches the switch in executeBindings
    // through bit 0x4, set by the invalidateAll call that follows.
    clickListener = new BoundClickListener(this, 1);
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
      mDirtyFlags = 4;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BR.model == variableId) {
      setModel((TopicAdapterModel) variable);
    }
    else if (BR.adapter == variableId) {
      setAdapter((SelectedTopicAdapter) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
    return false;
  }

  @SuppressWarnings("unchecked")
  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean modelSwitchEnabled = false;
    String modelLabel = null;
    TopicAdapterModel.SwitchState modelState = null;
    TopicAdapterModel model = mModel;
    boolean modelStateHidden = false;
    boolean modelStateOn = false;
    int rootVisibility = 0;

    if ((dirtyFlags & 0x5L) != 0) {

        if (model != null) {
          // read model.isSwitchEnabled()
          modelSwitchEnabled = model.isSwitchEnabled();
          // read model.label
          modelLabel = model.getLabel();
          // read model.state
          modelState = model.getState();
        }

        // Example: with no model the state is null, neither HIDDEN nor ON, so the row stays
        // VISIBLE with a null label and an unchecked, disabled switch; HIDDEN sets the row to
        // GONE.
        modelStateHidden = TopicAdapterModel.SwitchState.HIDDEN == modelState;
        modelStateOn = TopicAdapterModel.SwitchState.ON == modelState;
      if((dirtyFlags & 0x5L) != 0) {
        if(modelStateHidden) {
            dirtyFlags |= 0x10L;
        }
        else {
            dirtyFlags |= 0x8L;
        }
      }

        // a hidden switch hides the whole row
        rootVisibility = ((modelStateHidden) ? (View.GONE) : (View.VISIBLE));
    }
    if ((dirtyFlags & 0x5L) != 0) {
      TextViewBindingAdapter.setText(this.topicLabel, modelLabel);
      this.topicSwitch.setEnabled(modelSwitchEnabled);
      SwitchBindingsKt.setCheckedIfChanged(this.topicSwitch, modelStateOn);
      this.rootLayout.setVisibility(rootVisibility);
    }
    // Only a full invalidation sets 0x4, so setModel and setAdapter never rebind the listener.
    if ((dirtyFlags & 0x4L) != 0) {
      this.topicSwitch.setOnClickListener(clickListener);
    }
  }

  @Override
  public final void onItemClick(int position, View v) {
    TopicAdapterModel model = mModel;
    SelectedTopicAdapter adapter = mAdapter;
    if (adapter != null) {
      // callback: adapter::onItemSwitch
      adapter.onItemSwitch(model, v);
    }
  }
}
