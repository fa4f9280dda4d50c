package util.net.model;

import android.content.Context;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * Reads the memory map of this process (/proc/self/maps). With {@link #CODE} in the flags the
 * first list gets every file mapped as code; with {@link #PATCHED_CODE} the second list gets every
 * file mapped as code that is writable too (code that can be patched in place, as inline hooks do).
 */
public class ResourceLoader {
    public static final int CODE = 0x10000;
    public static final int PATCHED_CODE = 0x20000;

    private static final String MAPS = "/proc/self/maps";

    public ResourceOptions load(Context context, int flags) throws ConfigException {
        ResourceOptions options = new ResourceOptions();
        int count = 0;
        try (BufferedReader reader = new BufferedReader(new FileReader(MAPS))) {
            for (String line; (line = reader.readLine()) != null; count++) {
                // address perms offset dev inode [path]
                String[] fields = line.trim().split("\\s+", 6);
                if (fields.length < 6 || !fields[5].startsWith("/") || fields[1].indexOf('x') < 0) {
                    continue;
                }
                KeyValue entry = new KeyValue(fields[0], fields[5]);
                if ((flags & CODE) != 0) {
                    options.firstProvider.add(entry);
                }
                if ((flags & PATCHED_CODE) != 0 && fields[1].indexOf('w') >= 0) {
                    options.secondProvider.add(entry);
                }
            }
        } catch (IOException e) {
            throw new ConfigException(count, MAPS, e);
        }
        if (!options.firstProvider.isEmpty()) {
            options.mode |= ResourceOptions.FIRST;
        }
        if (!options.secondProvider.isEmpty()) {
            options.mode |= ResourceOptions.SECOND;
        }
        return options;
    }
}
