/*
 * Lets the user pick an image and saves it as a PNG in libGDX local storage. onCreate opens an
 * image chooser right away. onActivityResult decodes the picked stream, writes the file, and then
 * finishes whether or not a picture came back. InFormAction starts this activity by component name
 * when it gets the change-wallpaper command.
 */
package com.calnevio.MyPet.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;

import com.badlogic.gdx.Gdx;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;

public class PictSelects extends Activity {
	/**
	 * This intent is reused for each pick; getImage sets its type and action before wrapping it in
	 * a chooser.
	 */
	Intent intent = new Intent ();
	private String selectedImagePath;
	Context context;
	/**
	 * onActivityResult matches this request code to recognise this activity's pick.
	 */
	private static final int SELECT_PICTURE = 1;
	
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this.getBaseContext();
		getImage();

	}
	
	public void getImage() {
		try {

		    intent.setType("image/*");
		    intent.setAction(Intent.ACTION_GET_CONTENT);

		    startActivityForResult(Intent.createChooser(intent, "Select Picture"), SELECT_PICTURE);
		} catch (Exception e) {
		}

		}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

	    // A cancelled or failed pick skips saving and goes straight to finish.
	    if (resultCode == RESULT_OK) {
	        if (requestCode == SELECT_PICTURE) {
	        	
	        	Uri selectedImageUri = data.getData();

	        	InputStream imageStream;
				try {
					imageStream = this.getContentResolver().openInputStream(selectedImageUri);
					Bitmap selectedImage = BitmapFactory.decodeStream(imageStream);
					Log.i(selectedImagePath, "message");
					// Every pick writes to this same file, replacing the previous picture.
					File d = new File(Gdx.files.getLocalStoragePath(), "WallpaperPath.PNG");		
					FileOutputStream fos = null;
					try {
						// A picture that can't be decoded writes nothing, so no file is emptied.
						if (selectedImage != null) {
						fos = new FileOutputStream(d);
						selectedImage.compress(Bitmap.CompressFormat.PNG, 0 /*ignored for PNG*/, fos);
						// PNG is a lossless format, the compression factor is ignored
						}
					} catch (Exception e) {
					    e.printStackTrace();
					} finally {
					    // This runs even when compress throws, so both the output and input
					    // streams are closed.
					    try {
							if (fos != null) fos.close();
							imageStream.close();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
			
			
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				}
	        }    
	    }
	    // finish is called on every result, so the activity closes after one pick attempt.
	    finish();
	}
	
	
	public String getPath(Uri uri) {
		String selectedImagePath = null;
	    // just some safety built in 
	    if( uri == null ) {
	    } else {
	        String[] projection = { MediaStore.Images.Media.DATA };
	        Cursor cursor = managedQuery(uri, projection, null, null, null);
	        
	        // Without a MediaStore cursor the Uri's own path is used; with one, the data column of
	        // the first row gives the file path.
	        if(cursor != null ){
	            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
	            cursor.moveToFirst();
	            selectedImagePath = cursor.getString(column_index);
	        } else {
	            selectedImagePath = uri.getPath();
	        }
	    }
	    return selectedImagePath;
	}
	
}
