// Stand-in for the Google Mobile Ads SDK (an ad service): an ad that could not load.
package com.google.android.gms.ads;

public final class LoadAdError extends AdError {}
