// Stand-in for the Google Mobile Ads SDK (an ad service): an error reported to the app.
package com.google.android.gms.ads;

public class AdError {}
