/*
 * Holds the title, input, counter and cell views of a topic edit layout as public final fields set
 * by the constructor. The topic adapter and adapter model are separate mutable fields that the
 * constructor leaves null until they are assigned.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.albedor.android.mbanking.base.notification.view.NotificationCellView;
import com.albedor.android.mbanking.feature.push_notifications.topics.model.SelectedTopicAdapter;
import com.albedor.android.mbanking.feature.push_notifications.topics.model.TopicAdapterModel;

public abstract class TopicEditBinding extends ViewDataBinding {
    public final NotificationCellView cellView;
    public final TextView counterView;
    public final EditText inputField;
    public SelectedTopicAdapter topicAdapter;
    public TopicAdapterModel topicAdapterModel;
    public final TextView titleView;

    /**
     * Views are passed in the order title, input, counter, cell.
     */
    public TopicEditBinding(Object component, View root, int index, TextView titleView, EditText inputField, TextView counterView, NotificationCellView cellView) {
        super(component, root, index);
        this.titleView = titleView;
        this.inputField = inputField;
        this.counterView = counterView;
        this.cellView = cellView;
    }
}
