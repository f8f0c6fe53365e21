/*
 * Declares a single callback that receives a boolean on/off flag.
 */
package com.calnevio.MyPet;

public interface IActivityRequestHandler {
	public void showAds(boolean show);
}
