/*
 * Holds the top and bottom notification page views and the RecyclerView between them as public
 * final fields, set once by the constructor.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.albedor.android.mbanking.base.notification.view.NotificationPageView;

public abstract class NotificationPagesBinding extends ViewDataBinding {
    public final NotificationPageView bottomPageView;
    public final RecyclerView pageList;
    public final NotificationPageView topPageView;

    /**
     * The top page comes first and the bottom page last, so callers must keep that order.
     */
    public NotificationPagesBinding(Object component, View root, int index, NotificationPageView topPage, RecyclerView pageList, NotificationPageView bottomPage) {
        super(component, root, index);
        this.topPageView = topPage;
        this.pageList = pageList;
        this.bottomPageView = bottomPage;
    }
}
