/*
 * Static file-system helpers for the update SDK: building directory paths under the app's files
 * directory or under external storage, deleting files, and walking folders recursively to count
 * files, sum sizes or sort entries by age. The walks share one pattern. Each lists a directory,
 * recurses into subdirectories, adds each regular file, and falls back to zero when listFiles
 * returns null. ErrorUtil combines createLogDir, getFolderSizeAndCount and
 * filesOrderByLastModifiedDate to place log files and remove the oldest one.
 */
package com.hikvision.appupdate.util;

import android.content.Context;
import android.os.Environment;

import com.hikvision.appupdate.update.bean.FolderInfoBean;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Comparator;

public class FileUtil {
    /**
     * Appended to the external storage root to form the base of every log directory.
     */
    private static final String DEFAULT_SAVE_PATH = "/AppUpdate";


    public static String createExternalDir(Context context, String subDirName) {
        // The root is the app-private files directory from getFilesDir.
        String rootDir = context.getApplicationContext().getFilesDir().getAbsolutePath();
        String path = rootDir + "/" + subDirName + "/";
        File file = new File(path);
        if (!file.exists())
            file.mkdirs();
        // The path is returned with a trailing slash whether or not mkdirs succeeded.
        return path;
    }

    public static String createLogDir(String subDirName) {
        // The result has the form <external storage root>/AppUpdate/<subDirName>/; subDirName may
        // contain slashes, as in MyApp/ErrorLog, and mkdirs creates every missing level.
        String rootDir = Environment.getExternalStorageDirectory() + DEFAULT_SAVE_PATH;

        String path = rootDir + "/" + subDirName + "/";

        File file = new File(path);
        if (!file.exists())
            file.mkdirs();
        return path;
    }


    public static void deleteAllFiles(File s) {
        File[] currentFiles;
        currentFiles = s.listFiles();
        // null means s is not a directory or could not be read, so nothing is deleted.
        if (currentFiles == null) {
            return;
        }
        for (File currentFile : currentFiles) {
            if (currentFile.isDirectory()) {
                // Subdirectories are emptied first because File.delete removes only empty
                // directories; s itself is left in place.
                deleteAllFiles(new File(currentFile.getPath()));
                try {
                    currentFile.delete();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                if (currentFile.exists()) {
                    try {
                        boolean delete = currentFile.delete();
                        LogUtil.e(LogUtil.tag(), "deleteAllFiles: " + delete);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }


    public static boolean deleteSingleFile(String sPath) {
        boolean flag = false;
        File file = new File(sPath);
        // Directories and missing paths return false without any deletion attempt.
        if (file.isFile() && file.exists()) {
            try {
                flag = file.delete();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return flag;
    }


    public static boolean fileIsExists(String path) {
        try {
            File f = new File(path);
            if (!f.exists()) {
                return false;
            }
        } catch (Exception e) {
            // Any exception while checking, such as a SecurityException, is reported as not
            // existing.
            return false;
        }

        return true;
    }

    public static File[] filesOrderByLastModifiedDate(String fileLogPath) {
        LogUtil.i(LogUtil.tag(), "orderByDate");
        File fileLog = null;
        File[] files = null;
        try {
            fileLog = new File(fileLogPath);
            files = fileLog.listFiles();

            if (files != null) {
                // Sorts ascending, so index 0 is the least recently modified file.
                Arrays.sort(files, new Comparator<File>() {
                    public final int compare(File f1, File f2) {
                        // The long difference is reduced to its sign rather than cast to int, so
                        // gaps beyond 2^31 ms (about 24.8 days) still compare correctly.
                        long diff = f1.lastModified() - f2.lastModified();
                        if (diff > 0)
                            return 1;
                        else if (diff == 0)
                            return 0;
                        else
                            return -1;
                    }

                    public final boolean equals(Object obj) {
                        return true;
                    }

                });
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // null when the path is not a readable directory.
        return files;
    }

    public static int getFileCountUnderFolder(String path) {
        int count = 0;
        try {
            File f = new File(path);

            File[] files = f.listFiles();
            // An unreadable directory contributes 0 to the parent's total.
            if (files == null) {
                LogUtil.e(LogUtil.tag(), "Failed to retrieve files in folder directory.");
                return 0;
            }

            if (files != null) {
                for (int i = 0; i < files.length; i++) {
                    if (files[i].isDirectory()) {
                        count += getFileCountUnderFolder(files[i].getPath());
                    } else {
                        // Only regular files are counted; a directory adds its contents but not
                        // itself.
                        count++;
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return count;
    }

    public static long getFileSize(String filePath) {

        long size = 0;

        File file = new File(filePath);
        if (file.exists()) {
            FileInputStream fis = null;
            try {
                fis = new FileInputStream(file);
                // The size comes from available() on a freshly opened stream; missing files and
                // open errors yield 0.
                size = fis.available();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    if (fis != null)
                        fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
        } else {
            LogUtil.e(LogUtil.tag(), "File is non-existent ");
        }
        return size;
    }

    public static FolderInfoBean getFolderSizeAndCount(String path) {
        LogUtil.i(LogUtil.tag(), "getFolderSizeAndCount");
        long sizeOfBytes = 0;
        int fileCount = 0;
        try {
            File f = new File(path);

            File[] files = f.listFiles();
            // An unreadable folder reports zero size and zero files, so ErrorUtil deletes nothing
            // for it.
            if (files == null) {
                LogUtil.e(LogUtil.tag(), "Failed to retrieve files in folder directory.");
                return new FolderInfoBean(0, 0);
            }

            if (files != null) {
                for (int i = 0; i < files.length; i++) {
                    FolderInfoBean folderInfoBean;
                    if (files[i].isDirectory()) {
                        // Nested folders add their own totals, so a file two levels down counts
                        // once in both size and count.
                        folderInfoBean = getFolderSizeAndCount(files[i].getPath());
                        sizeOfBytes += folderInfoBean.getSize();
                        fileCount += folderInfoBean.getCount();
                    } else {
                        sizeOfBytes += getFileSize(files[i].getPath());
                        fileCount++;
                    }
                }
            }

        } catch (Exception e) {
            // Totals gathered before an exception are still returned.
            e.printStackTrace();
        }

        return new FolderInfoBean(sizeOfBytes, fileCount);
    }

    public static long getFolderSizes(String path) {
        long size = 0;
        try {
            File f = new File(path);
            File[] files = f.listFiles();
            if (files == null) {
                LogUtil.e(LogUtil.tag(), "Failed to retrieve files in folder directory.");
                return 0;
            }
            if (files != null) {
                for (int i = 0; i < files.length; i++) {
                    if (files[i].isDirectory()) {
                        size += getFolderSizes(files[i].getPath());
                    } else {
                        size += getFileSize(files[i].getPath());
                    }
                }
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        return size;
    }
}
