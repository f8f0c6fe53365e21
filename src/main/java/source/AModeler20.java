/*
 * Turns binary vertex files into libGDX meshes and models, and draws meshes with its own shader.
 * Geom_objload reads the file as floats, five per vertex (x, y, z, u, v), scales positions by
 * geomvolume and flips v. createGeom then cuts the stream to positions only, keeps it as it is, or
 * widens it with face normals before building an indexed Mesh. The createModel and createPlane_A
 * overloads wrap such a mesh in a one-part ModelInstance, textured from the shared texture field
 * or given a flat colour. The O-methods form a separate path: OInit once, OCreate for each slot,
 * then OBegin, any ODraw calls and OEnd for each frame.
 */
package source;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.Texture.TextureWrap;
import com.badlogic.gdx.graphics.VertexAttribute;
import com.badlogic.gdx.graphics.VertexAttributes.Usage;
import com.badlogic.gdx.graphics.g3d.Material;
import com.badlogic.gdx.graphics.g3d.ModelInstance;
import com.badlogic.gdx.graphics.g3d.attributes.ColorAttribute;
import com.badlogic.gdx.graphics.g3d.attributes.FloatAttribute;
import com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute;
import com.badlogic.gdx.graphics.g3d.utils.ModelBuilder;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.collision.Sphere;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.FloatBuffer;

public class AModeler20 {
	/**
	 * Shared by the textured createModel and createPlane_A paths, so whichever loader ran last
	 * decides the texture that every later model gets.
	 */
	public Texture texture;						//Mesh Texture
	/**
	 * Slots filled by OCreate and drawn by ODraw; OInit sizes this array and meshtex together, so
	 * an id must be below the num given there.
	 */
	private Mesh [] mesh;
	public Texture [] meshtex;
	private ShaderProgram shader;
	
	/**
	 * Scale for the x, y and z of each vertex, applied by Geom_objload, so it must be set before
	 * loading; at exactly 1 the loop is skipped. For example, 0.5 turns a position (2, 4, -6) into
	 * (1, 2, -3).
	 */
	public float geomvolume = 1;
	public void createtex1( String Stexture ) {
		texture = new Texture( Stexture );
	}
	public ModelInstance createModel( String Sobject, String Stexture, int numAttrs ) {
		texture = new Texture( Stexture );
		return createModel( Sobject, numAttrs );
	}
	/**
	 * Unlike the String overload, this one sets repeat wrapping and linear filtering, so uv values
	 * outside 0..1 tile the image.
	 */
	public ModelInstance createModel( String Sobject, FileHandle Stexture, int numAttrs ) {
		texture = new Texture( Stexture );
		texture.setWrap( TextureWrap.Repeat, TextureWrap.Repeat );
		texture.setFilter( TextureFilter.Linear, TextureFilter.Linear );
		return createModel( Sobject, numAttrs );
	}
	/**
	 * Uses layout 1 (position only), because a flat diffuse colour needs no uv.
	 */
	public ModelInstance createModel( String Sobject, Color color ) {
		ModelBuilder builder = new ModelBuilder();
		builder.begin();
		builder.part( "0", createGeom( Sobject, 1 ), GL20.GL_TRIANGLES,
				new Material( "0", ColorAttribute.createDiffuse( color ),
						ColorAttribute.createSpecular( .9f, .9f, .9f, 1f ),
						FloatAttribute.createShininess( 8f )
					) );
		return new ModelInstance( builder.end(), 0, 0, 0 );
	}
	/**
	 * Reads the texture field, so one of the texture loaders must have run first.
	 */
	public ModelInstance createModel( String Sobject, int numAttrs ) {
		ModelBuilder builder = new ModelBuilder();
		builder.begin();
		builder.part( "0", createGeom( Sobject, numAttrs ), GL20.GL_TRIANGLES,
				new Material( "0", TextureAttribute.createDiffuse( texture ),
						ColorAttribute.createSpecular( .9f, .9f, .9f, 1f ),
						FloatAttribute.createShininess( 8f )
					) );
		return new ModelInstance( builder.end(), 0, 0, 0 );
	}
	public Mesh createGeom( String Sobject, int numAttrs ) {
		float [] geoms1 = Geom_objload( Sobject );
		return createGeom( geoms1, numAttrs );
	}
	/**
	 * numAttrs picks the vertex layout: 1 = position, 2 = position and uv, 3 = position, uv and
	 * normal. Any other value returns null. Indices are just 0..n-1 in a short array, which GL reads
	 * as unsigned, so a mesh holds up to 65536 vertices.
	 */
	private Mesh createGeom( float [] geoms1, int numAttrs ) {
		short [] indc;
		Mesh quad = null;
		switch( numAttrs ) {
		case 1: {
			// The stream still carries uv, so the two texture floats of each vertex are dropped
			// before the index array is sized.
			geoms1 = Geom_cutTexture( geoms1 );
			indc = new short[ geoms1.length / 3 ];
			for( int i = 0; i < indc.length; ++i ) { indc[i] = (short) i; }
			quad = new Mesh( true, geoms1.length, indc.length,
					new VertexAttribute( Usage.Position, 3, VAttr_Position ) );
		}
		break;
		case 2: {
			// Five floats per vertex: 30 floats give 6 indices, which make two triangles.
			indc = new short[ geoms1.length / 5 ];
			for( int i = 0; i < indc.length; ++i ) { indc[i] = (short) i; }
			quad = new Mesh( true, geoms1.length, indc.length,
					new VertexAttribute( Usage.Position, 3, VAttr_Position ),
					new VertexAttribute( Usage.TextureCoordinates, 2, VAttr_Texture ) );
		}
		break;
		case 3: {
			// Normals widen each vertex to eight floats, in the same order as the three attributes
			// declared below.
			geoms1 = Geom_addNormals( geoms1 );
			indc = new short[ geoms1.length / 8 ];
			for( int i = 0; i < indc.length; ++i ) { indc[i] = (short) i; }
			quad = new Mesh( true, geoms1.length, indc.length,
					new VertexAttribute( Usage.Position, 3, VAttr_Position ),
					new VertexAttribute( Usage.TextureCoordinates, 2, VAttr_Texture ),
					new VertexAttribute( Usage.Normal, 3, VAttr_Normals ) );
		}
		break;
		default:
			return null;
		}
		// Indices and vertices are loaded after the switch, so each case only has to choose the
		// layout and size.
		quad.setIndices( indc );
		quad.setVertices( geoms1 );
		return quad;
	}
	public float[] Geom_objload( String Geoms01 ) {
		FileHandle file1 = Gdx.files.internal( Geoms01 );
		byte[] bytes = file1.readBytes();
		byte[] conv1;
		int i;
		// Reverses the bytes of each 4-byte group, because btof1 reads through DataInputStream,
		// which takes floats as big-endian, and the file holds them in the other order. The loop
		// steps by four and reads up to i+3, so the file length must be a multiple of four.
		for( i = 0; i < bytes.length; i++, i+=3 ) {		//Byts_Endian_inversion
			conv1 = new byte[ 4 ];
			conv1[3] = bytes[i+0];
			conv1[2] = bytes[i+1];
			conv1[1] = bytes[i+2];
			conv1[0] = bytes[i+3];
			bytes[i+0] = conv1[0];
			bytes[i+1] = conv1[1];
			bytes[i+2] = conv1[2];
			bytes[i+3] = conv1[3];
		}
		float [] ObjStream1 = btof1( bytes );		//Bytes to Floats conversion
		if ( geomvolume != 1.0f ) {
			// Steps by five because each vertex is x, y, z, u, v; only the first three values are
			// scaled.
			for( i = 0; i < ObjStream1.length; i+=5 ) {
				ObjStream1[ i + 0 ] = ObjStream1[ i + 0 ] * geomvolume;
				ObjStream1[ i + 1 ] = ObjStream1[ i + 1 ] * geomvolume;
				ObjStream1[ i + 2 ] = ObjStream1[ i + 2 ] * geomvolume;
			}
		}
		return Geom_mirYTexture( ObjStream1 );
	}
	public float[] Geom_mirYTexture( float[] geoms1 ) {		//Mirror Y on texture
		// Writes into a new array and leaves the input untouched; positions and u are copied, and
		// v becomes 1 - v, so 0.25 becomes 0.75.
		float[] temp_geoms1 = new float[ geoms1.length ];
		for( int i = 0; i < geoms1.length; i+=5 ) {
			temp_geoms1[ i ] = geoms1[ i ];
			temp_geoms1[ i+1 ] = geoms1[ i+1 ];
			temp_geoms1[ i+2 ] = geoms1[ i+2 ];
			temp_geoms1[ i+3 ] = geoms1[ i+3 ];
			temp_geoms1[ i+4 ] = 1.0f - geoms1[ i+4 ];
		}
		return temp_geoms1;
	}
	public float[] Geom_cutTexture( float[] geoms1 ) {
		// Keeps only x, y and z of each five-float vertex; 30 floats in give 18 out.
		float[] temp_geoms1 = new float[ geoms1.length / 5 * 3 ];
		int tagr = 0;
		for( int i = 0; i < geoms1.length; i+=5 ) {
			temp_geoms1[ tagr ] = geoms1[ i ]; tagr++;
			temp_geoms1[ tagr ] = geoms1[ i+1 ]; tagr++;
			temp_geoms1[ tagr ] = geoms1[ i+2 ]; tagr++;
		}
		return temp_geoms1;
	}
	/**
	 * Reads whole triangles, three five-float vertices (15 floats) per step, and gives each
	 * triangle one flat normal: the normalized cross product of (v1 - v0) and (v2 - v0), copied to
	 * all three of its vertices. For v0 (0,0,0), v1 (1,0,0) and v2 (0,1,0) this is (0,0,1), so a
	 * counter-clockwise triangle faces along +z.
	 */
	public float[] Geom_addNormals( float[] geoms1 ) {		//Compute normals on mesh
		float[] temp_geoms1 = new float[ geoms1.length / 5 * 8 ];
		Vector3 normal = new Vector3();
		Vector3 vert0 = new Vector3();
		Vector3 vert1 = new Vector3();
		Vector3 vert2 = new Vector3();
		int tagr = 0;
		for( int i = 0; i < geoms1.length; i+=15 ) {
			vert0.x = geoms1[ i ];
			vert0.y = geoms1[ i+1 ];
			vert0.z = geoms1[ i+2 ];
			vert1.x = geoms1[ i+5 ];
			vert1.y = geoms1[ i+6 ];
			vert1.z = geoms1[ i+7 ];
			vert2.x = geoms1[ i+10 ];
			vert2.y = geoms1[ i+11 ];
			vert2.z = geoms1[ i+12 ];
			// sub changes vert1 and vert2 in place; each triangle loads them again from geoms1
			// first, so no step sees the values of the previous one.
			normal.set(vert1.sub(vert0));
			normal.crs(vert2.sub(vert0)).nor();
			// Output per vertex: x, y, z, u, v, then the shared normal of the triangle.
			temp_geoms1[ tagr ] = geoms1[ i ]; tagr++;
			temp_geoms1[ tagr ] = geoms1[ i+1 ]; tagr++;
			temp_geoms1[ tagr ] = geoms1[ i+2 ]; tagr++;
			temp_geoms1[ tagr ] = geoms1[ i+3 ]; tagr++;
			temp_geoms1[ tagr ] = geoms1[ i+4 ]; tagr++;
			temp_geoms1[ tagr ] = normal.x; tagr++;
			temp_geoms1[ tagr ] = normal.y; tagr++;
			temp_geoms1[ tagr ] = normal.z; tagr++;
			temp_geoms1[ tagr ] = geoms1[ i+5 ]; tagr++;
			temp_geoms1[ tagr ] = geoms1[ i+6 ]; tagr++;
			temp_geoms1[ tagr ] = geoms1[ i+7 ]; tagr++;
			temp_geoms1[ tagr ] = geoms1[ i+8 ]; tagr++;
			temp_geoms1[ tagr ] = geoms1[ i+9 ]; tagr++;
			temp_geoms1[ tagr ] = normal.x; tagr++;
			temp_geoms1[ tagr ] = normal.y; tagr++;
			temp_geoms1[ tagr ] = normal.z; tagr++;
			temp_geoms1[ tagr ] = geoms1[ i+10 ]; tagr++;
			temp_geoms1[ tagr ] = geoms1[ i+11 ]; tagr++;
			temp_geoms1[ tagr ] = geoms1[ i+12 ]; tagr++;
			temp_geoms1[ tagr ] = geoms1[ i+13 ]; tagr++;
			temp_geoms1[ tagr ] = geoms1[ i+14 ]; tagr++;
			temp_geoms1[ tagr ] = normal.x; tagr++;
			temp_geoms1[ tagr ] = normal.y; tagr++;
			temp_geoms1[ tagr ] = normal.z; tagr++;
		}
		return temp_geoms1;
	}
	/**
	 * Reads buffer.length / 4 big-endian floats; up to three trailing bytes are ignored.
	 */
	public float[] btof1( byte[] buffer ) {
		ByteArrayInputStream bas = new ByteArrayInputStream(buffer);
		DataInputStream ds = new DataInputStream( bas );
		float[] fArr = new float[ buffer.length / 4 ];
		for ( int i = 0; i < fArr.length; ++i )
		try {
			fArr[i] = ds.readFloat();
		} catch( IOException e ) { e.printStackTrace(); }
		return fArr;
	}
	/**
	 * Writes each float as four big-endian bytes, the reverse of btof1, so btof1(ftob1(a)) gives
	 * back the values of a.
	 */
	public byte[] ftob1( float[] fArr ) {
		ByteArrayOutputStream bas = new ByteArrayOutputStream();
		DataOutputStream ds = new DataOutputStream( bas );
		for ( float f : fArr )
		try {
			ds.writeFloat( f );
		} catch( IOException e ) { e.printStackTrace(); }
		byte[] bytes = bas.toByteArray();
		return bytes;
	}
	/**
	 * True when the sphere at (x1, y1, z1) with radius r1 overlaps the sphere at (x2, y2, z2) with
	 * radius r2, as Sphere.overlaps decides.
	 */
	public boolean detect1stos( float x1, float y1, float z1, float x2, float y2, float z2, float r1, float r2 ) {
		Vector3 vct = new Vector3();
		vct.x = x1;		//Position and radius for sphere 1
		vct.y = y1;
		vct.z = z1;
		Sphere sphr1 = new Sphere( vct, r1 );
		vct.x = x2;		//Position and raius for sphere 2
		vct.y = y2;
		vct.z = z2;
		return sphr1.overlaps(new Sphere( vct, r2 ));
	}
	/**
	 * Same test, with the first centre given as a vector; by the time this returns, the caller's
	 * vct holds x2, y2, z2.
	 */
	public boolean detect1stos( Vector3 vct, float x2, float y2, float z2, float r1, float r2 ) {
		Sphere sphr1 = new Sphere( vct, r1 );
		vct.x = x2;		//Position and raius for sphere 2
		vct.y = y2;
		vct.z = z2;
		return sphr1.overlaps(new Sphere( vct, r2 ));
	}
	
	/**
	 * Builds from a ready float array, not a file, so no byte swap, scaling or v flip is applied.
	 * The material has only the diffuse texture, with no specular or shininess.
	 */
	public ModelInstance createPlane_A( float[] AGeoms, int numAttrs ) {
		ModelBuilder builder = new ModelBuilder();
		builder.begin();
		Material mtr = new Material("0",
				TextureAttribute.createDiffuse( texture ) );
		builder.part( "0", createGeom( AGeoms, numAttrs ), GL20.GL_TRIANGLES, mtr );
		return new ModelInstance( builder.end(), 0, 0, 0 );
	}
	public ModelInstance createPlane_A( float[] AGeoms, Color color ) {
		ModelBuilder builder = new ModelBuilder();
		builder.begin();
		Material mtr = new Material("0",
				ColorAttribute.createDiffuse( color ) );
		builder.part( "0", createGeom( AGeoms, 1 ), GL20.GL_TRIANGLES, mtr );
		return new ModelInstance( builder.end(), 0, 0, 0 );
	}
	/**
	 * radius is half the side of the square that geomcord_create builds.
	 */
	public ModelInstance createPlane_A( float radius, int numAttrs ) {
		return createPlane_A( geomcord_create( radius ), numAttrs );
	}
	public ModelInstance createPlane_A( float radius, Color color ) {
		return createPlane_A( geomcord_create( radius ), color );
	}
	public Mesh createPlane_mesh( float radius, int numAttrs ) {
		return createGeom( geomcord_create( radius ), numAttrs );
	}
	public float[] geomcord_create( float amnt1 ) {
		// Two triangles forming a square from -amnt1 to amnt1 in x and y at z = 0, five floats per
		// vertex, with v at 1 on the bottom edge and 0 on the top edge. With amnt1 = 2 the corners
		// are (±2, ±2, 0).
		float[] AGeoms = {
				-amnt1,	-amnt1,	0.0f, 0.0f, 1.0f,
				amnt1,	-amnt1,	0.0f, 1.0f, 1.0f,
				amnt1,	amnt1,	0.0f, 1.0f, 0.0f,
				amnt1,	amnt1,	0.0f, 1.0f, 0.0f,
				-amnt1,	amnt1,	0.0f, 0.0f, 0.0f,
				-amnt1,	-amnt1,	0.0f, 0.0f, 1.0f,
		};
		return AGeoms;
	}
	
	/**
	 * These names must match the attribute names of the shader that renders the mesh, OInit's
	 * shader included.
	 */
	private String VAttr_Position = "a_position";	//Vertex shader attribute definitions
	private String VAttr_Texture = "a_texCoord0";
	private String VAttr_Normals = "a_normal";
	
	FloatBuffer vertices;
	float [] vertices_fl = null;
	
	/**
	 * Must run before OCreate, OBegin and ODraw: it sizes both slot arrays to num and compiles the
	 * shader from the two internal files.
	 */
	public void OInit( int num, String VertexShader, String FragmentShader ) {
		mesh = new Mesh[ num ];
		meshtex = new Texture[ num ];		//Object textures
		String vertexShader = Gdx.files.internal( VertexShader ).readString();
		String fragmentShader = Gdx.files.internal( FragmentShader ).readString();
		// With pedantic off, setting a uniform the shader does not declare is ignored instead of
		// throwing, so OBegin can set its fixed list even when a shader leaves some out.
		ShaderProgram.pedantic = false;
		shader = new ShaderProgram( vertexShader, fragmentShader );
	}
	
	public void OCreate( int id, String Sobject, String Stexture, int numAttrs )
	{
		// id must be below the num given to OInit; a later call with the same id replaces that
		// slot's mesh and texture.
		mesh[ id ] = createGeom( Sobject, numAttrs );
		meshtex[ id ] = new Texture( Stexture );
	}

	Matrix4 mt4 = new Matrix4();

	public void OBegin( Matrix4 camera )
	{
		// Binds the shader and sets the projection and the fixed lighting and material values;
		// ODraw calls must come after this and before OEnd. Depth testing is switched on here, and
		// OEnd does not switch it off.
		shader.begin();
		shader.setUniformMatrix( "u_projTrans", camera );
		shader.setUniformf( "u_blurset", 1.00f ) ;
		shader.setUniformf( "u_toonset", 1.00f ) ;
		shader.setUniform3fv( "u_directionalLight.direction", new float[]{ 50, -50, 50 }, 0, 3 );
		shader.setUniform3fv( "u_directionalLight.halfplane", new float[]{ 50, -50, 50 }, 0, 3 );
		shader.setUniform4fv( "u_directionalLight.ambientColor", new float[]{ 1.0f, 0.0f, 0.0f, 1.0f }, 0, 4 );
		shader.setUniform4fv( "u_directionalLight.diffuseColor", new float[]{ 1.0f, 1.0f, 0.0f, 1.0f }, 0, 4 );
		shader.setUniform4fv( "u_directionalLight.specularColor", new float[]{ 1.0f, 1.0f, 1.0f, 1.0f }, 0, 4 );
		shader.setUniform4fv( "u_material.ambientFactor", new float[]{ 0.6f, 0.6f, 0.6f, 1.0f }, 0, 4 );
		shader.setUniform4fv( "u_material.diffuseFactor", new float[]{ 0.8f, 0.8f, 0.8f, 1.0f }, 0, 4 );
		shader.setUniform4fv( "u_material.specularFactor", new float[]{ 1.0f, 1.0f, 1.0f, 1.0f }, 0, 4 );
		shader.setUniformf( "u_textureset", 1.00f ) ;
		Gdx.gl20.glEnable( GL20.GL_DEPTH_TEST );
	}
	public void OEnd() { shader.end(); }
	public void ODraw( int id ) {
		// The texture is bound just before rendering, so each slot draws with its own meshtex
		// entry.
		meshtex[ id ].bind();
		mesh[ id ].render(shader, GL20.GL_TRIANGLES);
	}
	public void ODraw( int id, float x, float y, float z )  {
		// Mesh.transform rewrites the mesh's own vertex positions, so the translation is undone
		// after drawing, which leaves the slot where it was for the next call.
		mt4.setToTranslation( x, y, z );
		mesh[ id ].transform( mt4 );
		ODraw( id );
		mt4.setToTranslation( -x, -y, -z );
		mesh[ id ].transform( mt4 );
	}
	/**
	 * Rotates about X, Y, Z, then translates; the undo translates back first and then rotates
	 * back in the reverse order, Z, Y, X.
	 */
	public void ODraw( int id, float x, float y, float z, float axisX, float axisY, float axisZ )  {
		// An angle of zero is skipped; each angle goes to Matrix4.setToRotation as degrees.
		// Rotating before translating turns the mesh about its own origin.
		if ( axisX != 0.0f ) {
			mt4.setToRotation( 1, 0, 0, axisX );
			mesh[ id ].transform( mt4 );
		}
		if ( axisY != 0.0f ) {
			mt4.setToRotation( 0, 1, 0, axisY );
			mesh[ id ].transform( mt4 );
		}
		if ( axisZ != 0.0f ) {
			mt4.setToRotation( 0, 0, 1, axisZ );
			mesh[ id ].transform( mt4 );
		}
		mt4.setToTranslation( x, y, z );
		mesh[ id ].transform( mt4 );
		ODraw(  id );
		mt4.setToTranslation( -x, -y, -z );
		mesh[ id ].transform( mt4 );
		if ( axisZ != 0.0f )
		{
			mt4.setToRotation( 0, 0, 1, -axisZ );
			mesh[ id ].transform( mt4 );
		}
		if ( axisY != 0.0f )
		{
			mt4.setToRotation( 0, 1, 0, -axisY );
			mesh[ id ].transform( mt4 );
		}
		if ( axisX != 0.0f )
		{
			mt4.setToRotation( 1, 0, 0, -axisX );
			mesh[ id ].transform( mt4 );
		}
	}
}
