package org.bitspark.android;

import com.tencent.mars.xlog.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/** A small disk cache of Serializable values, each kept for a number of seconds. */
public class DiskCache {
    public final File dir;

    public DiskCache(File dir) {
        this.dir = dir;
        dir.mkdirs();
    }

    public File file(String key) {
        return new File(dir, key);
    }

    public void put(String key, Serializable value, int seconds) {
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file(key)))) {
            out.writeLong(System.currentTimeMillis() + seconds * 1000L);
            out.writeObject(value);
        } catch (Exception e) {
            Log.i("DiskCache", e.toString());
        }
    }

    /** The value kept under key, or null when there is none or it has expired. */
    public Object getAsObject(String key) {
        if (!file(key).exists()) return null;
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file(key)))) {
            if (in.readLong() >= System.currentTimeMillis()) return in.readObject();
        } catch (Exception e) {
            Log.i("DiskCache", e.toString());
        }
        remove(key);
        return null;
    }

    public void remove(String key) {
        file(key).delete();
    }
}
