// Stand-in: the app's obfuscated name for iText's Image, holding an OpenPDF com.lowagie.text.Image.
package unnamed;

import com.lowagie.text.Image;

public final class PdfImage {
    public final Image image;

    private PdfImage(Image image) {
        this.image = image;
    }

    public static PdfImage fromPath(String path) throws java.io.IOException {
        return new PdfImage(Image.getInstance(path));
    }
}
