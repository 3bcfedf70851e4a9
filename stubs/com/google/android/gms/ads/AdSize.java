// Stand-in for the ad SDK's banner size: only the constant PlayGame names.
package com.google.android.gms.ads;

public final class AdSize {

	/**
	 * The SDK's BANNER is 320x50; this one has no size.
	 */
	public static final AdSize BANNER = new AdSize();

	private AdSize() {
	}
}
