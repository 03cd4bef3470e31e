/*
 * Maps each key to a file named by the key's MD5 hex and stores a small record in it: the key
 * itself, a millisecond deadline, a length and the payload. get hands out one shared instance per
 * cache directory path. The put methods turn their value into bytes, or remove the entry on null,
 * before calling write, and getAsString and getAsObject decode what read returns. write, read and
 * remove all lock on that shared instance, so within this process one record is not read while
 * another thread is writing it.
 */
package ai.talbevan.ttcloud.sdk.util;

import android.content.Context;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

/**
 * Small file cache: each key is one file under the app's cache dir ("ACache"). An entry holds its
 * expiry time (0 = never) and its bytes; strings are stored as UTF-8, objects with Java
 * serialization. An expired entry is deleted when read and reads as null.
 */
public class ACache {

    private static final String DIR_NAME = "ACache";
    /**
     * Keyed by absolute directory path and only touched inside the synchronized block in get.
     */
    private static final Map<String, ACache> INSTANCES = new HashMap<>();

    private final File mDir;

    private ACache(File dir) {
        mDir = dir;
        if (!mDir.exists()) {
            mDir.mkdirs();
        }
    }

    /**
     * Going through the application context makes every caller resolve to the same path, hence to
     * the same instance and the same lock.
     */
    public static ACache get(Context context) {
        File dir = new File(context.getApplicationContext().getCacheDir(), DIR_NAME);
        synchronized (INSTANCES) {
            ACache cache = INSTANCES.get(dir.getAbsolutePath());
            if (cache == null) {
                cache = new ACache(dir);
                INSTANCES.put(dir.getAbsolutePath(), cache);
            }
            return cache;
        }
    }

    public void put(String key, String value) {
        // A null value deletes the key rather than storing anything; the other put methods do the
        // same.
        if (value == null) {
            remove(key);
            return;
        }
        // Deadline 0 marks the entry as never expiring.
        write(key, value.getBytes(StandardCharsets.UTF_8), 0);
    }

    /**
     * @param saveTime seconds the entry stays valid
     */
    public void put(String key, String value, int saveTime) {
        if (value == null) {
            remove(key);
            return;
        }
        // Example: saveTime 60 at now = 1,000,000 ms gives deadline 1,060,000; a read after that
        // deletes the file and returns null.
        write(key, value.getBytes(StandardCharsets.UTF_8), deadline(saveTime));
    }

    public void put(String key, Serializable value) {
        if (value == null) {
            remove(key);
            return;
        }
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(value);
            // Closing flushes the object stream's buffer; without it toByteArray could miss the
            // tail of the object.
            out.close();
            write(key, bytes.toByteArray(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getAsString(String key) {
        byte[] data = read(key);
        return data == null ? null : new String(data, StandardCharsets.UTF_8);
    }

    public Object getAsObject(String key) {
        byte[] data = read(key);
        if (data == null) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(data))) {
            return in.readObject();
        } catch (Exception e) {
            // Not an object entry, or a class that changed shape.
            return null;
        }
    }

    /**
     * True only when a file existed and was deleted.
     */
    public synchronized boolean remove(String key) {
        return file(key).delete();
    }

    private long deadline(int saveTime) {
        // The long literal keeps the product in long arithmetic, e.g. 3,000,000 s is 3,000,000,000
        // ms, beyond the int range.
        return System.currentTimeMillis() + saveTime * 1000L;
    }

    /**
     * The file name is the MD5 of the key, so any key text makes a valid, distinct name.
     */
    private File file(String key) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8));
            StringBuilder name = new StringBuilder();
            for (byte b : digest) {
                // %02x keeps a leading zero, so each of the 16 digest bytes gives two characters
                // (0x0a gives "0a") and the name is always 32 characters.
                name.append(String.format("%02x", b));
            }
            return new File(mDir, name.toString());
        } catch (NoSuchAlgorithmException e) {
            // hashCode can give two keys the same name; read then finds a different stored key and
            // returns null.
            return new File(mDir, String.valueOf(key.hashCode()));
        }
    }

    private synchronized void write(String key, byte[] data, long deadline) {
        // The directory may have been removed since the constructor created it.
        if (!mDir.exists()) {
            mDir.mkdirs();
        }
        // FileOutputStream truncates an existing file, so put replaces the whole record.
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(file(key)))) {
            // Fields are written in the order read consumes them: key, deadline, length, bytes;
            // changing one side makes every stored entry unreadable.
            out.writeUTF(key);
            out.writeLong(deadline);
            out.writeInt(data.length);
            out.write(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private synchronized byte[] read(String key) {
        File file = file(key);
        if (!file.exists()) {
            return null;
        }
        boolean expired = false;
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            String storedKey = in.readUTF();
            // A file holding another key (same name from a hash clash) reads as absent and is left
            // on disk.
            if (!key.equals(storedKey)) {
                return null;
            }
            long deadline = in.readLong();
            if (deadline != 0 && System.currentTimeMillis() > deadline) {
                expired = true;
            } else {
                // The stored length sizes the buffer; a short file makes readFully throw
                // EOFException, handled below.
                byte[] data = new byte[in.readInt()];
                in.readFully(data);
                return data;
            }
        } catch (Exception e) {
            // Corrupt or short records read as null; the file is kept because expired is still
            // false.
            e.printStackTrace();
        }
        if (expired) {
            // Deletion runs only after try-with-resources has closed the stream.
            file.delete();
        }
        return null;
    }
}
