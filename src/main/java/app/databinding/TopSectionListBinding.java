/*
 * Declares the view references of a screen with a top section, a header image, a notification
 * page, an action button and a RecyclerView list inside a constraint-layout root. A subclass finds
 * the views and passes them to the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.albedor.android.mbanking.base.notification.view.NotificationPageView;
import com.albedor.android.mbanking.base.toolbar.TopSectionView;

public abstract class TopSectionListBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final TopSectionView topSection;

  @NonNull
  public final ImageView headerImage;

  @NonNull
  public final NotificationPageView notificationPage;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final RecyclerView listView;

  public TopSectionListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootContainer, TopSectionView topSection, ImageView headerImage,
      NotificationPageView notificationPage, Button actionButton, RecyclerView listView) {
    // All six references are final and non-null. They are assigned once, after the base class
    // receives the root and the observed-field count.
    super(_bindingComponent, _root, _localFieldCount);
    this.rootContainer = rootContainer;
    this.topSection = topSection;
    this.headerImage = headerImage;
    this.notificationPage = notificationPage;
    this.actionButton = actionButton;
    this.listView = listView;
  }
}
