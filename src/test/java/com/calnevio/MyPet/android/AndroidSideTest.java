/*
 * Robolectric tests of the Android side: AndroidLauncher is built through the activity lifecycle
 * and its InFormer is read by reflection from MainGame's private informer field, then submit calls
 * are checked against the views, intents and files they produce. The picture picker PictSelects is
 * started from the intent that TryChangeWallpaper sends, and the live wallpaper WPaper is built as
 * a service. The libGDX Android backend package is listed as instrumented so Robolectric can apply
 * the shadows to its classes.
 */
package com.calnevio.MyPet.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.badlogic.gdx.Gdx;
import com.calnevio.MyPet.InFormer;
import com.calnevio.MyPet.MainGame;
import com.google.android.gms.ads.AdView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

/** Jobs A1 to A6: the app and the live wallpaper as Android starts them. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowAndroidGraphics.class, AndroidSideTest.ShadowEngine.class}, instrumentedPackages = {"com.badlogic.gdx.backends.android"})
public class AndroidSideTest {
	/** The system attaches a wallpaper engine before its surface exists; Robolectric does not. */
	@Implements(WallpaperService.Engine.class)
	public static class ShadowEngine {
		/**
		 * Every engine reports that it is not a preview.
		 */
		@Implementation
		protected boolean isPreview() {
			return false;
		}
	}

	// Built anew before each test, so each starts with a freshly launched activity.
	private AndroidLauncher launcher;
	private InFormer informer;

	// Reads a private field declared on type itself; a field inherited from a superclass is not
	// found, so callers name the declaring class, such as MainGame.
	static Object field(Object owner, Class<?> type, String name) throws Exception {
		Field f = type.getDeclaredField(name);
		f.setAccessible(true);
		return f.get(owner);
	}

	@Before
	public void startApp() throws Exception {
		// setup runs the activity through create, start and resume, so the game view and banner
		// already exist.
		launcher = Robolectric.buildActivity(AndroidLauncher.class).setup().get();
		// The same object MainGame sends its requests to, so submit here acts as the game would.
		informer = (InFormer) field(launcher.getApplicationListener(), MainGame.class, "informer");
	}

	@Test
	public void appShowsBannerAboveSettingsGameWithResourceStrings() throws Exception {
		assertTrue((launcher.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		// The banner carries id 12345.
		View banner = launcher.findViewById(12345);
		assertTrue(banner instanceof AdView);
		View game = ((RelativeLayout) banner.getParent()).getChildAt(1);
		// The game view is the layout's second child and sits below the view with id 12345, the
		// banner.
		assertEquals(12345, ((RelativeLayout.LayoutParams) game.getLayoutParams()).getRules()[RelativeLayout.BELOW]);

		MainGame maingame = (MainGame) launcher.getApplicationListener();
		assertTrue(maingame.inGameMode);
		// Strings from the app's resources, read from MainGame's private fields.
		String[] settings = (String[]) field(maingame, MainGame.class, "altStrings");
		assertEquals("Fail !!!", settings[0]);
		assertEquals("\tShow", settings[12]);
		assertEquals("Off", settings[43]);
		// Entry 44 is null: the array has more slots than strings filled.
		assertNull(settings[44]);
		String[] tips = (String[]) field(maingame, MainGame.class, "gameStrings");
		assertEquals("TAP on Egg to", tips[0]);
		assertEquals("APPLY PET", tips[14]);
	}

	@Test
	public void adCodesHideAndShowTheBanner() {
		View banner = launcher.findViewById(12345);
		informer.submit("Tryshowad", 1);
		// The main looper is idled after each submit so any work posted to it has run before the
		// visibility check.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.GONE, banner.getVisibility());
		informer.submit("Tryshowad", 2);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.VISIBLE, banner.getVisibility());
	}

	@Test
	public void bindWallpaperAsksForTheLiveWallpaper() {
		informer.submit("TryBindWallpaper", 1);
		Intent intent = shadowOf(launcher).getNextStartedActivity();
		assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, intent.getAction());
		// The request opens the system's live wallpaper chooser with WPaper preselected.
		assertEquals(new ComponentName(launcher, WPaper.class),
				intent.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
	}

	@Test
	public void startMainScreenStartsTheLauncherInANewTask() {
		informer.submit("TryStartMainScreen", 1);
		Intent intent = shadowOf(launcher).getNextStartedActivity();
		assertEquals(AndroidLauncher.class.getName(), intent.getComponent().getClassName());
		// The new-task flag lets the launcher be started from outside an activity context.
		assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
	}

	private PictSelects pickerFromChangeWallpaper() {
		informer.submit("TryChangeWallpaper", 1);
		Intent intent = shadowOf(launcher).getNextStartedActivity();
		assertEquals(PictSelects.class.getName(), intent.getComponent().getClassName());
		// The picker is built from the intent the launcher sent, so it sees the same extras.
		return Robolectric.buildActivity(PictSelects.class, intent).setup().get();
	}

	@Test
	public void pickedPictureIsSavedAsWallpaperPathPng() {
		PictSelects picker = pickerFromChangeWallpaper();
		// The picker starts a chooser for a result as soon as it is set up.
		IntentForResult chooser = shadowOf(picker).getNextStartedActivityForResult();
		Bitmap picture = Bitmap.createBitmap(6, 4, Bitmap.Config.ARGB_8888);
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		picture.compress(Bitmap.CompressFormat.PNG, 100, png);
		Uri uri = Uri.parse("content://media/external/images/media/7");
		// Any content uri works, as long as the resolver is given the picture's bytes for it.
		shadowOf(picker.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));

		// Delivers the picked uri as the chooser's answer, as the system would.
		shadowOf(picker).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(uri));

		Bitmap saved = BitmapFactory.decodeFile(new File(Gdx.files.getLocalStoragePath(), "WallpaperPath.PNG").getPath());
		assertEquals(6, saved.getWidth());
		assertEquals(4, saved.getHeight());
		// The saved file decodes to the 6x4 picture and the picker closes itself.
		assertTrue(picker.isFinishing());
	}

	@Test
	public void cancelledPickFinishesWithoutAFile() {
		PictSelects picker = pickerFromChangeWallpaper();
		IntentForResult chooser = shadowOf(picker).getNextStartedActivityForResult();
		// A cancelled pick arrives with null data, and the picker still finishes.
		shadowOf(picker).receiveResult(chooser.intent, Activity.RESULT_CANCELED, null);
		assertFalse(new File(Gdx.files.getLocalStoragePath(), "WallpaperPath.PNG").exists());
		assertTrue(picker.isFinishing());
	}

	@Test
	public void liveWallpaperRunsThePetWithoutAdHandler() throws Exception {
		WPaper service = Robolectric.buildService(WPaper.class).create().get();
		WallpaperService.Engine engine = service.onCreateEngine();
		// Creating the surface builds the listener, so service.listener is set only after this
		// call.
		engine.onSurfaceCreated(engine.getSurfaceHolder());
		WPaper.MyLiveWallpaperListener pet = (WPaper.MyLiveWallpaperListener) service.listener;
		assertFalse(pet.inGameMode);
		InFormer petInformer = (InFormer) field(pet, MainGame.class, "informer");
		// Without a request handler, ad requests have nothing to act on and submit still returns
		// 0.
		assertNull(field(petInformer, InFormAction.class, "myRequestHandler"));
		assertEquals(0, petInformer.submit("Tryshowad", 2));
		petInformer.submit("TryBindWallpaper", 1);
		// The bind request still starts the chooser, here from the service.
		assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, shadowOf(service).getNextStartedActivity().getAction());
		pet.offsetChange(0.25f, 0f, 0.5f, 0f, 90, 0);
		// offsetChange keeps its first argument, the horizontal offset, as screenOffset.
		assertEquals(0.25f, pet.screenOffset, 0f);
	}
}
