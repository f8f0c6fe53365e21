// Stands in for the Android phone: libGDX's desktop backend (LWJGL3) hosts MainGame in a 360x640
// window, created as AndroidLauncher creates it ("app", in-game mode) or as WPaper does ("pet").
// It answers the game's commands as far as a desktop can: each is logged and answered 0, and
// "TryStartMainScreen" opens the window again once the game has exited.
package com.calnevio.MyPet.desktop;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.calnevio.MyPet.InFormer;
import com.calnevio.MyPet.MainGame;

public class DesktopLauncher implements InFormer {
	private boolean startAgain = false;

	@Override
	public byte submit(String requestName, int i) {
		Gdx.app.log("InFormer", requestName + " " + i);
		if (requestName.equals("TryStartMainScreen") && i == 1) startAgain = true;
		return 0;
	}

	@Override
	public void getStrings() {
	}

	public static void main(String[] args) {
		if (args.length != 1 || !(args[0].equals("app") || args[0].equals("pet"))) {
			System.err.println("usage: DesktopLauncher app|pet");
			System.exit(2);
		}
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("MyPet " + args[0]);
		config.setWindowedMode(360, 640);
		config.disableAudio(true);
		DesktopLauncher phone = new DesktopLauncher();
		do {
			phone.startAgain = false;
			MainGame game = new MainGame(phone);
			game.inGameMode = args[0].equals("app");
			new Lwjgl3Application(game, config);
		} while (phone.startAgain);
	}
}
