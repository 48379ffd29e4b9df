package unnamed;

/**
 * The vault screen the drawer's CENTRELINK_VAULT entry opens: VaultFragment under the name Main uses.
 */
public class CentrelinkVaultFragment extends VaultFragment {
}
