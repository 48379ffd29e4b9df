// Stand-in for the Play-services connection result a service client reports a failure with.
package unnamed;

public final class AdResult {
    public final int statusCode;

    public AdResult(int statusCode) {
        this.statusCode = statusCode;
    }
}
