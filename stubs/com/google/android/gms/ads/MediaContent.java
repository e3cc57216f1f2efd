// Stand-in for the ads SDK's MediaContent: the media of a native ad. The stand-in's ads carry none.
package com.google.android.gms.ads;

public interface MediaContent {
}
