/*
 * Resolves a raw resource by name and returns its bytes through BitmapLoader.loadRawResource. An
 * empty array is returned on failure, so callers never get null from this method.
 */
package taltenor.play.com.bom.util;

import android.content.Context;

import taltenor.play.com.bom.image.BitmapLoader;

public class RawResourceLoader {
	public static byte[] readRawResource(Context context, String name) {

		byte[] buffer = new byte[0];

		try {
			// getIdentifier returns 0 when no raw resource has this name, and that 0 is still
			// passed on to the loader.
			int identifier = context.getResources().getIdentifier(name, "raw",
					context.getPackageName());
			try {
				buffer = BitmapLoader.loadRawResource(context, identifier, 
						"RAW_RESOURCE_KEY");
			} catch (Exception e) {
				e.printStackTrace();
			}
		} catch (Exception ex) {
		}
		// Still the empty array if either step threw. Exceptions from the name lookup are
		// swallowed without logging.
		return buffer;
	}
}
