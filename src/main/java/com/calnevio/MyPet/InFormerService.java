/*
 * Offers a void submit(name, int) similar to InFormer's, but does not implement that interface.
 */
package com.calnevio.MyPet;

public class InFormerService {
	public void submit(String requestName, int i){
		
	}
}
