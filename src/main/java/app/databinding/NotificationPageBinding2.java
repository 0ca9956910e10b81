/*
 * Abstract binding base that keeps the notification page view and the RecyclerView of its layout
 * as final public fields; a subclass supplies both views and the local field count, which go on to
 * ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.albedor.android.mbanking.base.notification.view.NotificationPageView;

public abstract class NotificationPageBinding2 extends ViewDataBinding {
  @NonNull
  public final NotificationPageView notificationPage;

  @NonNull
  public final RecyclerView recyclerView;

  public NotificationPageBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      NotificationPageView notificationPage, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.notificationPage = notificationPage;
    this.recyclerView = recyclerView;
  }
}
