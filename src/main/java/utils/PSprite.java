package utils;

public class PSprite{
	private byte frameCount=0;
	public pFrame[] frame;
	
	/**Initializes new animation
	 * @param dataframeCount the number of data frames*/
	public PSprite(int dataframeCount) {
		frame = new pFrame[dataframeCount];
	}

	/** Add a new frame to the animation
	 * @param pattern byte array containing pixels of frame
	 * @param xLength length of each frame*/
	public void addFrame(byte[] pattern,int xLength) {
		// frameCount is a byte, so past 127 frames it wraps negative; adding more frames than the
		// constructor count throws ArrayIndexOutOfBoundsException.
		frame[frameCount] = new pFrame(pattern,xLength);
		frameCount++;
	}

	/**
	 * Inner (non-static) class, so each frame needs an enclosing PSprite instance to be created.
	 */
	public class pFrame{
		public int XLength=0;
		public byte[] pattern;
		public pFrame(byte[] pattern,int XLength) {
			this.pattern = pattern;
			this.XLength=XLength;
		}
	}
}
