/*
 * Creates one AdLoader from the given Context and keeps it in a final field.
 */
package unnamed;

import android.content.Context;

public final class AdLoaderHolder {
    public final AdLoader loader;
    
    public AdLoaderHolder(Context context) {
        this.loader = new AdLoader(context);
    }
}
