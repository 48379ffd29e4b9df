// Stand-in for the MuPDF viewer library (native renderer, not served here): only what the app calls.
// Page counting and page images come from Apache PDFBox (JVM rendering through java.awt).
package com.artifex.mupdfdemo;

import android.graphics.Bitmap;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.encryption.InvalidPasswordException;
import org.apache.pdfbox.rendering.PDFRenderer;

import java.awt.image.BufferedImage;
import java.io.File;

public class MuPDFCore {
    private PDDocument document;
    private boolean needsPassword;
    private boolean alertsActive;

    public MuPDFCore(String path) throws Exception {
        try {
            document = Loader.loadPDF(new File(path));
        } catch (InvalidPasswordException e) {
            needsPassword = true;
        }
    }

    public synchronized int countPages() {
        return document == null ? 0 : document.getNumberOfPages();
    }

    public boolean needsPassword() {
        return needsPassword;
    }

    /** Renders a page to a bitmap the given number of pixels wide. */
    public synchronized Bitmap drawPage(int page, int width) throws Exception {
        float pageWidth = document.getPage(page).getMediaBox().getWidth();
        BufferedImage image = new PDFRenderer(document).renderImage(page, width / pageWidth);
        int w = image.getWidth();
        int h = image.getHeight();
        int[] pixels = image.getRGB(0, 0, w, h, null, 0, w);
        return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
    }

    public synchronized void onDestroy() {
        try {
            if (document != null) {
                document.close();
            }
        } catch (Exception ignored) {
        }
        document = null;
    }

    public static boolean javascriptSupported() {
        return false;
    }

    public synchronized void startAlerts() {
        alertsActive = true;
    }

    public synchronized void stopAlerts() {
        alertsActive = false;
        notifyAll();
    }

    /** Blocks until alerts stop; the stand-in runs no document JavaScript, so no alert arrives. */
    public synchronized MuPDFAlert waitForAlert() {
        try {
            while (alertsActive) {
                wait();
            }
        } catch (InterruptedException ignored) {
        }
        return null;
    }

    public void replyToAlert(MuPDFAlert alert) {
    }
}
