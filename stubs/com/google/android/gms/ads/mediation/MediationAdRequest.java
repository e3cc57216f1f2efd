// Stand-in for the ads SDK's MediationAdRequest: the request the SDK hands a mediation adapter.
package com.google.android.gms.ads.mediation;

public interface MediationAdRequest {
}
