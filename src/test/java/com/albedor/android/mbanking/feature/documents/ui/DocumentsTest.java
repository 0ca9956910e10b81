/*
 * Drives the documents feature through the demo login with Robolectric. openDocuments checks the
 * unread badge on the fly-in menu's row before opening the screen. row scrolls to a position and
 * settles, so a holder exists before it is read. List positions shift as months load and years
 * open, so each position the test uses refers to the list after the taps before it. The PDF test
 * checks the size of each drawn page and, through hasDarkPixels, that a page is not blank.
 */
package com.albedor.android.mbanking.feature.documents.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.albedor.android.mbanking.UserSteps;
import com.albedor.android.mbanking.base.controller.PdfViewerShareActivity;
import com.albedor.android.mbanking.feature.documents.ui.main.DocumentsFragment;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

import app.base.FeatureScreen;
import app.resources.ViewIds;
import host.Phone;

/**
 * Documents from the start in demo mode: the fly-in menu's documents row (with the unread counter
 * fetched at login) opens the all and unread tabs; a document opens in the PDF viewer.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class DocumentsTest {

    /**
     * JUnit makes a new instance for each test, so each test has its own phone.
     */
    private final Phone phone = new Phone();

    /** Logs into the demo and opens the documents through the fly-in menu, whose row shows the unread count. */
    private DocumentsActivity openDocuments(String unreadBadge) {
        FeatureScreen first = (FeatureScreen) UserSteps.demoLogin(phone);
        UserSteps.tapHome(first);
        phone.settle();
        View row = UserSteps.menuRow(first, "Documents");
        // Every test passes "2", the unread count the demo has at login.
        assertEquals(unreadBadge, UserSteps.text(row.findViewById(ViewIds.menu_item_badge)));
        UserSteps.tapRow(row);
        // The cast fails if the row opens another screen.
        return (DocumentsActivity) phone.settle();
    }

    private View row(RecyclerView list, int position) {
        // Rows off screen have no holder, so the list scrolls there and settles first.
        list.scrollToPosition(position);
        phone.settle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * The all tab groups the documents by year and month: the newest year is open, a month with
     * documents shows them, "Show more" adds the month's next documents, a month or year without
     * them loads or opens on a tap.
     */
    @Test
    public void allTabListsTheDocumentsByYearAndMonth() {
        DocumentsActivity documents = openDocuments("2");
        TabLayout tabs = documents.findViewById(ViewIds.tabs);
        assertTrue(UserSteps.showsText(tabs, "All"));
        assertTrue(UserSteps.showsText(tabs, "Unread"));
        RecyclerView list = documents.findViewById(ViewIds.recyclerView);
        // Before any tap the list has the 2021 header, the June header, its documents, a Show more
        // row and further rows: eight in all.
        assertEquals(8, list.getAdapter().getItemCount());
        assertTrue(UserSteps.showsText(row(list, 0), "2021"));
        assertTrue(UserSteps.showsText(row(list, 1), "June 2021"));
        View statement = row(list, 2);
        assertEquals("Private account statement", UserSteps.text(statement.findViewById(ViewIds.documentTitle)));
        assertEquals("30.06.2021 | Account statement", UserSteps.text(statement.findViewById(ViewIds.documentSubtitle)));
        assertEquals("12-345678-9", UserSteps.text(statement.findViewById(ViewIds.documentAccount)));
        assertEquals("CHF 4250.35", UserSteps.text(statement.findViewById(ViewIds.documentAmount)));
        assertTrue(statement.findViewById(ViewIds.documentUnreadIndicator).isShown());
        // Row 4 is a document that has already been read.
        assertFalse(row(list, 4).findViewById(ViewIds.documentUnreadIndicator).isShown());

        // Show more at position 5 is replaced by June's next documents, which pushes May 2021 down
        // to position 7.
        UserSteps.tap(row(list, 5).findViewById(ViewIds.loadMoreButton));
        phone.settle();
        assertTrue(UserSteps.showsText(row(list, 5), "Standing order debit"));
        assertTrue(UserSteps.showsText(row(list, 6), "02.06.2021 | Interest statement"));
        assertTrue(UserSteps.showsText(row(list, 7), "May 2021"));
        assertFalse(UserSteps.showsText(list, "Show more"));

        // Tapping May at position 7 loads its documents into rows 8 to 10, and 2020 moves to row
        // 11.
        UserSteps.tapItem(phone, list, 7);
        assertTrue(UserSteps.showsText(row(list, 8), "31.05.2021 | Account statement"));
        assertTrue(UserSteps.showsText(row(list, 10), "Account fees"));
        assertTrue(UserSteps.showsText(row(list, 11), "2020"));
        assertEquals(12, list.getAdapter().getItemCount());

        // Tapping the closed year 2020 opens it, with December 2020 right below it.
        UserSteps.tapItem(phone, list, 11);
        assertTrue(UserSteps.showsText(row(list, 12), "December 2020"));
        assertTrue(UserSteps.showsText(row(list, 13), "Tax statement 2020"));
    }

    /**
     * A tapped document is downloaded through its download link and shown page by page in the PDF
     * viewer, which shares it; back on the list it counts as read.
     */
    @Test
    public void aDocumentOpensInThePdfViewerAndIsShared() {
        DocumentsActivity documents = openDocuments("2");
        RecyclerView list = documents.findViewById(ViewIds.recyclerView);
        // Row 2 is the unread private account statement.
        UserSteps.tapItem(phone, list, 2);
        PdfViewerShareActivity viewer = (PdfViewerShareActivity) phone.settle();
        assertTrue(UserSteps.showsText(viewer, "Account statement"));
        // demo-eDocument.pdf: three A4 pages, each as wide as the screen
        assertEquals(3, viewer.pagesView.getChildCount());
        int width = viewer.getResources().getDisplayMetrics().widthPixels;
        for (int i = 0; i < 3; i++) {
            ImageView page = (ImageView) viewer.pagesView.getChildAt(i);
            assertTrue(page.isShown());
            Bitmap drawn = ((BitmapDrawable) page.getDrawable()).getBitmap();
            assertEquals(width, drawn.getWidth());
            // The height follows the A4 ratio of 842 to 595 points. The multiplication comes
            // before the integer division, so a width of 1080 gives 909360 / 595 = 1528.
            assertEquals(width * 842 / 595, drawn.getHeight());
            assertTrue("page " + i + " shows text", hasDarkPixels(drawn));
        }

        // The Share button is found by its shown text in the viewer's window.
        UserSteps.tap(UserSteps.shownText(viewer.getWindow().getDecorView(), "Share"));
        phone.settle();
        // The last intent the phone recorded going out of the app is the chooser.
        Intent chooser = phone.outsideIntents.get(phone.outsideIntents.size() - 1);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the actual send intent in EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("application/pdf", share.getType());
        assertNotNull(share.<Uri>getParcelableExtra(Intent.EXTRA_STREAM));

        assertTrue(phone.back() == documents);
        // After back, the opened document no longer shows as unread.
        assertFalse(row(list, 2).findViewById(ViewIds.documentUnreadIndicator).isShown());
        UserSteps.tapHome(documents);
        phone.settle();
        // Reading one document lowers the menu badge from 2 to 1.
        assertEquals("1", UserSteps.text(UserSteps.menuRow(documents, "Documents").findViewById(ViewIds.menu_item_badge)));
    }

    /** The unread tab of the demo holds no documents: it shows the empty state. */
    @Test
    public void anEmptyTabShowsTheEmptyState() {
        DocumentsActivity documents = openDocuments("2");
        TabLayout tabs = documents.findViewById(ViewIds.tabs);
        // The tab at index 1 is the unread tab.
        UserSteps.tap(tabs.getTabAt(1).view);
        phone.settle();
        assertEquals(1, ((ViewPager) documents.findViewById(ViewIds.view_pager)).getCurrentItem());
        // Every fragment of the activity is cast to DocumentsFragment. Both tabs' lists are
        // checked: the unread-only one must be empty and show the empty text, and the other must
        // not.
        for (androidx.fragment.app.Fragment page : documents.getSupportFragmentManager().getFragments()) {
            DocumentsFragment fragment = (DocumentsFragment) page;
            RecyclerView list = fragment.getView().findViewById(ViewIds.recyclerView);
            boolean empty = UserSteps.showsText(fragment.getView(), "There are no documents.");
            assertEquals(fragment.getShowUnreadOnly(), empty);
            assertEquals(fragment.getShowUnreadOnly(), list.getAdapter().getItemCount() == 0);
        }
    }

    private static boolean hasDarkPixels(Bitmap bitmap) {
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                // The low byte of an ARGB pixel is its blue channel, and a value below 0x80 counts
                // as dark. The scan stops at the first dark pixel, so only a blank page reads
                // every pixel.
                if ((bitmap.getPixel(x, y) & 0xff) < 0x80) {
                    return true;
                }
            }
        }
        return false;
    }
}
