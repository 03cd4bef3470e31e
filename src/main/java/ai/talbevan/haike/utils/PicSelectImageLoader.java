/*
 * Gives the image picker Glide-based loading of local images. Each path is treated as a file path
 * and turned into a file URI. Glide.with(activity) ties each request to the activity's lifecycle.
 */
package ai.talbevan.haike.utils;

import com.bumptech.glide.Glide;

import android.app.Activity;
import android.net.Uri;
import android.widget.ImageView;

import com.lzy.imagepicker.loader.ImageLoader;

import java.io.File;

public class PicSelectImageLoader implements ImageLoader {
	
	@Override
	public void displayImage ( Activity activity, String path, ImageView imageView, int width, int height ) {
		File file = new File ( path );
		Uri uri = Uri.fromFile ( file );
		Glide.with ( activity )
				.load ( uri )
				.into ( imageView );
	}
	
	@Override
	public void displayImagePreview ( Activity activity, String path, ImageView imageView, int width, int height ) {
		File file = new File ( path );
		Uri uri = Uri.fromFile ( file );
		Glide.with ( activity )
				.load ( uri )
				.into ( imageView );
	}
	
	@Override
	public void clearMemoryCache () {
		
	}
}
