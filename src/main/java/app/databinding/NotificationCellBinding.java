/*
 * Holds the views of a notification cell layout as public final fields, each received through the
 * constructor: six SingleLineItem rows, a last row, the cell view and an action button. Binding
 * logic belongs to a subclass, since ViewDataBinding's abstract methods are not implemented here.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

import com.albedor.android.mbanking.base.notification.view.NotificationCellView;
import com.albedor.android.mbanking.feature.assets.view.SingleLineItem;

public abstract class NotificationCellBinding extends ViewDataBinding {
    public final Button actionButton;
    public final NotificationCellView cellView;
    public final SingleLineItem fifthItem;
    public final SingleLineItem firstItem;
    public final SingleLineItem fourthItem;
    public final SingleLineItem lastItem;
    public final SingleLineItem secondItem;
    public final SingleLineItem sixthItem;
    public final SingleLineItem thirdItem;

    /**
     * Views are taken by position in this order, and lastItem comes after cellView and
     * actionButton.
     */
    public NotificationCellBinding(Object component, View root, int index, SingleLineItem firstItem, SingleLineItem secondItem, SingleLineItem thirdItem, SingleLineItem fourthItem, SingleLineItem fifthItem, SingleLineItem sixthItem, NotificationCellView cellView, Button actionButton, SingleLineItem lastItem) {
        super(component, root, index);
        this.firstItem = firstItem;
        this.secondItem = secondItem;
        this.thirdItem = thirdItem;
        this.fourthItem = fourthItem;
        this.fifthItem = fifthItem;
        this.sixthItem = sixthItem;
        this.cellView = cellView;
        this.actionButton = actionButton;
        this.lastItem = lastItem;
    }
}
