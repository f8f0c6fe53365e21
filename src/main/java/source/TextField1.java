/*
 * Draws text with up to five BitmapFonts through one SpriteBatch that has a fixed transform.
 * create loads a font into a slot, sizes it from the width scale and sets that transform. The draw
 * methods apply the shared fontColor and then open and close the batch around a single string.
 */
package source;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;

public class TextField1 {

	SpriteBatch textBatch;
	private a_resolution resolution = new a_resolution();
	Matrix4 fontTransform = new Matrix4();

	BitmapFont font[] = new BitmapFont[5];
	private float fontColor[] = { 0.9f, 0.9f, 0.9f, 1.0f };

	int VHeight = 320;
	int VWidth = 480;

	public void create(int VWidth , int VHeight , String fontname , boolean mirrored, byte fontIndex)
	{
		this.VHeight = VHeight;
		this.VWidth = VWidth;
		
		resolution.init(VWidth, VHeight);
		// Each create builds a new batch and disposes the old one, so all font slots share the
		// latest batch.
		if (textBatch != null) textBatch.dispose();
		textBatch = new SpriteBatch();
		font[fontIndex] = new BitmapFont(Gdx.files.internal(fontname), mirrored);
		// A 180-degree turn about the (1,1,0) direction maps (x, y) to (y, x), so text drawn after
		// create is mirrored across the diagonal.
		fontTransform.setToRotation(new Vector3(2000f, 2000f,0f), 180f);
		textBatch.setTransformMatrix(fontTransform);
		font[fontIndex].getData().setScale(resolution.widthScale*0.5f);
	}
	
	public void fscale(float scale, byte fontIndex)
	{
		// The scale is relative to the width factor, for example 0.75 times 2.0 gives 1.5.
		this.font[fontIndex].getData().setScale(resolution.widthScale*scale);
	}

	public void fscale(float scale)
	{
		this.font[0].getData().setScale(resolution.widthScale*scale);
	}	
	
	public void fcolor(float r , float g , float b, float a)
	{
		this.fontColor[0] = r;
		this.fontColor[1] = g;
		this.fontColor[2] = b;
		this.fontColor[3] = a;
	}
	public void rotate(float angle)
	{
		// Same axis direction as in create, so an angle of 180 restores the swap and other angles
		// turn about that diagonal.
		this.fontTransform.setToRotation(new Vector3(200f, 200f,0f), angle);
		this.textBatch.setTransformMatrix(this.fontTransform);
	}
    public void altcolor(float r , float g , float b, float a)
    {
    	textBatch.setColor(r, g, b, a);
    }
	public void draw2(int x , int y, byte fontIndex, String text)
	{
		// Each draw opens and closes the batch itself, so it must not be called between another
		// begin and end on this batch. Here the coordinates are passed unscaled.
		textBatch.begin();
			this.font[fontIndex].setColor(this.fontColor[0], this.fontColor[1], this.fontColor[2], this.fontColor[3]);
			this.font[fontIndex].draw(textBatch, text, x, y);
		textBatch.end();
	}
	
	
	public void draw(int x , int y, byte fontIndex, String text)
	{
		textBatch.begin();
			this.font[fontIndex].setColor(this.fontColor[0], this.fontColor[1], this.fontColor[2], this.fontColor[3]);
			this.font[fontIndex].draw(textBatch, text, resolution.w(x), resolution.h(y));
		textBatch.end();
	}
	
	public void draw(int x, int y, String text)
	{
		textBatch.begin();
		this.font[0].setColor(this.fontColor[0], this.fontColor[1], this.fontColor[2], this.fontColor[3]);
		this.font[0].draw(textBatch, text, resolution.w(x), resolution.h(y));
		textBatch.end();
	}
	
	
	// x is scaled by the height factor and y by the width factor
	public void fdraw(int x , int y, byte fontIndex, String text)
	{
		textBatch.begin();
		this.font[fontIndex].setColor(this.fontColor[0], this.fontColor[1], this.fontColor[2], this.fontColor[3]);
		// The factors are swapped because the transform sends the draw x to screen y and the draw
		// y to screen x.
		this.font[fontIndex].draw(textBatch, text, resolution.h(x), resolution.w(y));
		textBatch.end();
	}
	
	public void fdraw(int x, int y, String text)
	{
		textBatch.begin();
		this.font[0].setColor(this.fontColor[0], this.fontColor[1], this.fontColor[2], this.fontColor[3]);
		this.font[0].draw(textBatch, text, resolution.h(x), resolution.w(y));
		textBatch.end();
	}
	
}
