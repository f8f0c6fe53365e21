/*
 * MainGame uses this to send named requests, each with a small integer argument.
 */
package com.calnevio.MyPet;

public interface InFormer {
	public byte submit(String requestName, int i);
	public void getStrings();
}
