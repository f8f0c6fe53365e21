// Stand-in for Google's ad request (com.google.android.gms.ads): an empty request and its builder.
package com.google.android.gms.ads;

public class AdRequest {
	public static class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
