/*
 * Keeps the record as one "key,value" line in a file at the root of external storage, where the
 * file name and the key both come from CollectionUtil.decode. store overwrites the file on each
 * call, and read scans its lines for the first one with the matching key. Use needs the storage
 * write permission and mounted media.
 */
package device.id.store;

import android.content.Context;
import android.os.Environment;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Iterator;

import common.util.CollectionUtil;

public final class FileStore extends Store {
  public FileStore(Context context) {
    super(context);
  }

  @Override
  public final synchronized void store(String paramString) {
    // Passes the same path to ensureFile before the writer opens the file.
    CollectionUtil.ensureFile(Environment.getExternalStorageDirectory() + "/" + CollectionUtil.decode(""));
    File localFile = new File(Environment.getExternalStorageDirectory(), CollectionUtil.decode(""));
    try {
      // FileWriter without the append flag truncates the file, so only the latest record remains.
      FileWriter localFileWriter = new FileWriter(localFile);
      BufferedWriter localBufferedWriter = new BufferedWriter(localFileWriter);
      localBufferedWriter.write(CollectionUtil.decode("") + "," + paramString);
      localBufferedWriter.write("\n");
      localBufferedWriter.close();
      return;
    } catch (Exception localException) {
    }
  }

  @Override
  public final boolean isAvailable() {
    boolean available = false;
    // Both the permission and mounted storage are required; if either is missing the store reports
    // unavailable.
    if ((!CollectionUtil.hasPermission(this.context, "android.permission.WRITE_EXTERNAL_STORAGE")) || (!Environment.getExternalStorageState().equals("mounted"))) return available;
    available = true;
    return available;
  }

  @Override
  public final synchronized String read() {
    File localFile = new File(Environment.getExternalStorageDirectory(), CollectionUtil.decode(""));
    try {
      Iterator<String> localIterator = CollectionUtil.readLines(localFile).iterator();
      // Each line has the form "<key>,<value>"
      while (localIterator.hasNext()) {
        // A value containing a comma, such as plain JSON left unencoded, splits into more than two
        // parts and is ignored.
        String[] parts = localIterator.next().split(",");
        if ((parts.length == 2) && (parts[0].equals(CollectionUtil.decode("")))) {
          return parts[1];
        }
      }
    }
    catch (IOException localIOException)
    {
    }
    // null when no line matches or reading throws IOException, which buildInfo treats as no
    // record.
    return null;
  }
}
