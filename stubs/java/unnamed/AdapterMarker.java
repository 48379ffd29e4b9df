// Stand-in for the legacy mediation adapter marker interface.
package unnamed;

public interface AdapterMarker {
}
