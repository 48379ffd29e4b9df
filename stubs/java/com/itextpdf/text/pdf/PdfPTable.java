// Stand-in: the iText 5 name for a table, over OpenPDF's com.lowagie.text.pdf.PdfPTable.
package com.itextpdf.text.pdf;

public class PdfPTable extends com.lowagie.text.pdf.PdfPTable {
    public PdfPTable(int columns) {
        super(columns);
    }
}
