/*
 * Empty marker interface that only extends AdapterMarker and adds no methods.
 */
package unnamed;

@Deprecated
public abstract interface MediationAdapterBase extends AdapterMarker
{
}
