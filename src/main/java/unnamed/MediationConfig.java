/*
 * Exposes the runtime Class objects for its two type parameters: server parameters and additional
 * parameters.
 */
package unnamed;

import com.google.ads.mediation.MediationServerParameters;

@Deprecated
public interface MediationConfig<ADDITIONAL_PARAMETERS, SERVER_PARAMETERS extends MediationServerParameters>
{
  Class<SERVER_PARAMETERS> getServerParametersClass();

  Class<ADDITIONAL_PARAMETERS> getAdditionalParametersClass();

}
