package com.albedor.android.mbanking.base.controller;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.github.barteksc.pdfviewer.util.FitPolicy;
import com.shockwave.pdfium.PdfDocument;
import com.shockwave.pdfium.PdfiumCore;
import com.shockwave.pdfium.util.Size;
import com.shockwave.pdfium.util.SizeF;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import app.base.BaseActivity;
import app.base.BaseApplication;
import app.errors.ErrorHandler;
import app.pdfview.PageSizeCalculator;
import app.resources.StringIds2;
import io.StreamUtils;
import pdf.loader.ByteArrayDocumentSource;
import storage.FileStorage;

/**
 * Shows a PDF the app has stored (a downloaded document or an attachment) page by page and offers
 * to share it. Extras: "pdf_file_name", the name the file was stored under in FileStorage, and
 * "pdf_title", the screen title.
 */
public class PdfViewerShareActivity extends BaseActivity {

    public static final String EXTRA_FILE_NAME = "pdf_file_name";
    public static final String EXTRA_TITLE = "pdf_title";

    private static final int MENU_SHARE = 1;

    public String fileName;
    public String title;
    public LinearLayout pagesView;
    public int pageCount;

    @Override
    public void onCreate(Bundle savedInstanceState) {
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

    /**
     * The viewer opens from several features; like NotImplementedActivity, it reports the app's
     * first feature.
     */
    @Override
    public String getFeatureKey() {
        return BaseApplication.getInstance().getFirstFeature();
    }

    public File getPdfFile() {
        return new FileStorage(this).getFile(fileName);
    }

    /**
     * Renders every page at the width of the screen, one below the other: the document is opened
     * from the file's bytes (pdf/loader), each page fitted to the screen's width (app/pdfview).
     */
    public void showPages(File file) {
        try (FileInputStream input = new FileInputStream(file)) {
            PdfiumCore pdfiumCore = new PdfiumCore(this);
            PdfDocument document = new ByteArrayDocumentSource(StreamUtils.readBytes(input)).openDocument(this, pdfiumCore, null);
            try {
            pageCount = pdfiumCore.getPageCount(document);
            // the widest page fills the screen's width; the others keep their size relative to it
            Size widestPage = new Size(0, 1);
            for (int i = 0; i < pageCount; i++) {
                Size pageSize = pdfiumCore.getPageSize(document, i);
                if (pageSize.getWidth() > widestPage.getWidth()) {
                    widestPage = pageSize;
                }
            }
            DisplayMetrics screen = getResources().getDisplayMetrics();
            PageSizeCalculator calculator = new PageSizeCalculator(FitPolicy.WIDTH, widestPage, widestPage,
                    new Size(screen.widthPixels, screen.heightPixels), false);
            for (int i = 0; i < pageCount; i++) {
                SizeF fitted = calculator.fitSize(pdfiumCore.getPageSize(document, i));
                int width = Math.max(1, (int) fitted.getWidth());
                int height = Math.max(1, (int) fitted.getHeight());
                Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                pdfiumCore.openPage(document, i);
                pdfiumCore.renderPageBitmap(document, bitmap, i, 0, 0, width, height);
                ImageView pageView = new ImageView(this);
                pageView.setAdjustViewBounds(true);
                pageView.setImageBitmap(bitmap);
                pagesView.addView(pageView);
            }
            } finally {
                pdfiumCore.closeDocument(document);
            }
        } catch (IOException | RuntimeException e) {
            ErrorHandler.handleRuntimeException(this, new RuntimeException(e), "Error while showing the PDF file");
        }
    }

    @Override
    public boolean buildOptionsMenu(Menu menu) {
        super.buildOptionsMenu(menu);
        menu.add(Menu.NONE, MENU_SHARE, Menu.NONE, StringIds2.pdfShare).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean handleOptionsItem(MenuItem item) {
        if (item.getItemId() == MENU_SHARE) {
            share();
            return true;
        }
        return super.handleOptionsItem(item);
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
