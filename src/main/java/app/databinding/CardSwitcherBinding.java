/*
 * Base binding for a card switcher screen. It holds final references to the layout's text views,
 * list, notification page and cell views, empty-state view, swipe refresh layout, scroll view,
 * card switcher, tab layout and guidelines, plus the CardsViewModel in viewModel. The constructor
 * passes the binding component, root and observed-slot count to ViewDataBinding and stores each
 * view once; setViewModel is left to a subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.albedor.android.mbanking.base.notification.view.NotificationCellView;
import com.albedor.android.mbanking.base.notification.view.NotificationPageView;
import com.albedor.android.mbanking.base.utils.NoDataAvailableView;
import com.albedor.android.mbanking.base.views.swipeRefresh.VerticalSwipeRefreshLayout;
import com.albedor.android.mbanking.feature.cards.card_switcher.CardSwitcherView;

import cards.state.CardsViewModel;

public abstract class CardSwitcherBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView summaryText;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final NotificationPageView pageView;

  @NonNull
  public final NotificationCellView cellView;

  @NonNull
  public final NoDataAvailableView emptyView;

  @NonNull
  public final View divider1;

  /**
   * This is a VerticalSwipeRefreshLayout, not the plain SwipeRefreshLayout used by
   * NotificationOverviewBinding.
   */
  @NonNull
  public final VerticalSwipeRefreshLayout refreshLayout;

  @NonNull
  public final View divider2;

  @NonNull
  public final NotificationPageView notificationView;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final CardSwitcherView switcherView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final Guideline endGuideline;

  /**
   * Public and not final, and named without the m prefix the other bindings here use; null until a
   * subclass's setViewModel or a direct write sets it.
   */
  public CardsViewModel viewModel;

  /**
   * Arguments are matched by position: seven TextView, two NotificationPageView, two divider View
   * and two Guideline share types, so swapping two of them compiles but binds the wrong view.
   */
  public CardSwitcherBinding(Object _bindingComponent, View _root, int _localFieldCount,
       TextView titleText, TextView subtitleText, TextView summaryText, TextView detailText,
       TextView hintText, TextView footerText, RecyclerView recyclerView,
       NotificationPageView pageView, NotificationCellView cellView,
       NoDataAvailableView emptyView, View divider1, VerticalSwipeRefreshLayout refreshLayout,
       View divider2, NotificationPageView notificationView, TextView errorText,
       NestedScrollView scrollView, CardSwitcherView switcherView, TabLayout tabLayout,
       Guideline startGuideline, Guideline endGuideline) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.summaryText = summaryText;
    this.detailText = detailText;
    this.hintText = hintText;
    this.footerText = footerText;
    this.recyclerView = recyclerView;
    this.pageView = pageView;
    this.cellView = cellView;
    this.emptyView = emptyView;
    this.divider1 = divider1;
    this.refreshLayout = refreshLayout;
    this.divider2 = divider2;
    this.notificationView = notificationView;
    this.errorText = errorText;
    this.scrollView = scrollView;
    this.switcherView = switcherView;
    this.tabLayout = tabLayout;
    this.startGuideline = startGuideline;
    this.endGuideline = endGuideline;
  }

  public abstract void setViewModel(@Nullable CardsViewModel viewModel);
}
