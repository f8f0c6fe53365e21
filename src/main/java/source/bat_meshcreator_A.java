/*
 * Holds a camera, textures and an indexed quad mesh for drawing. init sizes the texture array and
 * builds the mesh. LoadTextures fills slots below that size, and the camera must be set before it
 * is moved.
 */
package source;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.VertexAttribute;
import com.badlogic.gdx.graphics.VertexAttributes.Usage;

public class bat_meshcreator_A
{
	private OrthographicCamera camera;
	private Mesh mesh;
	private Texture[] texture = new Texture[1];

	GL20 gl = Gdx.graphics.getGL20();
	public void init(int numTextures) 
	{


		texture = new Texture[numTextures];
		

		mesh = new Mesh(true, 4, 6, new VertexAttribute(
				Usage.Position, 3, "attr_Position"),
				new VertexAttribute(Usage.TextureCoordinates, 2,
						"attr_texCoords")
				);

		// Two triangles that share the 0 to 2 diagonal make one quad. No vertex data is set here.
		mesh.setIndices(new short[] { 0, 1, 2, 2, 3, 0 });

	}
	
	public void setOCamera(OrthographicCamera cam)
	{
		this.camera = cam;
	}


	public void setOCamera(float cposX, float cposY, float cposZ, float lookX, 
			               float lookY, float lookZ, float near, float far)
	{
		// Needs a camera from the first overload. The camera's matrices change only on its next
		// update().
		this.camera.position.set(cposX,cposY,cposZ);
		this.camera.lookAt(lookX, lookY, lookZ);
		this.camera.near = near;
		this.camera.far = far;
	}

	public void LoadTextures(int num, String internalFile)
	{	
		texture[num] = new Texture(internalFile);
		gl.glActiveTexture(GL20.GL_TEXTURE0);
        gl.glEnable(GL20.GL_TEXTURE_2D);
	}

}
