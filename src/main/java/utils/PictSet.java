/*
 * Loads a wallpaper image into the shared tex field, and saves a screenshot to reuse later.
 * tex_init1 loads the image whose path is written in the local file WallpaperPath, while tex_init
 * loads the local copy WallpaperPath.PNG and then deletes it. tex_preinit removes any leftover
 * copy. toFile must run before toTexture, which reads back the NWallpaper file that toFile writes
 * and deleteTexture removes.
 */
package utils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.utils.ScreenUtils;

public class PictSet {

    public Texture tex;

    /**
     * Returns -1 when WallpaperPath is missing, -3 when the path has none of the listed
     * extensions, -2 when the texture cannot be built, and 0 otherwise.
     */
    public byte tex_init1() {
	byte error=0;
	Gdx.app.log("inittex", "message");
	if (Gdx.files.local("WallpaperPath").exists()) {
	    String path=Gdx.files.local("WallpaperPath").readString();
	    boolean isImage=false;
	    // The match is case-sensitive and may fall anywhere in the path, so "a.PNG" gives -3 while
	    // "a.png.txt" passes.
	    isImage|=(path.indexOf(".jpg")!=-1);
	    isImage|=(path.indexOf(".jpeg")!=-1);
	    isImage|=(path.indexOf(".bmp")!=-1);
	    isImage|=(path.indexOf(".png")!=-1);
	    if(isImage) {
		Gdx.app.log(path+" - E2image", "message");
	    }else {
		error=-3;
	    }
	    if(isImage) {
		FileHandle fh = new FileHandle(path);
		try {
		    tex = new Texture(fh);
		} catch (Exception e) {
		    Gdx.app.log(e.getMessage()+"-"+"catch", "message");
		    error=-2;
		}
	    }
	}else {
	    error=-1;
	}
	return error;
    }

    public byte tex_init() {
	byte eout=0;
	if (Gdx.files.local("WallpaperPath.PNG").exists()) {
	    // An unreadable picture gives -2, as in tex_init1, so the warning screen shows.
	    try {
		tex = new Texture(Gdx.files.local("WallpaperPath.PNG"));
	    } catch (Exception e) {
		eout=-2;
	    }
	    // The copy is deleted whether or not loading worked, so a second call returns -1.
	    Gdx.files.local("WallpaperPath.PNG").delete();
	}else {
	    eout=-1;
	}
	return eout;
    }
    public void tex_preinit() {
 	   if (Gdx.files.local("WallpaperPath.PNG").exists()) {
 	   Gdx.files.local("WallpaperPath.PNG").delete();
 	   }
    }
    public boolean tex_postinit() {
    return (tex_init()>=0);
    }

    public void toFile(){
	Pixmap pixmap = ScreenUtils.getFrameBufferPixmap(0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
	String filename="NWallpaper";
	FileHandle file=Gdx.files.local(filename);
	PixmapIO.writeCIM(file, pixmap);
	pixmap.dispose();

    }
    public Texture toTexture(){
	String filename="NWallpaper";
	FileHandle file=Gdx.files.local(filename);
	Pixmap pixmap = PixmapIO.readCIM(file);
	Texture pixmaptex = new Texture(pixmap);
	// The pixmap is freed once it has been uploaded, and the caller owns the returned texture and
	// must dispose it.
	pixmap.dispose();
	return pixmaptex;

    }
    public void deleteTexture(){
	String filename="NWallpaper";
	if(Gdx.files.local(filename).exists()) {
	    Gdx.files.local(filename).delete();
	}
    }
}
