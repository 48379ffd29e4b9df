// Stand-in: the app's obfuscated name for iText's page sizes; DEFAULT is A4 (OpenPDF's PageSize.A4).
package unnamed;

import com.lowagie.text.PageSize;
import com.lowagie.text.Rectangle;

public final class PageSizes {
    public static final Rectangle DEFAULT = PageSize.A4;
}
