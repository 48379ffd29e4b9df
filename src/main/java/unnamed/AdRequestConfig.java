package unnamed;

/**
 * Holds request data that is created once from a Builder, when this object is constructed; the
 * builder itself is not kept.
 */
public final class AdRequestConfig {

    /**
     * Exposes AdRequestData's SDK version under this class.
     */
    public static final String SDK_VERSION = AdRequestData.SDK_VERSION;

    /** The wrapped request data. */
    public final AdRequestData adRequest;

    private AdRequestConfig(Builder builder) {
        this.adRequest = new AdRequestData(builder.requestBuilder);
    }

    /** The byte argument is unused; it only gives callers outside this class a constructor to call. */
    public AdRequestConfig(Builder builder, byte unused) {
        this(builder);
    }

    /**
     * Builder for AdRequestConfig objects.
     */
    public static final class Builder {

        /** The underlying request data builder. */
        public final AdRequestData.Builder requestBuilder;

        public Builder() {
            this.requestBuilder = new AdRequestData.Builder();
        }
    }
}
