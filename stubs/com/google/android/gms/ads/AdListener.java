/*
 * Stand-in for Google Mobile Ads' AdListener: the ad service is not rebuilt here (see README).
 */
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdLoaded() {
	}
}
