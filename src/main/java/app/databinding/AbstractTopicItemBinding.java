/*
 * Base binding for one topic list row: it keeps the label and switch views and the row's model and
 * adapter, which TopicItemBindingImpl sets and reads.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

import com.albedor.android.mbanking.feature.push_notifications.topics.model.SelectedTopicAdapter;
import com.albedor.android.mbanking.feature.push_notifications.topics.model.TopicAdapterModel;

public abstract class AbstractTopicItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView topicLabel;

  @NonNull
  public final SwitchCompat topicSwitch;

  /**
   * Both fields are public and not final; TopicItemBindingImpl reads them at bind time and again
   * on each switch click.
   */
  public TopicAdapterModel mModel;

  public SelectedTopicAdapter mAdapter;

  public AbstractTopicItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
       TextView topicLabel, SwitchCompat topicSwitch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.topicLabel = topicLabel;
    this.topicSwitch = topicSwitch;
  }
}
