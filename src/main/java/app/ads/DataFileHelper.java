/*
 * Stores one string in a fixed file inside the app's private data directory. Writing replaces the
 * whole content, and deleting removes the file if present. Reading returns the full content, or an
 * empty string when the file is missing or any I/O error occurs.
 */
package app.ads;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;

public class DataFileHelper {

    public static void writeDataFile(Context mContext, String data) {
        try {
            ApplicationInfo appInfo = mContext.getApplicationInfo();
            // FileWriter without the append flag truncates, so each write replaces the previous
            // data. It encodes with the platform default charset.
            FileWriter fileWriter = new FileWriter(appInfo.dataDir + "/" + AppConstants.adDataFileName);
            fileWriter.write(data);
            fileWriter.flush();
            fileWriter.close();

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void deleteDataFile(Context mContext) {
        ApplicationInfo appInfo = mContext.getApplicationInfo();
        File file = new File(appInfo.dataDir + "/" + AppConstants.adDataFileName);
        if (file.exists()) {
            file.delete();
        }
    }

    public static String readDataFile(Context mContext) {
        String data = "";
        try {
            ApplicationInfo appInfo = mContext.getApplicationInfo();
            File file = new File(appInfo.dataDir + "/" + AppConstants.adDataFileName);
            FileInputStream stream = new FileInputStream(file);
            // The buffer is sized from available(), which is treated as the whole file length and
            // filled in one read.
            byte[] buffer = new byte[stream.available()];
            stream.read(buffer);
            stream.close();
            // The bytes are decoded with the default charset, the same one FileWriter used to
            // write them.
            data = new String(buffer);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return data;
    }
}
