// Stand-in for Google's ad banner size (com.google.android.gms.ads): only the size AndroidLauncher names.
package com.google.android.gms.ads;

public class AdSize {
	public static final AdSize SMART_BANNER = new AdSize();
}
