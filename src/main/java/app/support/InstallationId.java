/*
 * Gives the app a random UUID that persists across launches in an INSTALLATION file under the
 * files directory. The first call creates the file if it is missing, reads its text back and
 * caches it in the static field, so later calls return the cached value without disk access. The
 * synchronized method keeps concurrent first calls in one process from each writing an id. Any I/O
 * failure is rethrown as a RuntimeException.
 */
package app.support;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.UUID;

/**
 * Generates InstallationId for each Download
 */
public class InstallationId {
    public static String                              installationId       = null;

    public synchronized static String getInstallationId(Context context)
    {
        if (InstallationId.installationId == null)
        {
            File file = new File(context.getFilesDir(), "INSTALLATION");
            try
            {
                if (!file.exists())
                {
                    try (FileOutputStream out = new FileOutputStream(file)) {
                        String id = UUID.randomUUID().toString();
                        out.write(id.getBytes());
                    }
                }
                InstallationId.installationId = readFile(file);
            } catch (Exception e)
            {
                throw new RuntimeException(e);
            }
        }
        return InstallationId.installationId;
    }

    public static String readFile(File installation) throws IOException
    {
        RandomAccessFile f = new RandomAccessFile(installation, "r");
        byte[] bytes = new byte[(int) f.length()];
        f.readFully(bytes);
        f.close();
        return new String(bytes);
    }
}
