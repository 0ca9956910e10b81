/*
 * Declares the typed view fields and the bindable view model shared by the notification list
 * bindings. A concrete subclass fills the fields through the constructor and supplies
 * setViewModel.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.albedor.android.mbanking.base.notification.view.NotificationPageView;
import ralnodex.RalnoDexViewModel;

/**
 * Base binding for the notification list layout, with a RalnoDexViewModel as its variable.
 */
public abstract class NotificationListBinding2 extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final View headerView;

    @NonNull
    public final View footerView;

    @NonNull
    public final NotificationPageView primaryPage;

    @NonNull
    public final NotificationPageView secondaryPage;

    /**
     * Written by the subclass's setViewModel, and null until a view model is set.
     */
    @Bindable
    public RalnoDexViewModel mViewModel;

    /**
     * The view arguments are stored as given, so a subclass must pass its binding slots in this
     * same parameter order.
     */
    public NotificationListBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView recyclerView
        , View headerView
        , View footerView
        , NotificationPageView primaryPage
        , NotificationPageView secondaryPage
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.headerView = headerView;
        this.footerView = footerView;
        this.primaryPage = primaryPage;
        this.secondaryPage = secondaryPage;
    }

    public abstract void setViewModel(RalnoDexViewModel viewModel);

}
