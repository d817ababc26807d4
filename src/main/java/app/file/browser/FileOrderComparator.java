package app.file.browser;

import java.io.File;
import java.util.Comparator;

/**
 * Orders folders before files, then by name ignoring case.
 */
public class FileOrderComparator implements Comparator<File> {
    @Override
    public int compare(File a, File b) {
        if (a.isDirectory() != b.isDirectory()) {
            return a.isDirectory() ? -1 : 1;
        }
        return a.getName().compareToIgnoreCase(b.getName());
    }
}
