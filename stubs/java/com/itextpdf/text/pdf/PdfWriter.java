// Stand-in: the iText 5 name the camera's createPdf uses, over OpenPDF's com.lowagie.text.pdf.PdfWriter.
package com.itextpdf.text.pdf;

import com.lowagie.text.Document;

import java.io.OutputStream;

/**
 * Unlike iText's PdfWriter, this is not a DocWriter: it only wraps OpenPDF's writer.
 */
public class PdfWriter {
    private final com.lowagie.text.pdf.PdfWriter writer;

    private PdfWriter(com.lowagie.text.pdf.PdfWriter writer) {
        this.writer = writer;
    }

    public static PdfWriter getInstance(Document document, OutputStream os) {
        return new PdfWriter(com.lowagie.text.pdf.PdfWriter.getInstance(document, os));
    }

    public void setFullCompression() {
        writer.setFullCompression();
    }

    public void close() {
        writer.close();
    }
}
