// Stand-in for AndroidPdfViewer (com.github.barteksc:android-pdf-viewer, served by no registry here): its page fit policy enum.
package com.github.barteksc.pdfviewer.util;

/**
 * How a PDF page is fitted into the view: to its width, to its height, or into both.
 */
public enum FitPolicy {
    WIDTH, HEIGHT, BOTH
}
