/*
 * Groups an image's pixels by exact color and can turn those groups into one byte per pixel. The
 * first scanimage counts the pixels of each distinct color, then fills one array per color with
 * flat pixel indices. The overload then writes the caller's byte for each color at every one of
 * those indices.
 */
package utils;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.TextureData;

import java.nio.ByteBuffer;
import java.util.ArrayList;

public class spritescanner_001  {
    Pixmap pixmap;
    ByteBuffer pixels;
    /**
     * Colors are numbered by first appearance in row order, so a 2x2 image A,B / A,A gives
     * {{0,2,3},{1}}.
     */
    public int[][] scanimage(String image){
	Texture img=new Texture(image);
    ArrayList<Integer> color_tmp=new ArrayList<Integer>();
    ArrayList<Integer> datapattern = new ArrayList<Integer>();
    TextureData textureData = img.getTextureData();
    textureData.prepare();
    Pixmap pixmap = img.getTextureData().consumePixmap();
    boolean cmatch;
	// first pass: collect distinct colors and count pixels per color
	for(int y=0;y<pixmap.getHeight();y++){
  		for(int x=0;x<pixmap.getWidth();x++){
  			// toIntBits packs all four channels, so pixels share a group only when RGBA matches
  			// exactly.
  			Color color = new Color();
  			Color.rgba8888ToColor(color, pixmap.getPixel(x, y));
  			cmatch=false;
  			for(int c=0;c<color_tmp.size();c++) {
  				if(color.toIntBits()==color_tmp.get(c)) {
					cmatch=true;
					datapattern.set(c,datapattern.get(c)+1);
					break;
  				}
  			}
  			if(!cmatch) {
  				color_tmp.add(color.toIntBits());
  				// The index equals the current size, so this appends a count of 1 beside the new
  				// color.
  				datapattern.add(color_tmp.size()-1,1);
  			}
  		}
  	}
	int[][] texPattern=new int[color_tmp.size()][];
	for(int c=0;c<color_tmp.size();c++) {
			texPattern[c]=new int[datapattern.get(c)];
	}
	int drawIndex[]= new int[texPattern.length];
	// second pass: store pixel indices grouped by color
	for(int y=0;y<pixmap.getHeight();y++){
  		for(int x=0;x<pixmap.getWidth();x++){
  			Color color = new Color();
  			Color.rgba8888ToColor(color, pixmap.getPixel(x, y));
  			for(int c=0;c<color_tmp.size();c++){
  				if(color.toIntBits()==color_tmp.get(c)) {
  					// The pixel index is y*width+x.
  					texPattern[c][drawIndex[c]]=pixmap.getWidth()*y+x;
  					drawIndex[c]++;
  					break;
  				}
  			}
  		}
  	}
	pixmap.dispose();
	img.dispose();
	return texPattern;
    }
	/**
	 * Colors needs one entry per distinct color, in first-appearance order. With Colors {5,9} the
	 * 2x2 example yields {5,9,5,5}, which has width*height entries because each pixel sits in
	 * exactly one list.
	 */
	public byte[] scanimage(String image, byte[] Colors) {//returns TileData from pattern,colorset
		int[][] scanned=scanimage(image);
		int totalLength=0;
		for(int c=0;c<scanned.length;c++) {
			totalLength+=scanned[c].length;
		}
		byte[] result=new byte[totalLength];
		for(int y=0;y<scanned.length;y++) {
			for(int x=0;x<scanned[y].length;x++) {
				result[scanned[y][x]]=Colors[y];
			}
		}
		return result;		
	}
}
