/*
 * Hosts the mailbox screen in one of three modes read from the intent: both lists in a tabbed
 * pager, or a single list of incoming or outgoing mails in a plain fragment container. Each resume
 * calls loadMails, which posts the mail requests and hands each result to a MailsView callback.
 * The callbacks fill incomingMails and outgoingMails, set the loaded flags and call showFragment,
 * which draws once the lists its mode needs are loaded. The first show builds tabs, pager and
 * fragments, and later shows update or replace them. A result message from the create-mail screen
 * waits until the next showFragment displays it.
 */
package mailbox.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.albedor.android.mbanking.base.notification.view.NotificationPageView;
import com.albedor.android.mbanking.base.service.controller.AuthenticatedController;
import com.albedor.android.mbanking.feature.mailbox.model.IncomingMailsResponse;
import com.albedor.android.mbanking.feature.mailbox.model.OutgoingMailsResponse;
import com.albedor.android.mbanking.feature.messages.mailbox.create_mail.CreateNewMailActivity;

import app.base.BaseApplication;
import app.base.PreferenceAccessor;
import app.errors.ErrorHandler;
import app.mailbox.ui.MailListAdapter;
import app.mailbox.ui.MailTabsPagerAdapter;
import app.mailbox.ui2.MailsLoadCallback;
import app.mailbox.ui2.MailsPresenterHolder;
import app.mailbox.ui2.MailsReloadCallback;
import app.mailbox.ui2.MailsView;
import app.resources.DrawableIds;
import app.resources.LayoutIds;
import app.resources.StringIds;
import app.resources.ViewIds;
import app.ui.host.CollapsingToolbarActivity;
import notifications.NotificationPages;

import java.util.ArrayList;

/**
 * This activity displays the incoming and/or outgoing mails.
 *
 * <p>An int intent extra selects the mailbox type: 0 for all mails, 1 for incoming and 2 for outgoing mails.</p>
 *
 * <p>Without extras it loads all incoming and outgoing mails.</p>
 */
public abstract class MailboxActivity extends CollapsingToolbarActivity {

    public static final int DEFAULT_INDEX = 0;

    /**
     * Shared result lists filled by the load callbacks and copied into the pager adapter and
     * fragments; being final, they are cleared and refilled, never replaced.
     */
    public final ArrayList incomingMails = new ArrayList();
    public final ArrayList outgoingMails = new ArrayList();
    public TabLayout tabLayout;
    public MailTabsPagerAdapter pagerAdapter;
    /**
     * Set false by loadMails for each list being fetched and true by the callbacks on success or
     * failure; showFragment draws only when the lists its mode needs are all true.
     */
    public boolean incomingLoaded;
    public boolean outgoingLoaded;
    /**
     * False until the first resume has started a load, so the first load builds the views and
     * every later one updates them.
     */
    public boolean loadedOnce = false;
    /**
     * Given to the fragments and pager adapter so a pull to refresh can call loadMails again;
     * created in initViews.
     */
    public MailboxReloader reloader;
    /**
     * 0 shows all mails, 1 incoming only, 2 outgoing only; any other value posts no request and
     * draws no list.
     */
    public int mailboxType;
    public NotificationPageView notificationView;

    /**
     * Marks a message waiting to be shown by the next showFragment, set from the intent extras or
     * from a create-mail result.
     */
    public boolean hasResponseMessage = false;
    public String responseMessage;
    /**
     * 1 shows the notification animated and kept on screen; any other value shows it temporarily
     * without animation.
     */
    public int severityLevel;
    public boolean showCreateButton;

    @Override
    public final void onFlowStopped() {
        // Clear any old message.
        hasResponseMessage = false;
        // A message still waiting at this point is dropped, so it will not appear after a later
        // resume.
        super.onFlowStopped();
    }

    @Override
    public final void readIntentExtras(final Bundle savedInstanceState) {
        super.readIntentExtras(savedInstanceState);
        final Intent intent = getIntent();
        final Bundle extras = intent.getExtras();

        // Example: extras without the mailbox type key give getInt 0, which is all mails, and
        // getBoolean false, which hides the create button; no extras at all show it.
        if (extras != null) {
            this.mailboxType = extras.getInt("ml_vrvw_ntrd_tp");
            this.showCreateButton = extras.getBoolean("ml_crt_nbld");
            // Only the key's presence is checked; a missing severity defaults to 2, a temporary
            // notification.
            if (extras.get("response_message") != null) {
                hasResponseMessage = true;
                this.responseMessage = extras.getString("response_message");
                this.severityLevel = extras.getInt("severity_level", 2);
            }
        } else {
            this.mailboxType = 0;
            this.showCreateButton = true;
        }
    }

    @Override
    public final void onFlowResumed() {
        super.onFlowResumed();

        // Hides a notification left from before, so after this load only a new message is
        // displayed.
        if (notificationView.getVisibility() == View.VISIBLE) {
            notificationView.clearAnimation();
            notificationView.setVisibility(View.GONE);
        }

        // Once the mails were loaded, the existing views are updated and the
        // outgoing tab stays selected if it was selected before.
        loadMails(mailboxType, loadedOnce, tabLayout != null && tabLayout.getSelectedTabPosition() == 1);
        // Set after the call, so the first resume passes false and builds the views.
        loadedOnce = true;
    }

    /**
     * Loads the mails of the given mailbox type: 0 for all mails, 1 for incoming and 2 for outgoing mails.
     *
     * @param forceLoadLatestData        {@code true} when the mails were shown before; the existing views are then
     *                                   updated or replaced.
     * @param outgoingWasLastSelectedTab whether the outgoing tab should be selected after loading all mails.
     */
    public final void loadMails(final int mode, final boolean forceLoadLatestData, final boolean outgoingWasLastSelectedTab) {
        // A new holder for each load; its presenter goes with every request of this load.
        final MailsPresenterHolder mailPresenterHolder = new MailsPresenterHolder(this);

        // A mode other than 0, 1 or 2 matches no case, so no request is posted and showFragment is
        // never called.
        switch (mode) {
            // Both flags are reset, but only the incoming request is posted here;
            // IncomingMailsCallback posts the outgoing one after it succeeds.
            case 0: {
                incomingLoaded = false;
                outgoingLoaded = false;

                MailsView incomingLoaderCallback = new IncomingMailsCallback(this, mailPresenterHolder,
                        forceLoadLatestData, outgoingWasLastSelectedTab);

                // Load incoming mails. If it succeeds, the callback loads the outgoing mails.
                AuthenticatedController controller = BaseApplication.getInstance().getServiceConfig().authenticatedController;
                controller.postTemplateRequest(BaseApplication.getInstance().getResourceProvider().getIncomingMailsUrl(),
                                "get_incoming_mails_request.mustache", null,
                                controller.httpClient, mailPresenterHolder.presenter, IncomingMailsResponse.class)
                        .completeOrAttach(new MailsLoadCallback(mailPresenterHolder.presenter,
                                new ArrayList(), incomingLoaderCallback));
                break;
            }
            case 2: {
                // Incoming is marked loaded up front because it is not fetched in this mode.
                incomingLoaded = true;
                outgoingLoaded = false;

                MailsView outgoingLoaderCallback = new OutgoingOnlyCallback(this, forceLoadLatestData);

                // Load outgoing mails.
                AuthenticatedController controller = BaseApplication.getInstance().getServiceConfig().authenticatedController;
                controller.postTemplateRequest(BaseApplication.getInstance().getResourceProvider().getOutgoingMailsUrl(),
                                "get_outgoing_mails_request.mustache", null,
                                controller.httpClient, mailPresenterHolder.presenter, OutgoingMailsResponse.class)
                        .completeOrAttach(new MailsReloadCallback(mailPresenterHolder.presenter,
                                new ArrayList(), outgoingLoaderCallback));
                break;
            }
            case 1: {
                incomingLoaded = false;
                // Outgoing is marked loaded up front because it is not fetched in this mode.
                outgoingLoaded = true;

                MailsView incomingLoaderCallback = new IncomingOnlyCallback(this,
                        forceLoadLatestData);

                // Load incoming mails.
                AuthenticatedController controller = BaseApplication.getInstance().getServiceConfig().authenticatedController;
                controller.postTemplateRequest(BaseApplication.getInstance().getResourceProvider().getIncomingMailsUrl(),
                                "get_incoming_mails_request.mustache", null,
                                controller.httpClient, mailPresenterHolder.presenter, IncomingMailsResponse.class)
                        .completeOrAttach(new MailsLoadCallback(mailPresenterHolder.presenter,
                                new ArrayList(), incomingLoaderCallback));
                break;
            }
        }
    }

    /**
     * Shows the full mails screen with the incoming and outgoing tabs both on display.
     *
     * @param refresh              if {@code true} and the adapter exists, the adapter won't be re-instantiated and
     *                             instead only the {@link IncomingMailsFragment} and {@link OutgoingMailsFragment}
     *                             lists will be updated.
     * @param showOutgoingAsSelTab if {@code true} the outgoing tab will be selected when updating.
     */
    public final void setupPager(boolean refresh, boolean showOutgoingAsSelTab) {
        final ViewPager pager = findViewById(ViewIds.mailboxMainPager);
        // Keeps both tab pages alive, so their fragments and adapters remain for the in-place
        // updates below.
        pager.setOffscreenPageLimit(2);

        // A first show, or one after a failed setup cleared the adapter, builds a new adapter from
        // the tab count and the current lists and links pager and tabs in both directions.
        if (!refresh || pagerAdapter == null) {
            pagerAdapter = new MailTabsPagerAdapter(getSupportFragmentManager(),
                    tabLayout.getTabCount(), incomingMails, outgoingMails, reloader);

            pager.setAdapter(pagerAdapter);
            pager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

            tabLayout.addOnTabSelectedListener(new PagerTabSelectionListener(pager));
            // Hides the padding view that initViews showed, now that content is in place.
            setViewVisibility(false, ViewIds.mailboxContentPadding);
        } else {
            // Refresh path: the existing adapter and fragments stay and only their lists and
            // headers are refilled from the activity's lists.
            MailTabsPagerAdapter pagerAdapter = this.pagerAdapter;
            ArrayList currentIncoming = this.incomingMails;
            ArrayList currentOutgoing = outgoingMails;

            // The adapter gets a fresh copy, so later changes to the activity lists do not reach
            // it until the next refresh.
            ArrayList incomingArrayList = pagerAdapter.firstMails = new ArrayList<>();
            incomingArrayList.addAll(currentIncoming);
            IncomingMailsFragment incomingFragment = pagerAdapter.incomingFragment;
            // Null when the adapter has not created that page yet; the page is then skipped.
            if (incomingFragment != null) {
                // The fragment's list, the adapter's list and the adapter header are all refreshed
                // before the change is published to the RecyclerView.
                incomingFragment.mails.clear();
                incomingFragment.mails.addAll(incomingArrayList);
                MailListAdapter incomingAdapter = incomingFragment.adapter;
                String title = incomingFragment.getResources().getString(StringIds.mailboxIncomingHeader);
                String subtitle = incomingFragment.getResources().getString(StringIds.mailboxIncomingSubTitle);
                int headerImageId = DrawableIds.mailboxIncomingMail;
                incomingAdapter.sentMode = false;
                incomingAdapter.headerTitle = title;
                incomingAdapter.headerSubtitle = subtitle;
                incomingAdapter.headerCount = headerImageId;
                incomingAdapter.mails.clear();
                if (incomingArrayList != null) {
                    incomingAdapter.mails.addAll(incomingArrayList);
                } else {
                    incomingAdapter.mails = null;
                }
                incomingAdapter.notifyDataSetChanged();
                // Ends the spinner that a pull to refresh turned on.
                incomingFragment.refreshLayout.setRefreshing(false);
            }

            ArrayList outgoingArrayList = pagerAdapter.mails = new ArrayList<>();
            outgoingArrayList.addAll(currentOutgoing);
            OutgoingMailsFragment outgoingFragment = pagerAdapter.secondFragment;
            if (outgoingFragment != null) {
                outgoingFragment.mails.clear();
                outgoingFragment.mails.addAll(outgoingArrayList);
                MailListAdapter outgoingAdapter = outgoingFragment.adapter;
                String title = outgoingFragment.getResources().getString(StringIds.mailboxOutgoingHeader);
                String subtitle = outgoingFragment.getResources().getString(StringIds.mailboxOutgoingSubTitle);
                int headerImageId = DrawableIds.mailboxIncomingMail;
                // true puts this adapter in sent mode for the outgoing list.
                outgoingAdapter.sentMode = true;
                outgoingAdapter.headerTitle = title;
                outgoingAdapter.headerSubtitle = subtitle;
                outgoingAdapter.headerCount = headerImageId;
                outgoingAdapter.mails.clear();
                if (outgoingArrayList != null) {
                    outgoingAdapter.mails.addAll(outgoingArrayList);
                } else {
                    outgoingAdapter.mails = null;
                }
                outgoingAdapter.notifyDataSetChanged();
                outgoingFragment.refreshLayout.setRefreshing(false);
            }
            // Index 1 is the outgoing page and 0 the incoming one; only this refresh path moves
            // the pager.
            pager.setCurrentItem(showOutgoingAsSelTab ? 1 : 0);
        }
    }

    /**
     * Shows or hides the tabs depending on the parameter value. Unless kept, the tabs are created anew.
     *
     * @param show     Whether to show or hide the tabs
     * @param keepTabs If {@code true} the existing tabs are left unchanged.
     */
    public final void setupTabs(final boolean show, final boolean keepTabs) {

        // Read on each call and applied to both tab labels.
        boolean useAllCapsTabs = PreferenceAccessor.getPreferenceBoolean("useAllCapsTabs");

        // Looked up on every call so tabLayout is set before setupPager reads its tab count and
        // adds listeners to it.
        tabLayout = findViewById(ViewIds.mailboxTabLayout);
        // With keepTabs true nothing else happens, so a refresh keeps the existing tabs and their
        // selection.
        if (!keepTabs) {
            if (show) {
                // Removing first keeps a rebuild from adding the two tabs a second time.
                tabLayout.removeAllTabs();
                // Incoming tab.
                TabLayout.Tab chatsTab = tabLayout.newTab().setCustomView(LayoutIds.mailboxTab);
                TextView chatsText = chatsTab.getCustomView().findViewById(ViewIds.mailboxTabContentTextView);
                chatsText.setText(getString(StringIds.mailboxIncomingTitle));
                chatsText.setAllCaps(useAllCapsTabs);
                // Incoming is added first at position 0 and outgoing second at 1, matching the
                // page indexes used by setupPager and onFlowResumed.
                tabLayout.addTab(chatsTab);

                // Outgoing tab.
                TabLayout.Tab contactsTab = tabLayout.newTab().setCustomView(LayoutIds.mailboxTab);
                TextView contactsText = contactsTab.getCustomView().findViewById(ViewIds.mailboxTabContentTextView);
                contactsText.setText(getString(StringIds.mailboxOutgoingTitle));
                contactsText.setAllCaps(useAllCapsTabs);
                tabLayout.addTab(contactsTab);

                tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

                // Setup on click for createNewMailButton if it's enabled.
                if (showCreateButton) {
                    // Reached only when tabs are built, which showFragment does just for the
                    // all-mails mode.
                    this.setNavigationIcon(DrawableIds.mailboxCreateNewMail, this::openCreateMail);
                }

            } else {
                // Single-list modes hide the tab strip entirely.
                tabLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows the loaded mails for the current mailbox type and any pending response message.
     *
     * @param replace           {@code true} when the mails were shown before; the existing views are then updated or
     *                          replaced.
     * @param showOutgoingAsSel when this is set to {@code true} the second tab appears selected (this is only meaningful
     *                          when all mails are shown).
     */
    public final void showFragment(final boolean replace, boolean showOutgoingAsSel) {
        switch (mailboxType) {
            case 0: {
                // Draws only when both flags are true; loadMails reset both, and the chained
                // callbacks set them.
                if (incomingLoaded && outgoingLoaded) {
                    // With replace true the tabs are kept and the pager only refreshes its lists;
                    // otherwise tabs, adapter and listeners are built.
                    setupTabs(true, replace);
                    try {
                        // Any exception is logged and the adapter is dropped, so the next show builds it anew.
                        setupPager(replace, showOutgoingAsSel);
                    } catch (Exception e) {
                        // Errors while setting up the pager are logged.
                        Log.e("MailboxActivity", "Could not set up the mailbox pager", e);
                        pagerAdapter = null;
                        int defaultCode = ErrorHandler.DEFAULT_CODE;
                        int fallbackCode = ErrorHandler.DEFAULT_CODE;
                    }
                }
                break;
            }
            case 1: {
                // Each show creates a new fragment with its own copy of the list and the reloader,
                // set before its view exists.
                if (incomingLoaded) {
                    setupTabs(false, replace);
                    ArrayList incomingMails = this.incomingMails;
                    final IncomingMailsFragment incomingFragment = new IncomingMailsFragment();
                    final Bundle args = new Bundle();
                    incomingFragment.setArguments(args);
                    incomingFragment.mails = new ArrayList<>();
                    incomingFragment.mails.addAll(incomingMails);
                    incomingFragment.reloader = reloader;

                    // First show: hides the pager, reveals the container, adds the fragment and
                    // hides the padding view.
                    if (!replace) {
                        findViewById(ViewIds.mailboxMainPager).setVisibility(View.GONE);
                        findViewById(ViewIds.mailboxFragmentContainer).setVisibility(View.VISIBLE);

                        getSupportFragmentManager()
                                .beginTransaction()
                                .add(ViewIds.mailboxFragmentContainer, incomingFragment)
                                .commit();
                        setViewVisibility(false, ViewIds.mailboxContentPadding);
                    } else {
                        // Replacing swaps out the earlier fragment instead of stacking a second
                        // one in the container.
                        getSupportFragmentManager()
                                .beginTransaction()
                                .replace(ViewIds.mailboxFragmentContainer, incomingFragment)
                                .commit();
                    }
                }
                break;
            }
            case 2: {
                // Mirrors the incoming-only case with the outgoing list and fragment.
                if (outgoingLoaded) {
                    setupTabs(false, replace);
                    ArrayList outgoingMails = this.outgoingMails;
                    final OutgoingMailsFragment outgoingFragment = new OutgoingMailsFragment();
                    final Bundle args = new Bundle();
                    outgoingFragment.setArguments(args);
                    outgoingFragment.mails = new ArrayList<>();
                    outgoingFragment.mails.addAll(outgoingMails);
                    outgoingFragment.reloader = reloader;

                    if (!replace) {
                        findViewById(ViewIds.mailboxMainPager).setVisibility(View.GONE);
                        findViewById(ViewIds.mailboxFragmentContainer).setVisibility(View.VISIBLE);

                        getSupportFragmentManager()
                                .beginTransaction()
                                .add(ViewIds.mailboxFragmentContainer, outgoingFragment)
                                .commit();

                        setViewVisibility(false, ViewIds.mailboxContentPadding);
                    } else {
                        getSupportFragmentManager()
                                .beginTransaction()
                                .replace(ViewIds.mailboxFragmentContainer, outgoingFragment)
                                .commit();
                    }
                }
                break;
            }
        }

        // Checked on every call whatever the mode, then cleared so the message is shown once.
        if (hasResponseMessage) {
            // Example: severity 1 gives animating true and temporarily false; the default 2 gives
            // animating false and temporarily true.
            boolean animating = severityLevel == 1;
            boolean temporarily = severityLevel != 1;
            NotificationPages.showNotification(notificationView, responseMessage, severityLevel, animating,
                    temporarily);
            hasResponseMessage = false;
        }
    }

    @Override
    public final void initViews() {
        setLayoutResources(LayoutIds.mailbox, 0, LayoutIds.mailboxCreateMailButton,
                LayoutIds.genericBack);
        super.initViews();

        notificationView = findViewById(ViewIds.notificationPagerId);
        this.setHomeIndicator(getHomeIconResource());
        // The padding view shows until setupPager or a first single-list show hides it.
        setViewVisibility(true, ViewIds.mailboxContentPadding);

        // The reloader that the fragments and pager adapter receive, so their refresh reaches
        // loadMails on this activity.
        reloader = new MailboxReloader(this);

        int titleId;
        // An unknown mode falls back to the all-mails title, though it loads nothing.
        switch (mailboxType) {
            case 0:
                titleId = StringIds.mailboxTitle;
                break;
            case 1:
                titleId = StringIds.mailboxIncomingTitle;
                break;
            case 2:
                titleId = StringIds.mailboxOutgoingTitle;
                break;
            default:
                titleId = StringIds.mailboxTitle;
                break;
        }
        setTitle(getResources().getString(titleId));
        setSecondaryTitle(getResources().getString(titleId));
    }


    /**
     * Opens the create mail screen.
     */
    public final void openCreateMail(View v) {
        Intent createNewMailIntent = new Intent(this, CreateNewMailActivity.class);

        // Fields must be empty if the user clicked the create button.
        createNewMailIntent.putExtra("ml_rcpnt", "");
        createNewMailIntent.putExtra("ml_sbjct", "");

        // Request code 7896 is matched in onActivityResult to pick up the result message.
        BaseApplication.getInstance().createAccountService().startActivityForResultWithTransition(this, createNewMailIntent, 7896);
    }

    @Override
    public final void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // 7896 is the code openCreateMail uses.
        boolean fromCreate = requestCode == 7896;
        boolean fromManageCode = requestCode == 7897;

        if (fromCreate || fromManageCode) {
            boolean success = resultCode == Activity.RESULT_OK;

            // Only an OK result with data stores a message; a cancel or missing data leaves any
            // waiting message as it was.
            if (success && data != null) {
                // Store result notification message so it can be displayed when data
                // finishes loading (in showFragment).
                hasResponseMessage = true;
                responseMessage = data.getStringExtra("response_message");
                severityLevel = data.getIntExtra("severity_level", 2);
            }
            // Both handled codes return here without reaching the superclass.
            return;
        }

        super.onActivityResult(requestCode, resultCode, data);
    }
}
