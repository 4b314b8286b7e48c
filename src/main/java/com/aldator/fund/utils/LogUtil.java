/*
 * Writes log messages according to a stage read once from the app's CURRENT_STAGE manifest
 * meta-data. DEVELOP goes to logcat, DEBUG and BATE append to log.txt in a fund folder on external
 * storage, and RELEASE, the default, writes nothing. The static initializer reads the stage and
 * opens the file stream before any call, and that one stream is shared by every later call.
 */
package com.aldator.fund.utils;

import android.annotation.SuppressLint;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.util.Log;

import com.aldator.oldpage.base.FundApplication;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class LogUtil {
    private static final int DEVELOP = 0;
    private static final int DEBUG = 1;
    private static final int BATE = 2;
    private static final int RELEASE = 3;

    /**
     * Any value other than the four stages matches no case in info and logs nothing.
     */
    private static int currentStage = RELEASE;

    private static String pattern = "yyyy-MM-dd HH:mm:ss";

    private static File file;
    private static FileOutputStream outputStream;
    private static String path;

    static {
        try {
            PackageManager manager =FundApplication.appContext.getPackageManager();
            ApplicationInfo info = manager.getApplicationInfo(FundApplication.appContext.getPackageName(), PackageManager.GET_META_DATA);
            // -1 marks the key as absent, which keeps RELEASE.
            // An app without any meta-data has a null bundle, read as an absent key.
            int i = info.metaData == null ? -1 : info.metaData.getInt("CURRENT_STAGE", -1);
            if (i != -1) {
                currentStage = i;
            }
        } catch (PackageManager.NameNotFoundException e) {
            currentStage = RELEASE;
            e.printStackTrace();
        }

        // The path and stream are set only when external storage is mounted; if they are not set,
        // info logs "file is null" to logcat in place of the file entry.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + "fund" + "/";
            File f = new File(path);
            if (!f.exists()) {
                f.mkdirs();
            }
            file = new File(new File(path), "log.txt");
            Log.i("SDCAEDTAG", path);
            try {
                // The true flag appends, so entries from earlier runs are kept.
                outputStream = new FileOutputStream(file, true);
            } catch (FileNotFoundException e) {
            }
        }
    }

    public static void info(String desc) {
        info(LogUtil.class, desc);
    }

    /**
     * A file entry is the time in the pattern format, four spaces and the class's simple name on
     * one line, then the message on the next, each line ending in CRLF; a null class leaves the
     * name blank.
     */
    @SuppressLint("SimpleDateFormat")
    public static void info(Class clz, String desc) {
        switch (currentStage) {
            case DEVELOP:
                Log.i(clz.getSimpleName(), desc);
                break;
            case DEBUG:
            case BATE:
                Date date = new Date();
                SimpleDateFormat sdf = new SimpleDateFormat(pattern);
                String d = sdf.format(date);
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    if (outputStream != null) {
                        try {
                            outputStream.write(d.getBytes());
                            String className = "";
                            if (clz != null) {
                                className = clz.getSimpleName();
                            }
                            outputStream.write(("    " + className + "\r\n").getBytes());
                            outputStream.write(desc.getBytes());
                            outputStream.write("\r\n".getBytes());
                            outputStream.flush();
                        } catch (IOException e) {
                        }
                    } else {
                        Log.i("SDCAEDTAG", "file is null");
                    }
                }
            default:

        }
    }

}
