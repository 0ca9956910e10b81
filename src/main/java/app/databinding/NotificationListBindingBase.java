/*
 * Holds the four views of a notification list layout as final fields for subclasses to bind: a
 * RecyclerView, a content LinearLayout, a page view and a SwipeRefreshLayout. It declares no
 * variables and no binding logic.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.albedor.android.mbanking.base.notification.view.NotificationPageView;

public abstract class NotificationListBindingBase extends ViewDataBinding {

    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final NotificationPageView pageView;
    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    public NotificationListBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
                                          RecyclerView recyclerView, LinearLayout contentLayout,
                                          NotificationPageView pageView, SwipeRefreshLayout refreshLayout) {
        // The superclass receives the number of observable fields a subclass tracks. The views are
        // stored after that call returns and never change.
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.contentLayout = contentLayout;
        this.pageView = pageView;
        this.refreshLayout = refreshLayout;
    }

}
