// Stand-in: the app's obfuscated name for iText's Document, over OpenPDF's com.lowagie.text.Document.
package unnamed;

import com.lowagie.text.Rectangle;

public class PdfDocument extends com.lowagie.text.Document {
    public PdfDocument(Rectangle pageSize) {
        super(pageSize);
    }
}
