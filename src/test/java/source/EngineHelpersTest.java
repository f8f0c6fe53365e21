/*
 * Tests the engine helpers in source and utils one by one, each test building its own objects and
 * checking one result. Tests that load files, use the camera or write a picture first create a
 * GameHarness. Two of them write a file into the harness's local folder before reading it back
 * through the helper.
 */
package source;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.PerspectiveCamera;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO;
import com.badlogic.gdx.graphics.g3d.Model;
import com.badlogic.gdx.graphics.g3d.ModelInstance;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;
import com.calnevio.MyPet.GameHarness;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import utils.spritescanner_001;

/** The engine helpers in source and utils: models, cameras, keys, frame cycling and sprite scans. */
public class EngineHelpersTest {

	@Test
	public void drawingARotatedObjectLeavesItsMeshAsItWas() throws Exception {
		new GameHarness();
		AModeler20 modeler = new AModeler20();
		modeler.OInit(1, "data/shaders/post1.vert", "data/shaders/post1.frag");
		modeler.OCreate(0, "data/models/cb10", "data/textures/bkg_1.png", 2);
		// The mesh array is read by reflection, so renaming the field "mesh" in AModeler20 breaks
		// this test.
		Field meshes = AModeler20.class.getDeclaredField("mesh");
		meshes.setAccessible(true);
		Mesh mesh = ((Mesh[]) meshes.get(modeler))[0];
		// The buffer holds 5 floats per vertex, and the same length is reused after drawing, so
		// any vertex change ODraw makes shows up in the comparison.
		float[] before = mesh.getVertices(new float[mesh.getNumVertices() * 5]);
		modeler.OBegin(new Matrix4());
		modeler.ODraw(0, 1f, 2f, 3f, 30f, 45f, 60f);
		modeler.OEnd();
		assertArrayEquals(before, mesh.getVertices(new float[before.length]), 1e-3f);
	}

	@Test
	public void modelsOfMoreThan32767VerticesLoad() throws Exception {
		GameHarness h = new GameHarness();
		File model = new File(h.local, "big");
		// The file is 660000 zero bytes, which is 33000 records of 20 bytes each.
		Files.write(model.toPath(), new byte[33000 * 5 * 4]);
		Mesh mesh = new AModeler20().createGeom(model.getPath(), 2);
		short[] indices = new short[33000];
		mesh.getIndices(indices);
		// Index 32999 exceeds the largest short, 32767, so it is stored as -32537; masking with
		// 0xFFFF reads it back as unsigned 32999.
		assertEquals(32999, indices[32999] & 0xFFFF);
	}

	@Test
	public void aDefaultPerspectiveCameraTellsDepthsApart() throws Exception {
		new GameHarness();
		PerspectiveCamera camera = new CamOperator1().PCReload();
		camera.position.set(0, 0, 100);
		camera.lookAt(0, 0, 0);
		camera.update();
		// From z=100, the point at z=50 is 50 units away and the point at z=-50 is 150 units away,
		// so the nearer one must project to the smaller depth.
		float nearer = camera.project(new Vector3(0, 0, 50)).z;
		assertTrue(nearer < camera.project(new Vector3(0, 0, -50)).z);
	}

	@Test
	public void backKeyIsReportedOncePerPress() {
		DInputListener1 input = new DInputListener1();
		// The listener is an inner-class instance bound to input, so its key events update that
		// object's back-key state.
		InputProcessor listener = input.new InputListener1();
		listener.keyDown(Keys.BACK);
		assertTrue(input.isBackKeyT());
		listener.keyUp(Keys.BACK);
		assertFalse(input.isBackKeyT());
	}

	@Test
	public void backAndForthFramesStayInTheirRange() {
		bat_object_A frames = new bat_object_A();
		Model model = new Model();
		for (int i = 10; i <= 13; i++) frames.modelInstance001[i] = new ModelInstance(model);
		// Only slots 10 to 13 are filled; subList's end bound 14 is exclusive, giving four
		// entries.
		List<ModelInstance> range = Arrays.asList(frames.modelInstance001).subList(10, 14);
		boolean[] seen = new boolean[4];
		for (int i = 0; i < 8; i++) {
			// indexOf gives -1 for a frame outside slots 10 to 13. Eight calls are twice the range
			// length, enough to reach both ends.
			int index = range.indexOf(frames.anim001(10, 13, 0, (byte) 1));
			assertTrue(index >= 0);
			seen[index] = true;
		}
		assertTrue(seen[0] && seen[3]);
	}

	@Test
	public void spritesOfMoreThan32767PixelsScan() throws Exception {
		GameHarness h = new GameHarness();
		Pixmap picture = new Pixmap(200, 200, Pixmap.Format.RGBA8888);
		picture.setColor(Color.RED);
		// The rectangle covers x 100 to 149 and y 170 to 189.
		picture.fillRectangle(100, 170, 50, 20);
		File png = new File(h.local, "big.png");
		PixmapIO.writePNG(new FileHandle(png), picture);
		picture.dispose();
		byte[] tiles = new spritescanner_001().scanimage(png.getPath(), new byte[] {0, 5});
		assertEquals(40000, tiles.length);
		assertEquals(0, tiles[0]);
		// Pixel (120, 180) is at index 36120, inside the rectangle and past 32767. Index 0 is the
		// top-left corner, outside the rectangle.
		assertEquals(5, tiles[180 * 200 + 120]);
	}
}
