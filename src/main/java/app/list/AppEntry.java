package app.list;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.drawable.Drawable;

import java.io.File;

/**
 * Holds the details of one installed application.
 */

public class AppEntry {

    public Context context;
    public ApplicationInfo info;
    public String label;
    public Drawable icon;
    public boolean mounted;
    public File apkFile;

}
