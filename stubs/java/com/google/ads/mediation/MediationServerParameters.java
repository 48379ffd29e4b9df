// Stand-in for the legacy AdMob mediation base of an adapter's server parameters: an empty base class.
package com.google.ads.mediation;

public class MediationServerParameters {
}
