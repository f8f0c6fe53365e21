/*
 * Loads 3D models into numbered instance slots and draws them between renderbegin and renderend
 * with the batch from the latest load. One anim001 overload treats a run of slots as frames and
 * returns a different slot as its offset steps. The other plays the "Take 001" animation of one
 * slot through an AnimationController.
 */
package source;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.PerspectiveCamera;
import com.badlogic.gdx.graphics.g3d.Environment;
import com.badlogic.gdx.graphics.g3d.Model;
import com.badlogic.gdx.graphics.g3d.ModelBatch;
import com.badlogic.gdx.graphics.g3d.ModelInstance;
import com.badlogic.gdx.graphics.g3d.loader.G3dModelLoader;
import com.badlogic.gdx.graphics.g3d.model.Animation;
import com.badlogic.gdx.graphics.g3d.utils.AnimationController;
import com.badlogic.gdx.utils.UBJsonReader;

public class bat_object_A 
{   
	/**
	 * Static, so the frame timer and offsets are shared by every instance and by every slot range
	 * passed to the stepping anim001.
	 */
	private static int frameCounter = 0;
	private static byte currentOffset = 0 ;
	private static byte reverseOffset = 0;


	private Model model;
	private ModelBatch modelBatch;

	public ModelInstance[] modelInstance001 = new ModelInstance[200];
	
	
	private AnimationController[] controllers = new AnimationController[200];
	private boolean[] animating = new boolean[200];


	public void init001()
	{ 	
	}


	/**
	 * Each call replaces the shared model and batch, so earlier models are no longer disposed by
	 * dispose001; the earlier batch is disposed here.
	 */
	public void loadobj001 (int model_id, String fileName) 
	{	
		if (this.modelBatch != null) this.modelBatch.dispose();
		this.modelBatch = new ModelBatch();

		UBJsonReader jsonReader = new UBJsonReader();
		G3dModelLoader modelLoader = new G3dModelLoader(jsonReader);
		model = modelLoader.loadModel(Gdx.files.getFileHandle(fileName, Files.FileType.Internal));
		modelInstance001[model_id] = new ModelInstance(model);	
		

	}

	public void dispose001 () {
		model.dispose();
		modelBatch.dispose();
	}

		
	public ModelInstance anim001(int firstIndex , int lastIndex , int delay, byte mode)
	{
	
			// The offset advances on the call where the counter is 0, so with delay 2 it steps
			// once every three calls.
			if (frameCounter > delay) 
			{
				frameCounter = 0;
			}
			
			if (frameCounter==0)
			{
				switch (mode)
				{
					case 0:
							currentOffset++;
							// Mode 0 cycles the offset from 1 up to lastIndex-firstIndex and then
							// back to 0. With 10 and 13 it returns instances 11, 12, 13 and then
							// 10.
							if (currentOffset + firstIndex > lastIndex)
							{
							currentOffset = 0;
							}
					break;
					
					case 1:
							reverseOffset++;
							// Mode 1 counts reverseOffset up from a negative bound and uses its
							// absolute value. With 10 and 13 this gives 1, 2, 3, 2, 1, 0, 1, 2, 3.
							if (reverseOffset + firstIndex >= lastIndex)
							{
								reverseOffset = (byte) ((lastIndex-firstIndex)*-1);
							}
							
							if (reverseOffset < 0)
							{
								currentOffset = (byte) (reverseOffset*-1);
							}else
							{
								currentOffset = reverseOffset;
							}
					
					break;
						
				}
				
					
			}
				frameCounter++;
				
				if (currentOffset != 0) //exclude orginal model!
				{
				// Assigns the same Matrix4 object, so moving the base instance also moves
				// whichever frame is shown. Every slot from firstIndex to lastIndex must be
				// loaded.
				this.modelInstance001[currentOffset+firstIndex].transform = 
				this.modelInstance001[firstIndex].transform; 
				}
					
			return modelInstance001[currentOffset+firstIndex];
	}

	
	//animated model renderer
	
	public boolean anim001(final int firstIndex , int loop)
	{
		// A controller is created only when none is running for this index. onEnd clears the flag,
		// so the next call builds a new controller and restarts the animation.
		if(!animating[firstIndex] )
		{
			animating[firstIndex] = true;
			controllers[firstIndex] = new AnimationController(modelInstance001[firstIndex]); 

			for (Animation anim : modelInstance001[firstIndex].animations) 
			{
				Gdx.app.log("Animation", anim.id);
			}
			Gdx.app.log("Animation", "start");
			
			controllers[firstIndex].setAnimation("Take 001",loop, new AnimationController.AnimationListener() {
				
				@Override
				public void onEnd (final AnimationController.AnimationDesc animation) 
				{
					Gdx.app.log("Animation", "end");
					animating[firstIndex] = false;
				}

				@Override
				public void onLoop (final AnimationController.AnimationDesc animation) 
				{
					Gdx.app.log("Animation", "loop");
				}
			});
		}
		
		controllers[firstIndex].update(Gdx.graphics.getDeltaTime());
		return animating[firstIndex];
	}



	public void renderbegin(PerspectiveCamera camera)
	{

		// Uses the batch from the latest loadobj001, so a model must be loaded before rendering.
		// rendermodel calls belong between this call and renderend.
		this.modelBatch.begin(camera);

	}

	public void rendermodel(int model_id , Environment environment) 
	{

		this.modelBatch.render(modelInstance001[model_id], environment);		      

	}

	public void renderend()
	{

		this.modelBatch.end();
	}

}
