package ca.lannotia.utils;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class StoreMediaFile
{
    /**
     * A new, not yet existing file for a camera picture: Pictures/Grabb/IMG_yyyyMMdd_HHmmss.jpg
     * under the external storage directory, the root of the FileProvider's external-path ".".
     * Returns null when the folder cannot be made.
     */
    public static File getOutputMediaFile()
    {
        File mediaStorageDir = new File(Environment.getExternalStorageDirectory(),
                Environment.DIRECTORY_PICTURES + File.separator + "Grabb");

        if (!mediaStorageDir.exists() && !mediaStorageDir.mkdirs())
        {
            Log.d("Grabb", "failed to create directory " + mediaStorageDir.getAbsolutePath());
            return null;
        }

        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        return new File(mediaStorageDir, "IMG_" + timeStamp + ".jpg");
    }
}
