/*
 * Holds final references to the views of the push notification overview layout. These cover email
 * and phone inputs with save arrows, a phone error text, email, push and SMS switches, four
 * notification pages, a list, two groups, seven dividers and a swipe refresh layout. The
 * constructor forwards the binding component, root and observed-slot count to ViewDataBinding and
 * stores each reference once. Two variables sit beside the views, and their setters are abstract
 * here, so only subclasses supply them.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.albedor.android.mbanking.base.notification.view.NotificationPageView;
import com.albedor.android.mbanking.feature.push_notifications.overview.ui.PushNotificationsFragment;
import com.albedor.android.mbanking.feature.push_notifications.overview.ui.PushNotificationsOverviewViewModel;

/**
 * Base binding for the push notification overview. emailSaveArrow and phoneSaveArrow are bindings of
 * included layouts, not plain views.
 */
public abstract class NotificationOverviewBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final EditText emailInput;

  /**
   * Reach the arrow's own views through this binding; it is not itself a View, so it cannot be
   * used where a view is expected.
   */
  @NonNull
  public final ImageOnlyBinding emailSaveArrow;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final SwitchCompat emailSwitch;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final NotificationPageView pushPage;

  @NonNull
  public final NotificationPageView topicPage;

  /**
   * Setting visibility on a ConstraintLayout Group applies it to every view the group references,
   * so contentGroup and footerGroup show or hide several views at once.
   */
  @NonNull
  public final Group contentGroup;

  /**
   * Guidelines are invisible layout anchors; other views position against them.
   */
  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final NotificationPageView summaryPage;

  @NonNull
  public final NotificationPageView detailPage;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final View divider3;

  @NonNull
  public final View divider4;

  @NonNull
  public final View divider5;

  @NonNull
  public final SwitchCompat pushSwitch;

  @NonNull
  public final Group footerGroup;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final View divider6;

  @NonNull
  public final View divider7;

  /**
   * Only the phone input has an error text view here; emailInput has no matching one.
   */
  @NonNull
  public final TextView phoneErrorText;

  @NonNull
  public final SwitchCompat smsSwitch;

  @NonNull
  public final EditText phoneInput;

  @NonNull
  public final ImageOnlyBinding phoneSaveArrow;

  /**
   * A plain androidx SwipeRefreshLayout, separate from scrollView.
   */
  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  /**
   * pageState holds the overview view model and itemState holds the fragment. Both are null
   * until their setters run.
   */
  public PushNotificationsOverviewViewModel pageState;

  public PushNotificationsFragment itemState;

  /**
   * Arguments are matched by position. There are four NotificationPageView, seven divider View,
   * four TextView, three SwitchCompat and two each of EditText, Guideline, Group and
   * ImageOnlyBinding. Swapping two of the same type compiles but binds the wrong view.
   */
  public NotificationOverviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
       TextView titleText, View divider1, View divider2, EditText emailInput,
       ImageOnlyBinding emailSaveArrow, TextView statusText, SwitchCompat emailSwitch,
       ImageView iconView, NotificationPageView pushPage, NotificationPageView topicPage,
       Group contentGroup, Guideline startGuideline, Guideline endGuideline,
       NestedScrollView scrollView, NotificationPageView summaryPage, NotificationPageView detailPage,
       TextView subtitleText, View divider3, View divider4, View divider5,
       SwitchCompat pushSwitch, Group footerGroup, RecyclerView listView, View divider6, View divider7,
       TextView phoneErrorText, SwitchCompat smsSwitch, EditText phoneInput,
       ImageOnlyBinding phoneSaveArrow, SwipeRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.emailInput = emailInput;
    this.emailSaveArrow = emailSaveArrow;
    this.statusText = statusText;
    this.emailSwitch = emailSwitch;
    this.iconView = iconView;
    this.pushPage = pushPage;
    this.topicPage = topicPage;
    this.contentGroup = contentGroup;
    this.startGuideline = startGuideline;
    this.endGuideline = endGuideline;
    this.scrollView = scrollView;
    this.summaryPage = summaryPage;
    this.detailPage = detailPage;
    this.subtitleText = subtitleText;
    this.divider3 = divider3;
    this.divider4 = divider4;
    this.divider5 = divider5;
    this.pushSwitch = pushSwitch;
    this.footerGroup = footerGroup;
    this.listView = listView;
    this.divider6 = divider6;
    this.divider7 = divider7;
    this.phoneErrorText = phoneErrorText;
    this.smsSwitch = smsSwitch;
    this.phoneInput = phoneInput;
    this.phoneSaveArrow = phoneSaveArrow;
    this.refreshLayout = refreshLayout;
  }

  /**
   * Abstract; a subclass decides whether setting pageState marks bindings dirty and requests a
   * rebind. Writing the public field directly skips that step.
   */
  public abstract void setPageState(@Nullable PushNotificationsOverviewViewModel pageState);

  /**
   * Takes the fragment and is nullable like pageState; the same rule as setPageState holds for
   * direct field writes.
   */
  public abstract void setItemState(@Nullable PushNotificationsFragment itemState);
}
