// Stand-in for the ad network's SDK (not served here): the one banner size used.
package com.google.android.gms.ads;

public final class AdSize {
	public static final AdSize BANNER = new AdSize();
}
