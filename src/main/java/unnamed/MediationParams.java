/*
 * Extends MediationServerParameters and adds a synchronized static getInstance accessor.
 */
package unnamed;

import com.google.ads.mediation.MediationServerParameters;

public class MediationParams extends MediationServerParameters {
    
    public static synchronized MediationParams getInstance() {
        return null;
    }
    
}
