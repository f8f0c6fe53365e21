package source;

import com.badlogic.gdx.Gdx;

//Simple resolution class: scales design coordinates to the screen size

	
public class a_resolution {
	
	
    public float ndw1 = 2.0f;
    public float ndh1 = 2.0f;
    
    private int centerWidth = 0;
    private int centerHeight = 0;
    
    private int fullWidth = 0;
    private int fullHeight = 0;
    
    /**
     * Must run after the graphics system exists; a zero design size would give infinite factors.
     */
    public void init(int designWidth, int designHeight) {
    	
        float screenWidth = Gdx.graphics.getWidth();
        float screenHeight = Gdx.graphics.getHeight();
        
        
        // E.g. a 960-wide screen with a 480 design width gives 2.0, so w(100) is 200.
        this.ndw1 = screenWidth / designWidth;
        this.ndh1 = screenHeight / designHeight;
        
        this.centerWidth = (int)(screenWidth / 2f);
        this.centerHeight = (int)(screenHeight / 2f);
        
        this.fullWidth = (int)(screenWidth);
        this.fullHeight = (int)(screenHeight);
        
        
    }

    public int w(int res) 
    {
        // Casting truncates toward zero, so small negative values lose up to one pixel.
        return (int)(res * ndw1);
    }
    
    public int h(int res) 
    {
        return (int)(res * ndh1);
    }
    
    public int cw(int res) 
    {
        return (int)(centerWidth + res * ndw1);
    }
    
    public int ch(int res) 
    {
        return (int)(centerHeight + res * ndh1);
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
    
    /**
     * Converts between top-left and bottom-left origins using the current screen height.
     */
    public int flips(int val1)
    {
    	return Gdx.graphics.getHeight() - val1;
      
    }

	
    
}
