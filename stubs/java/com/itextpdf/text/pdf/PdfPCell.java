// Stand-in: the iText 5 name for an image cell, over OpenPDF's com.lowagie.text.pdf.PdfPCell.
package com.itextpdf.text.pdf;

import unnamed.PdfImage;

public class PdfPCell extends com.lowagie.text.pdf.PdfPCell {
    public PdfPCell(PdfImage image) {
        super(image.image);
    }
}
