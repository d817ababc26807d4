package app.file.browser;

import java.io.File;

/**
 * One row of a file list: a folder or a PDF file, shown by its name.
 */
public class FileItem {
    public File file;

    public FileItem(File file) {
        this.file = file;
    }

    @Override
    public String toString() {
        return file.getName();
    }
}
