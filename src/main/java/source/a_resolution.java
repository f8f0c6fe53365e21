/*
 * Converts coordinates from a fixed design size to the current screen size, either from the origin
 * or offset from the screen centre. init must run first. Until then the scales are 2.0 and the
 * centre and full sizes are 0.
 */
package source;

import com.badlogic.gdx.Gdx;

//Simple resolution class: scales design coordinates to the screen size

	
public class a_resolution {
	
	
    public float widthScale = 2.0f;
    public float heightScale = 2.0f;
    
    private int centerWidth = 0;
    private int centerHeight = 0;
    
    private int fullWidth = 0;
    private int fullHeight = 0;
    
    public void init(int designWidth, int designHeight) {
    	
        float screenWidth = Gdx.graphics.getWidth();
        float screenHeight = Gdx.graphics.getHeight();
        
        
        // For example, design 480x320 on 1920x1080 gives widthScale 4.0 and heightScale 3.375.
        // Then w(100)=400, h(100)=337 after truncation, and cw(-50)=960-200=760.
        this.widthScale = screenWidth / designWidth;
        this.heightScale = screenHeight / designHeight;
        
        this.centerWidth = (int)(screenWidth / 2f);
        this.centerHeight = (int)(screenHeight / 2f);
        
        this.fullWidth = (int)(screenWidth);
        this.fullHeight = (int)(screenHeight);
        
        
    }

    public int w(int res) 
    {
        return (int)(res * widthScale);
    }
    
    public int h(int res) 
    {
        return (int)(res * heightScale);
    }
    
    public int cw(int res) 
    {
        return (int)(centerWidth + res * widthScale);
    }
    
    public int ch(int res) 
    {
        return (int)(centerHeight + res * heightScale);
    }
    
    public int cw()
    {
    	return centerWidth;
    }
    
    public int ch()
    {
    	return centerHeight;
    }
    
    public int w()
    {
    	return fullWidth;
    }
    
    public int h()
    {
    	return fullHeight;
    }
    
    public int flips(int val1)
    {
    	// Reads the live height rather than fullHeight, so it follows resizes made after init.
    	return Gdx.graphics.getHeight() - val1;
      
    }

	
    
}
