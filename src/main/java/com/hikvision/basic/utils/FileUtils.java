/*
 * File helpers built on java.io.File: they copy single files or whole folder trees, create files
 * and folders, delete folder contents, list the entries of a folder, and check whether a path
 * exists as a file or, from API 29, as a content URI. Path-string variants go through
 * getFileByPath, which turns blank strings into null, so bad input mostly ends in false or an
 * empty list. File copies stream through FileIOUtils.writeStreamToPath. An OnReplaceListener
 * decides whether an existing target file is replaced or kept.
 */
package com.hikvision.basic.utils;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.Build;

import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class FileUtils {
    private static final String LINE_SEP = System.getProperty("line.separator");

    public FileUtils() {
    }

    /**
     * Folders and files take different paths; a null source returns false, and a source that
     * doesn't exist goes to copyFile, which then returns false.
     */
    public static boolean copy(File srcFile, File destFile, FileUtils.OnReplaceListener listener) {
        if (srcFile == null) {
            return false;
        } else {
            return srcFile.isDirectory() ? copyDir(srcFile, destFile, listener) : copyFile(srcFile, destFile, listener);
        }
    }

    /**
     * Copies without a listener, so an existing target file is always replaced; a blank path on
     * either side gives false.
     */
    public static boolean copyByPath(String srcFilePath, String destFilePath) {
        return copy(getFileByPath(srcFilePath), getFileByPath(destFilePath), null);
    }

    private static boolean copyDir(File srcDir, File destDir, FileUtils.OnReplaceListener listener) {
        return copyDirInternal(srcDir, destDir, listener, false);
    }

    private static boolean copyFile(File srcFile, File destFile, FileUtils.OnReplaceListener listener) {
        return copyFileInternal(srcFile, destFile, listener, false);
    }

    /**
     * Copies a folder tree one entry at a time, depth first; with deleteSrcFile set, it turns the
     * copy into a move by deleting the source tree at the end.
     */
    private static boolean copyDirInternal(File srcDir, File destDir, FileUtils.OnReplaceListener listener, boolean deleteSrcFile) {
        if (srcDir != null && destDir != null) {
            // The trailing separator stops a sibling such as /a/bc from matching /a/b, while a
            // target inside the source, such as /a/b/c/, still contains /a/b/ and is refused,
            // since copying into itself would recurse.
            String srcPath = srcDir.getPath() + File.separator;
            String destPath = destDir.getPath() + File.separator;
            if (destPath.contains(srcPath)) {
                return false;
            } else if (srcDir.exists() && srcDir.isDirectory()) {
                if (!createOrExistsDir(destDir)) {
                    return false;
                } else {
                    // Each entry keeps its name under the target folder; the first entry that
                    // fails stops the copy with false and leaves the entries already copied in
                    // place.
                    File[] files = srcDir.listFiles();
                    if (files != null && files.length > 0) {
                        for (File file : files) {
                            File oneDestFile = new File(destPath + file.getName());
                            if (file.isFile()) {
                                if (!copyFileInternal(file, oneDestFile, listener, deleteSrcFile)) {
                                    return false;
                                }
                            } else if (file.isDirectory() && !copyDirInternal(file, oneDestFile, listener, deleteSrcFile)) {
                                return false;
                            }
                        }
                    }

                    // The source tree is deleted only after every entry was copied, and only when
                    // deleteSrcFile is set; copy always passes false.
                    return !deleteSrcFile || deleteDir(srcDir);
                }
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    private static boolean copyFileInternal(File srcFile, File destFile, FileUtils.OnReplaceListener listener, boolean deleteSrcFile) {
        if (srcFile != null && destFile != null) {
            // Copying a path onto the same path is refused, since the target would be deleted
            // before it is read.
            if (srcFile.equals(destFile)) {
                return false;
            } else if (srcFile.exists() && srcFile.isFile()) {
                if (destFile.exists()) {
                    // the listener declined the replacement, so the existing file is kept
                    if (listener != null && !listener.onReplace(srcFile, destFile)) {
                        return true;
                    }
                    // Once replacement is allowed, the old target is deleted first, so the copy
                    // writes into a new file; if the delete fails, the whole copy fails.
                    if (!destFile.delete()) {
                        return false;
                    }
                }
                // A target with no parent, such as new File("a.txt"), has a null parent folder, so
                // this check returns false.
                if (!createOrExistsDir(destFile.getParentFile())) {
                    return false;
                }
                try {
                    // FileIOUtils closes the FileInputStream; the source file is deleted only
                    // after a successful write, and only when deleteSrcFile is set.
                    return FileIOUtils.writeStreamToPath(destFile.getAbsolutePath(), new FileInputStream(srcFile)) && (!deleteSrcFile || deleteFileSafely(srcFile));
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    return false;
                }
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Always starts from an empty file: an existing file is deleted first, then the parent folders
     * are made, then the file is created anew. A null file, a failed delete or a failed parent
     * gives false.
     */
    public static boolean createFile(File file) {
        if (file != null) {
            if (file.exists() && !file.delete()) {
                return false;
            } else if (!createOrExistsDir(file.getParentFile())) {
                return false;
            } else {
                try {
                    return file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                    return false;
                }
            }
        } else {
            return false;
        }
    }

    public static boolean createOrExistsDir(File dir) {
        // A path that already exists counts only when it is a folder; otherwise mkdirs creates it
        // together with any missing parents.
        return dir != null && (dir.exists() ? dir.isDirectory() : dir.mkdirs());
    }

    public static boolean createOrExistsDirByPath(String filePath) {
        return createOrExistsDir(getFileByPath(filePath));
    }

    /**
     * Unlike createFile, this leaves an existing file and its content as they are, and it fails
     * when the path is a folder.
     */
    public static boolean createOrExistsFile(File file) {
        if (file == null) {
            return false;
        } else if (file.exists()) {
            return file.isFile();
        } else if (!createOrExistsDir(file.getParentFile())) {
            return false;
        } else {
            try {
                return file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            }
        }
    }

    /**
     * The filter accepts everything, so every entry inside is deleted while the folder itself
     * stays.
     */
    public static boolean deleteAllInDir(File dir) {
        return deleteFilesInDir(dir, new FileFilter() {
            @Override
            public boolean accept(File file) {
                return true;
            }
        });
    }

    public static boolean deleteAllInDirByPath(String path) {
        return deleteAllInDir(getFileByPath(path));
    }

    /**
     * Deletes depth first: files and subfolders go before the folder itself. A missing folder
     * counts as deleted, a path to a plain file gives false, and the first failure stops the loop,
     * leaving the rest in place.
     */
    private static boolean deleteDir(File dir) {
        if (dir == null) {
            return false;
        } else if (!dir.exists()) {
            return true;
        } else if (!dir.isDirectory()) {
            return false;
        } else {
            File[] files = dir.listFiles();
            if (files != null && files.length > 0) {
                File[] entries = files;
                int count = files.length;

                for (int index = 0; index < count; ++index) {
                    File file = entries[index];
                    if (file.isFile()) {
                        if (!file.delete()) {
                            return false;
                        }
                    } else if (file.isDirectory() && !deleteDir(file)) {
                        return false;
                    }
                }
            }

            return dir.delete();
        }
    }

    private static boolean deleteFileSafely(File file) {
        // A missing file counts as deleted; a path to a folder gives false without deleting
        // anything.
        return file != null && (!file.exists() || file.isFile() && file.delete());
    }

    /**
     * Deletes only the entries the filter accepts, but an accepted subfolder is removed with all
     * its contents, whatever the filter says about them. A missing folder returns true, and a null
     * folder or null filter returns false.
     */
    public static boolean deleteFilesInDir(File dir, FileFilter filter) {
        if (dir != null && filter != null) {
            if (!dir.exists()) {
                return true;
            } else if (!dir.isDirectory()) {
                return false;
            } else {
                File[] files = dir.listFiles();
                if (files != null && files.length != 0) {
                    File[] entries = files;
                    int count = files.length;

                    for (int index = 0; index < count; ++index) {
                        File file = entries[index];
                        if (filter.accept(file)) {
                            if (file.isFile()) {
                                if (!file.delete()) {
                                    return false;
                                }
                            } else if (file.isDirectory() && !deleteDir(file)) {
                                return false;
                            }
                        }
                    }

                    return true;
                } else {
                    return true;
                }
            }
        } else {
            return false;
        }
    }

    public static File getFileByPath(String filePath) {
        // A path that StringUtils.isBlank judges blank becomes null, which each caller shown here
        // treats as a failure or an empty result.
        return StringUtils.isBlank(filePath) ? null : new File(filePath);
    }

    public static boolean isDir(File file) {
        return file != null && file.exists() && file.isDirectory();
    }

    public static boolean isFileExists(String filePath) {
        File file = getFileByPath(filePath);
        if (file == null) {
            return false;
        } else if (file.exists()) {
            return true;
        } else {
            return isUriExists(filePath);
        }
    }

    private static boolean isUriExists(String filePath) {
        // Below API 29 a path that isn't a file always counts as missing. From API 29 on, the
        // string is opened read-only as a URI through the ContentResolver, and a successful open
        // means the URI exists.
        if (Build.VERSION.SDK_INT >= 29) {

            AssetFileDescriptor afd = null;
            try {
                Uri uri = Uri.parse(filePath);
                ContentResolver cr = app.context.AppEnvironment.getContext().getContentResolver();
                afd = cr.openAssetFileDescriptor(uri, "r");
                if (afd == null) {
                    return false;
                }
            } catch (FileNotFoundException e) {
                // Only FileNotFoundException is caught here; other exceptions from parsing or
                // opening reach the caller.
                return false;
            } finally {
                try {
                    if (afd != null) {
                        // The descriptor is closed at once, since only the success of opening it
                        // is needed.
                        afd.close();
                    }
                } catch (IOException e) {
                }

            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Lists with a filter that accepts every entry, so each file and folder found is returned.
     */
    public static List<File> listFilesInDir(File dir, boolean isRec, Comparator<File> comparator) {
        return listFilesInDirWithFilter(dir, new FileFilter() {
            @Override
            public boolean accept(File file) {
                return true;
            }
        }, isRec, comparator);
    }

    /**
     * Lists without recursion and without sorting, so the order is whatever File.listFiles gives.
     */
    public static List<File> listFilesInDirByPath(String path) {
        return listFilesInDirByPath(path, null);
    }

    public static List<File> listFilesInDirByPath(String path, Comparator<File> comparator) {
        return listFilesInDir(getFileByPath(path), false, comparator);
    }

    public static List<File> listFilesInDirWithFilter(File dir, FileFilter filter, boolean isRec, Comparator<File> comparator) {
        List<File> files = listFilesInDirInternal(dir, filter, isRec);
        if (comparator != null) {
            // Sorting runs once over the whole flat list after collection, so with recursion the
            // entries of subfolders are mixed into one sorted order.
            Collections.sort(files, comparator);
        }

        return files;
    }

    /**
     * Returns an empty list when dir is null, missing or not a folder; without a comparator, each
     * accepted folder comes before its own contents.
     */
    private static List<File> listFilesInDirInternal(File dir, FileFilter filter, boolean isRec) {
        List<File> list = new ArrayList();
        if (!isDir(dir)) {
            return list;
        } else {
            File[] files = dir.listFiles();
            if (files != null && files.length > 0) {
                File[] entries = files;
                int count = files.length;

                for (int index = 0; index < count; ++index) {
                    File file = entries[index];
                    if (filter.accept(file)) {
                        list.add(file);
                    }

                    // Recursion goes into every subfolder, even one the filter turned down; for
                    // example, a filter that accepts only .txt files still returns a/x.txt, while
                    // a itself is left out.
                    if (isRec && file.isDirectory()) {
                        list.addAll(listFilesInDirInternal(file, filter, true));
                    }
                }

                return list;
            } else {
                return list;
            }
        }
    }

    /**
     * Return true to replace the existing target file; return false to keep it, and the copy of
     * that file then still counts as a success.
     */
    public interface OnReplaceListener {
        boolean onReplace(File srcFile, File destFile);
    }
}
