package app.file.browser;

import java.io.File;

/**
 * One row of a file list: a folder or a PDF file.
 */
public class FileItem {
    public File file;

    public FileItem(File file) {
        this.file = file;
    }
}
