/*
 * Abstract data binding base that holds the notification page view, no-data view and recycler view
 * passed in by a subclass constructor. It also declares an mEmptyState value that subclasses
 * receive through setEmptyState.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.albedor.android.mbanking.base.notification.view.NotificationPageView;
import com.albedor.android.mbanking.base.utils.NoDataAvailableView;

public abstract class NotificationBindingBase extends ViewDataBinding {
  public final NotificationPageView notificationPage;
  public final NoDataAvailableView rootNoDataFound;
  public final RecyclerView recyclerView;
  public Boolean mEmptyState;

  public NotificationBindingBase(Object _bindingComponent, View _root,
      int _localFieldCount, NotificationPageView notificationPage,
      NoDataAvailableView noDataView, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.notificationPage = notificationPage;
    this.rootNoDataFound = noDataView;
    this.recyclerView = recyclerView;
  }

  /**
   * Left to subclasses; this class never reads or writes mEmptyState itself.
   */
  public abstract void setEmptyState(Boolean emptyState);
}
