/*
 * Builds a side menu that slides in from the left, listing items created once from the enabled
 * home features into a static list that MenuAdapter and MenuItemClickListener read by position.
 * The constructor inflates the layout and wires the overlay, logout and item-click listeners;
 * setMenuItems fills the list and attaches the adapter. show() copies type into animationType so
 * hide() reverses the same mode: mode 0 slides menu and activity content together, any other mode
 * slides only the menu and fades an overlay in afterwards. HideAnimationListener completes hiding,
 * and SavedState reopens the menu after recreation.
 */
package com.albedor.android.mbanking.base.navigation.main_menu.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.albedor.android.mbanking.base.feature.model.Feature;
import com.albedor.android.mbanking.base.feature.model.FeatureInfo;
import com.albedor.android.mbanking.base.toolbar.TopSectionView;

import java.util.ArrayList;
import java.util.List;

import app.base.BaseActivity;
import base.BaseApplication;
import app.ui.host.ConfigViewUtils;
import app.errors.ErrorHandler;
import app.menu.CachedCounterMenuItem;
import app.menu.FlyInMenuItem;
import app.menu.SessionCounterMenuItem;
import app.resources.DimenIds;
import app.resources.DrawableIds;
import app.resources.StringIds;
import app.resources.StringIds2;
import app.resources.ViewIds;

/**
 * FlyInMenu is a fly-in view where the menu items are shown in a list.
 */
public class FlyInMenu extends LinearLayout {

    /**
     * Shared by every instance and read by index in MenuAdapter and MenuItemClickListener; it is
     * null until the first setMenuItems call, which only adds items while the list is empty.
     */
    public static ArrayList<FlyInMenuItem> menuItems;

    public ListView listView;

    public TextView titleView;

    /**
     * Made visible by ShowAnimationListener after a sliding show and set to GONE at the start of a
     * sliding hide; a click on it hides the menu.
     */
    public View overlay;

    public ViewStub customViewStub;

    /**
     * Set by setCustomView(int); show() makes it visible along with the container, and
     * HideAnimationListener sets it to GONE when the hide animation ends.
     */
    public View customView;

    public LinearLayout container;

    // 0 animates menu and activity together, any other value slides the menu in with an overlay
    public int type;

    /**
     * Copied from type at each show() so that hide() plays the matching reverse animation even if
     * type changes while the menu is open.
     */
    public int animationType;

    public final MenuAdapter menuAdapter;

    public callbacks.OnMenuItemClickListener onMenuItemClickListener;

    public ToggleListener toggleListener;

    public final Activity activity;

    public LogoutListener logoutListener;
    public TopSectionView topSectionView;

    /**
     * Instantiates a new menu view.
     *
     * @param context the context
     */
    public FlyInMenu(BaseActivity context, boolean allCaps) {
        super(context);
        this.menuAdapter = new MenuAdapter(this, allCaps);
        this.activity = context;
        // Defaults to the sliding-with-overlay mode; setType can change it before show().
        type = 1;
        final boolean inEditMode = isInEditMode();
        // In a layout editor preview nothing is inflated, so every view field stays null.
        if (inEditMode) {
            return;
        }
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        if (layoutInflater != null) {
            // Attaches the inflated layout to this view, so the findViewById calls below resolve
            // inside it.
            layoutInflater.inflate(StringIds.fly_in_menu, this, true);
        }
        listView = findViewById(ViewIds.menu_list);
        overlay = findViewById(ViewIds.menu_overlay);
        customViewStub = findViewById(ViewIds.menu_custom_view_stub);
        container = findViewById(ViewIds.menu_container);
        TextView userNameView = findViewById(ViewIds.menu_user_name);
        String userName = BaseApplication.getInstance().getUserName();
        userNameView.setText(userName);
        titleView = findViewById(ViewIds.menu_title);
        LinearLayout logoutView = findViewById(ViewIds.menu_logout);
        logoutView.setOnClickListener(new LogoutClickListener(this));
        topSectionView = findViewById(ViewIds.menu_top_section);

        // Set the visibility and alignment of the logo:
        topSectionView.setLogoVisibility(ConfigViewUtils.getVisibility("menu.logoVisibility"));
        topSectionView.setLogoAlignment(ConfigViewUtils.getGravity("menu.alignLogo"));


        // getMetrics reports the usable display area and getRealMetrics the full display; their
        // height difference sizes the filler view, for example 2400 real minus 2280 usable gives a
        // 120 px filler.
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int normalHeight = metrics.heightPixels;

        activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        int newHeight = metrics.heightPixels;

        View statusBarFiller = findViewById(ViewIds.menu_bar_filler);

        int menuHeight = 0;
        // Stays zero when both heights match, so the filler takes no space.
        if (newHeight > normalHeight) {
            menuHeight = newHeight - normalHeight;
        }

        ViewGroup.LayoutParams params = statusBarFiller.getLayoutParams();
        params.height = menuHeight;
        overlay.setOnClickListener(new HideClickListener(this));
        listView.setOnItemClickListener(new MenuItemClickListener(this));
    }

    public static List<FlyInMenuItem> getMenuItems() {
        return menuItems;
    }

    /**
     * Hides this menu view. The view is hidden with a translate animation.
     */
    public final void hide() {
        // Child 0 of the decor view is treated as the activity content and child 1 as the menu;
        // both are translated by the menu width.
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        View viewInActivity = decorView.getChildAt(0);
        View viewInMenu = decorView.getChildAt(1);

        Interpolator dec = AnimationUtils.loadInterpolator(getContext(), android.R.anim.decelerate_interpolator);
        // Creates and defines the translate animation moving the view in Menu out to the left
        ObjectAnimator swingInMenuAnim = ObjectAnimator.ofFloat(viewInMenu, "translationX", 0f, -1f * getResources().getDimension(DimenIds.fly_in_menu_width));
        // Creates and defines the translate animation moving the view in Activity back to its origin
        Animator swingInActivityAnim = ObjectAnimator.ofFloat(viewInActivity, "translationX", getResources().getDimension(DimenIds.fly_in_menu_width), 0f);

        swingInMenuAnim.setInterpolator(dec);
        swingInActivityAnim.setInterpolator(dec);

        // Reverses the mode show() used: mode 0 slides menu and content back together for 300 ms;
        // any other mode removes the overlay at once with a 150 ms fade and slides the menu out
        // after a 150 ms delay.
        if (animationType == 0) {
            AnimatorSet swingOutMenu = new AnimatorSet();
            swingOutMenu.playTogether(swingInMenuAnim, swingInActivityAnim);
            // The listener collapses the container and the custom view only once the slide has
            // ended.
            swingOutMenu.addListener(new HideAnimationListener(this, toggleListener));
            swingOutMenu.setDuration(300).start();
        } else {
            overlay.setVisibility(GONE);
            AlphaAnimation animation1 = new AlphaAnimation(1.0f, 0.0f);
            AnimationSet animation = new AnimationSet(true);
            animation.addAnimation(animation1);
            animation.setInterpolator(new AccelerateDecelerateInterpolator());
            animation.setDuration(150);
            overlay.setAnimation(animation);
            swingInMenuAnim.setInterpolator(dec);
            swingInMenuAnim.addListener(new HideAnimationListener(this, toggleListener));
            swingInMenuAnim.setStartDelay(150);
            swingInMenuAnim.setDuration(300).start();
        }
    }

    /**
     * Sets the custom layout resource.
     *
     * @param layout the new  custom view layout resource
     */
    public void setCustomView(int layout) {
        // A ViewStub can inflate only once, so a second call, or a call after setCustomView(View)
        // has removed the stub, fails.
        customViewStub.setLayoutResource(layout);
        customView = customViewStub.inflate();
        // Matches the menu's open state: shown only when the overlay is currently visible.
        customView.setVisibility(overlay.getVisibility() == VISIBLE ? VISIBLE : GONE);
        requestLayout();
    }

    /**
     * Sets the custom view.
     *
     * @param customView the new custom view.
     */
    public void setCustomView(View customView) {
        // Replaces the stub with the given view, which is appended at the end of the container.
        container.removeView(customViewStub);
        container.addView(customView);
        customView.setVisibility(overlay.getVisibility() == VISIBLE ? VISIBLE : GONE);
        requestLayout();
    }

    /**
     * Sets the title in the top bar.
     *
     * @param title the new title
     */
    public final void setTitle(String title, boolean allCaps) {
        titleView.setText(title);
        titleView.setAllCaps(allCaps);
    }

    /**
     * Shows the menu view, the view is slid in with a translate animation.
     */
    public final void show() {
        // Values above 1 fall back to mode 0, so for example setType(5) yields the combined slide;
        // values of 1 or below are kept.
        if (type > 1) {
            type = 0;
        }
        // The container is made visible before animating so the menu is seen sliding in;
        // HideAnimationListener sets it back to GONE.
        container.setVisibility(VISIBLE);
        if (customView != null) {
            customView.setVisibility(VISIBLE);
        }

        final ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();

        final View viewInActivity = decorView.getChildAt(0);
        final View viewInMenu = decorView.getChildAt(1);

        final Interpolator dec = AnimationUtils.loadInterpolator(getContext(), android.R.anim.decelerate_interpolator);

        // Creates and defines the translate animation moving the view in Menu in from the left
        final ObjectAnimator swingInMenuAnim = ObjectAnimator.ofFloat(viewInMenu, "translationX", -1f * getResources().getDimension(DimenIds.fly_in_menu_width), 0f);

        // Creates and defines the translate animation moving the view in Activity to the right
        final Animator swingInActivityAnim = ObjectAnimator.ofFloat(viewInActivity, "translationX", 0f, getResources().getDimension(DimenIds.fly_in_menu_width));

        swingInMenuAnim.setInterpolator(dec);
        swingInActivityAnim.setInterpolator(dec);

        animationType = type;
        // Mode 0 slides menu and content together for 300 ms and leaves the overlay untouched;
        // other modes slide only the menu and let ShowAnimationListener fade in the overlay once
        // it arrives.
        if (animationType == 0) {
            // Swing animation in menu
            AnimatorSet swingInMainMenuLinearAnimatorSet = new AnimatorSet();
            swingInMainMenuLinearAnimatorSet.playTogether(swingInMenuAnim, swingInActivityAnim);
            swingInMainMenuLinearAnimatorSet.setDuration(300).start();
        } else {
            swingInMenuAnim.setInterpolator(dec);
            swingInMenuAnim.addListener(new ShowAnimationListener(this));
            swingInMenuAnim.setDuration(300).start();
        }
    }

    /**
     * Gets the custom view.
     *
     * @return the custom view.
     */
    public View getCustomView() {
        return customView;
    }

    /**
     * Gets the data source for the menu items to shown in the menu.
     *
     * @return the data source.
     */
    public MenuAdapter getMenuAdapter() {
        return menuAdapter;
    }

    @Override
    public final void onRestoreInstanceState(final Parcelable state) {
        // Replays show() when the saved state says the menu was open, so after recreation the menu
        // reopens with its animation.
        final SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        if (savedState.visible) {
            show();
        }
    }

    @Override
    public final Parcelable onSaveInstanceState() {
        final SavedState state = new SavedState(super.onSaveInstanceState());
        // The open state is inferred from the overlay, which ShowAnimationListener makes visible
        // after a sliding show.
        state.visible = overlay.getVisibility() == VISIBLE;
        return state;
    }

    @Override
    public void setBackgroundResource(int resid) {
        // Applies the background to the inner container instead of to this view.
        container.setBackgroundResource(resid);
    }

    /**
     * Creates the menu items from the enabled home features once and sets the adapter on the list.
     */
    public void setMenuItems(final int featureType) {
        // Locks on this instance while checking and filling the static list.
        synchronized (this) {
            if (menuItems == null) {
                menuItems = new ArrayList<FlyInMenuItem>();
            }

            // Items are built only while the list is empty; later calls just reattach the adapter.
            if (menuItems.isEmpty()) {

                try {
                    // Only enabled features become items, in the order getHomeFeatures returns
                    // them.
                    for (FeatureInfo i : BaseApplication.getInstance().createFeatures().getHomeFeatures()) {

                        if (i.isEnabled()) {
                            String itemId = i.getId();
                            // An empty id is reported through ErrorHandler, and the item is still
                            // built from the remaining fields.
                            if (itemId == null || "".equals(itemId)) {
                                ErrorHandler.handleRuntimeException(activity, new RuntimeException("The itemId should not be null or empty, check the feature configuration"), "");
                            }
                            // Icon, title and login message are looked up by resource name; a name
                            // that does not resolve gives identifier 0, and getString(0) throws
                            // Resources.NotFoundException, a RuntimeException caught below.
                            int iconId = getContext().getResources().getIdentifier(i.getIconId(), "drawable", getContext().getPackageName());
                            int titleId = getContext().getResources().getIdentifier(i.getTitle(), "string", getContext().getPackageName());
                            String title = getContext().getResources().getString(titleId);
                            String loginMessage = null;
                            if (i.getLoginMessage() != null) {
                                int loginMessageId = getContext().getResources().getIdentifier(i.getLoginMessage(), "string", getContext().getPackageName());
                                loginMessage = getContext().getResources().getString(loginMessageId);
                            }
                            String loginMessageUrl = null;
                            if (i.getLoginMessageUrl() != null) {
                                loginMessageUrl = i.getLoginMessageUrl();
                            }
                            FlyInMenuItem menuItem = null;
                            // The item stores the resource ids, while the title and login message
                            // are passed as already resolved strings.
                            MenuItemData itemData = new MenuItemData(i.getKey(), iconId, titleId, i.isEnabled(), i.getMenuGroupId());

                            // For badge features the badgeType decides the counter kind: "public"
                            // gives CachedCounterMenuItem and "private" gives
                            // SessionCounterMenuItem; other features become plain FlyInMenuItem
                            // entries.
                            if ("badge".equals(i.getType())) {
                                if ("public".equals(i.getBadgeType())) {
                                    menuItem = new CachedCounterMenuItem(itemData, title, loginMessage, loginMessageUrl);
                                } else if ("private".equals(i.getBadgeType())) {
                                    menuItem = new SessionCounterMenuItem(itemData, title, loginMessage, loginMessageUrl);
                                } else {
                                    ErrorHandler.handleRuntimeException(activity, new RuntimeException("Badge type [" + i.getBadgeType() + "] not supported "), "");
                                }
                            } else {
                                menuItem = new FlyInMenuItem(itemData, title, loginMessage, loginMessageUrl);
                            }

                            menuItems.add(menuItem);
                        }
                    }

                    // The environment switch entry is appended after all features, in menu group
                    // 2, unless the ENV_SWITCH_ENABLED preference is false; a missing preference
                    // counts as enabled.
                    SharedPreferences prefs = BaseApplication.getInstance().getSharedPreferences("general_shared_preferences", Context.MODE_PRIVATE);

                    boolean envSwitchEnabled = prefs.getBoolean("ENV_SWITCH_ENABLED", true);
                    if (envSwitchEnabled) {

                        MenuItemData envItemData = new MenuItemData(Feature.environmentSwitch.name(), DrawableIds.ic_environment_switch, StringIds2.environment_switch_title, true, 2);
                        String title = getResources().getString(StringIds2.environment_switch_title);
                        FlyInMenuItem envSwitchItem = new FlyInMenuItem(envItemData, title, null, null);
                        menuItems.add(envSwitchItem);

                    }
                } catch (RuntimeException exc) {
                    // The exception is swallowed, the menu keeps the items added so far.
                    int defaultCode = ErrorHandler.DEFAULT_CODE;
                }
            }
        }

        // The adapter is attached only when at least one item exists, since MenuAdapter reads the
        // static list directly.
        if (menuItems != null && menuItems.size() > 0) {
            listView.setAdapter(menuAdapter);
        }
    }

    public void setOnLogoutClickListener(LogoutListener logoutListener) {
        this.logoutListener = logoutListener;
    }

    public void setOnMenuItemClickListener(callbacks.OnMenuItemClickListener onMenuItemClickListener) {
        this.onMenuItemClickListener = onMenuItemClickListener;
    }

    public void setToggleListener(ToggleListener toggleListener) {
        this.toggleListener = toggleListener;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Carries the menu's open flag alongside the superclass view state.
     */
    public static class SavedState extends View.BaseSavedState {

        public static final Parcelable.Creator<SavedState> CREATOR = new SavedStateCreator();

        public SavedState(final Parcel source) {
            super(source);
            this.visible = source.readInt() == 1;
        }

        public SavedState(final Parcelable superState) {
            super(superState);
        }

        public boolean visible;

        @Override
        public final void writeToParcel(final Parcel dest, final int flags) {
            super.writeToParcel(dest, flags);
            // Written after the superclass state and read back in the same order by the Parcel
            // constructor, encoded as 1 for open and 0 for closed.
            dest.writeInt(visible ? 1 : 0);
        }
    }

}
