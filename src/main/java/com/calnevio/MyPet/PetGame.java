/*
 * Contract for a tick-driven mini-game: loop takes a touch code and returns a status, and
 * getPattern returns the frame.
 */
package com.calnevio.MyPet;

public interface PetGame {

	public void init();
	
	public byte loop(byte isTouched);
	
	public byte[] getPattern();
	
}
