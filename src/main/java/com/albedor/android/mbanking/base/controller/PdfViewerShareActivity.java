package com.albedor.android.mbanking.base.controller;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.IOException;

import app.base.BaseApplication;
import app.errors.ErrorHandler;
import app.resources.StringIds2;
import storage.FileStorage;

/**
 * Shows a PDF the app has stored (a downloaded document or an attachment) page by page and offers
 * to share it. Extras: "pdf_file_name", the name the file was stored under in FileStorage, and
 * "pdf_title", the screen title.
 */
public class PdfViewerShareActivity extends AppCompatActivity {

    public static final String EXTRA_FILE_NAME = "pdf_file_name";
    public static final String EXTRA_TITLE = "pdf_title";

    private static final int MENU_SHARE = 1;

    public String fileName;
    public String title;
    public LinearLayout pagesView;
    public int pageCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        fileName = intent.getStringExtra(EXTRA_FILE_NAME);
        title = intent.getStringExtra(EXTRA_TITLE);
        if (title != null) {
            setTitle(title);
        }

        ScrollView scrollView = new ScrollView(this);
        pagesView = new LinearLayout(this);
        pagesView.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(pagesView);
        setContentView(scrollView);

        if (fileName != null) {
            showPages(getPdfFile());
        }
    }

    public File getPdfFile() {
        return new FileStorage(this).getFile(fileName);
    }

    /**
     * Renders every page at the width of the screen, one below the other.
     */
    public void showPages(File file) {
        try (ParcelFileDescriptor descriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
             PdfRenderer renderer = new PdfRenderer(descriptor)) {
            int width = getResources().getDisplayMetrics().widthPixels;
            pageCount = renderer.getPageCount();
            for (int i = 0; i < pageCount; i++) {
                try (PdfRenderer.Page page = renderer.openPage(i)) {
                    int height = Math.max(1, width * page.getHeight() / Math.max(1, page.getWidth()));
                    Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                    bitmap.eraseColor(Color.WHITE);
                    page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                    ImageView pageView = new ImageView(this);
                    pageView.setAdjustViewBounds(true);
                    pageView.setImageBitmap(bitmap);
                    pagesView.addView(pageView);
                }
            }
        } catch (IOException | RuntimeException e) {
            ErrorHandler.handleRuntimeException(this, new RuntimeException(e), "Error while showing the PDF file");
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(Menu.NONE, MENU_SHARE, Menu.NONE, StringIds2.pdfShare).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == MENU_SHARE) {
            share();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Offers the PDF to other apps through the app's file provider.
     */
    public void share() {
        Uri uri = BaseApplication.getInstance().getUriProvider().getUriForFile(getPdfFile(), this);
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("application/pdf");
        send.putExtra(Intent.EXTRA_STREAM, uri);
        send.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(send, title));
    }
}
