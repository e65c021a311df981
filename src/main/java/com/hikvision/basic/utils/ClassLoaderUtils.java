/*
 * Makes a class loader search an extra folder for native libraries by editing its private path
 * fields through reflection. installNativeLibraryPath picks one of four nested installers from the
 * running SDK level. For the newer layouts, if reflection fails, it retries once with the next
 * older installer. Both list-based installers put the folder at the head of the directory list,
 * append the system directories, and rebuild the element array the loader searches from that
 * combined list. resetNativeLibraryPath uses the same version dispatch but only rebuilds the
 * element array from the directories already recorded. All reflective lookups go through
 * ReflectionHelper.
 */
package com.hikvision.basic.utils;

import android.os.Build;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Installs an extra native library folder into a class loader's search path,
 * using the reflection layout that matches the running Android version.
 */
public class ClassLoaderUtils {

    private static final String TAG = "Cast.J.NativeLoad";

    /**
     * Returns quietly after logging when the folder is null or does not exist. Otherwise any
     * failure from the chosen installer, or from its fallback, propagates to the caller as a
     * Throwable. Only one fallback step is tried: if MarshmallowPathInstaller also fails after
     * NougatPathInstaller did, that second error is what the caller sees.
     */
    public static void installNativeLibraryPath(ClassLoader classLoader, File folder) throws Throwable {
        if (folder == null || !folder.exists()) {
            Log.e(TAG, String.format("installNativeLibraryPath, folder %s is illegal", folder));
            return;
        }
        // A non-zero PREVIEW_SDK_INT on SDK 25 marks a preview build of the next release, so it
        // takes the same newest layout as SDK 26 and above. For example, SDK 25 with preview 0
        // skips this branch and the next one, lands in the M branch, and tries
        // MarshmallowPathInstaller first.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1 && Build.VERSION.PREVIEW_SDK_INT != 0) {
            try {
                NougatPathInstaller.installPath(classLoader, folder);
            } catch (Throwable throwable) {
                Log.e(TAG, String.format("installNativeLibraryPath, v25 fail, sdk: %d, error: %s, try to fallback to V23",
                        Build.VERSION.SDK_INT, throwable.getMessage()));
                MarshmallowPathInstaller.installPath(classLoader, folder);
            }
        } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
            try {
                NougatPathInstaller.installPath(classLoader, folder);
            } catch (Throwable throwable) {
                Log.e(TAG, String.format("installNativeLibraryPath, v25 fail, sdk: %d, error: %s, try to fallback to V23",
                        Build.VERSION.SDK_INT, throwable.getMessage()));
                MarshmallowPathInstaller.installPath(classLoader, folder);
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                MarshmallowPathInstaller.installPath(classLoader, folder);
            } catch (Throwable throwable) {
                Log.e(TAG, String.format("installNativeLibraryPath, v23 fail, sdk: %d, error: %s, try to fallback to V14",
                        Build.VERSION.SDK_INT, throwable.getMessage()));
                ArrayPathInstaller.installPath(classLoader, folder);
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            ArrayPathInstaller.installPath(classLoader, folder);
        } else {
            LegacyPathInstaller.installPath(classLoader, folder);
        }
    }


    /**
     * Writes each directory's absolute path at debug level; it is called only from the two
     * resetPath methods, to show which directories the rebuilt element array came from.
     */
    private static void logNativeDirectories(List<File> nativeDirs) {
        for (File file : nativeDirs) {
            Log.d(TAG, "native find dir = " + file.getAbsolutePath());
        }
    }

    /**
     * Works with a loader whose pathList object holds List<File> directory fields, and rebuilds
     * its elements with a one-argument makePathElements(List).
     */
    private static final class NougatPathInstaller {
        static void installPath(ClassLoader classLoader, File folder) throws Throwable {
            // findField walks up the loader's class hierarchy, so pathList may be declared in a
            // superclass of the runtime class.
            Field pathListField = ReflectionHelper.findField(classLoader, "pathList");
            Object dexPathList = pathListField.get(classLoader);
            Field nativeLibraryDirectoriesField =
                    ReflectionHelper.findField(dexPathList, "nativeLibraryDirectories");
            List<File> nativeLibraryDirectories =
                    (List<File>) nativeLibraryDirectoriesField.get(dexPathList);
            // The folder goes in at index 0 of the live list read from the field, so it is
            // searched before the existing directories. Example: app list [appLib] with system
            // list [sysLib] becomes [folder, appLib, sysLib] by the time the elements are built.
            nativeLibraryDirectories.add(0, folder);

            Field systemNativeLibraryDirectoriesField =
                    ReflectionHelper.findField(dexPathList, "systemNativeLibraryDirectories");
            List<File> systemNativeLibraryDirectories =
                    (List<File>) systemNativeLibraryDirectoriesField.get(dexPathList);

            // The parameter type must be exactly List.class; a method with another signature makes
            // findMethod throw NoSuchMethodException, which sends the caller to its fallback
            // installer.
            Method makePathElements =
                    ReflectionHelper.findMethod(
                            dexPathList, "makePathElements", List.class);

            // System directories are appended in place to the same list object held by
            // nativeLibraryDirectories, so they sort after the inserted folder and the app
            // directories.
            nativeLibraryDirectories.addAll(systemNativeLibraryDirectories);

            // Only this rebuilt array is written back to a field below; the directory list itself
            // was already changed in place.
            Object[] elements = (Object[]) makePathElements.invoke(dexPathList, nativeLibraryDirectories);

            Field nativeLibraryPathElementsField =
                    ReflectionHelper.findField(dexPathList, "nativeLibraryPathElements");

            nativeLibraryPathElementsField.setAccessible(true);
            nativeLibraryPathElementsField.set(dexPathList, elements);
        }

        /**
         * Rebuilds nativeLibraryPathElements from the directory list as it now stands plus the
         * system directories, without inserting any folder. It logs the combined list before
         * writing the array back.
         */
        static void resetPath(ClassLoader classLoader) throws Throwable {
            Field pathListField = ReflectionHelper.findField(classLoader, "pathList");
            Object dexPathList = pathListField.get(classLoader);

            Field nativeLibraryDirectoriesField =
                    ReflectionHelper.findField(dexPathList, "nativeLibraryDirectories");
            List<File> nativeLibraryDirectories =
                    (List<File>) nativeLibraryDirectoriesField.get(dexPathList);

            Field systemNativeLibraryDirectoriesField =
                    ReflectionHelper.findField(dexPathList, "systemNativeLibraryDirectories");
            List<File> systemNativeLibraryDirectories =
                    (List<File>) systemNativeLibraryDirectoriesField.get(dexPathList);

            Method makePathElements =
                    ReflectionHelper.findMethod(
                            dexPathList, "makePathElements", List.class);

            nativeLibraryDirectories.addAll(systemNativeLibraryDirectories);

            Object[] elements = (Object[]) makePathElements.invoke(dexPathList, nativeLibraryDirectories);

            Field nativeLibraryPathElementsField =
                    ReflectionHelper.findField(dexPathList, "nativeLibraryPathElements");

            logNativeDirectories(nativeLibraryDirectories);

            nativeLibraryPathElementsField.setAccessible(true);
            nativeLibraryPathElementsField.set(dexPathList, elements);
        }
    }

    /**
     * Same steps as NougatPathInstaller, but for a makePathElements that takes (List, File, List).
     */
    private static final class MarshmallowPathInstaller {
        static void installPath(ClassLoader classLoader, File folder) throws Throwable {
            Field pathListField = ReflectionHelper.findField(classLoader, "pathList");
            Object dexPathList = pathListField.get(classLoader);
            Field nativeLibraryDirectoriesField =
                    ReflectionHelper.findField(dexPathList, "nativeLibraryDirectories");
            List<File> nativeLibraryDirectories =
                    (List<File>) nativeLibraryDirectoriesField.get(dexPathList);
            nativeLibraryDirectories.add(0, folder);

            Field systemNativeLibraryDirectoriesField =
                    ReflectionHelper.findField(dexPathList, "systemNativeLibraryDirectories");
            List<File> systemNativeLibraryDirectories =
                    (List<File>) systemNativeLibraryDirectoriesField.get(dexPathList);

            Method makePathElements =
                    ReflectionHelper.findMethod(
                            dexPathList, "makePathElements", List.class, File.class, List.class);

            // A fresh list fills the third parameter, and null is passed for the File parameter,
            // matching the signature looked up above.
            List<IOException> suppressedExceptions = new ArrayList<IOException>();
            nativeLibraryDirectories.addAll(systemNativeLibraryDirectories);

            Object[] elements =
                    (Object[])
                            makePathElements.invoke(dexPathList, nativeLibraryDirectories, null,
                                    suppressedExceptions);

            Field nativeLibraryPathElementsField =
                    ReflectionHelper.findField(dexPathList, "nativeLibraryPathElements");

            nativeLibraryPathElementsField.setAccessible(true);
            nativeLibraryPathElementsField.set(dexPathList, elements);
        }

        /**
         * As in the Nougat reset, but the combined list is logged before the invoke, so it still
         * appears in the log if makePathElements throws.
         */
        static void resetPath(ClassLoader classLoader) throws Throwable {
            Field pathListField = ReflectionHelper.findField(classLoader, "pathList");
            Object dexPathList = pathListField.get(classLoader);

            Field nativeLibraryDirectoriesField =
                    ReflectionHelper.findField(dexPathList, "nativeLibraryDirectories");
            List<File> nativeLibraryDirectories =
                    (List<File>) nativeLibraryDirectoriesField.get(dexPathList);

            Field systemNativeLibraryDirectoriesField =
                    ReflectionHelper.findField(dexPathList, "systemNativeLibraryDirectories");
            List<File> systemNativeLibraryDirectories =
                    (List<File>) systemNativeLibraryDirectoriesField.get(dexPathList);

            Method makePathElements =
                    ReflectionHelper.findMethod(
                            dexPathList, "makePathElements", List.class, File.class, List.class);

            List<IOException> suppressedExceptions = new ArrayList<IOException>();
            nativeLibraryDirectories.addAll(systemNativeLibraryDirectories);

            logNativeDirectories(nativeLibraryDirectories);

            Object[] elements =
                    (Object[])
                            makePathElements.invoke(dexPathList, nativeLibraryDirectories, null,
                                    suppressedExceptions);

            Field nativeLibraryPathElementsField =
                    ReflectionHelper.findField(dexPathList, "nativeLibraryPathElements");

            nativeLibraryPathElementsField.setAccessible(true);
            nativeLibraryPathElementsField.set(dexPathList, elements);

        }
    }

    /**
     * Handles a layout where nativeLibraryDirectories is a File[] array rather than a List; no
     * element array is rebuilt here.
     */
    private static final class ArrayPathInstaller {
        static void installPath(ClassLoader classLoader, File folder) throws Throwable {
            Field pathListField = ReflectionHelper.findField(classLoader, "pathList");
            Object dexPathList = pathListField.get(classLoader);
            // prependArrayField writes a new, longer array into the field, so an original [appLib]
            // becomes [folder, appLib] with the folder searched first.
            ReflectionHelper.prependArrayField(
                    dexPathList, "nativeLibraryDirectories", new File[]{folder});
        }

        static void resetPath(ClassLoader classLoader)
                throws Throwable {
        }
    }

    /**
     * Edits two fields declared on the class loader itself, not on a pathList object.
     */
    private static final class LegacyPathInstaller {
        static void installPath(ClassLoader classLoader, File folder) throws Throwable {
            String folderPath = folder.getPath();
            Field libPathField = ReflectionHelper.findField(classLoader, "libPath");
            // The cast requires libPath to hold a String; a null value there makes the
            // StringBuilder constructor throw NullPointerException.
            StringBuilder libPathBuilder = new StringBuilder((String) libPathField.get(classLoader));
            // The folder is appended at the end of the colon-separated string, so libPath "A"
            // becomes "A:F", whereas the list below gets it at the front.
            libPathBuilder.append(':').append(folderPath);
            libPathField.set(classLoader, libPathBuilder.toString());

            Field libraryPathElementsField =
                    ReflectionHelper.findField(classLoader, "libraryPathElements");
            List<String> libraryPathElements =
                    (List<String>) libraryPathElementsField.get(classLoader);
            // Index 0 puts the folder first in the element list; the set call then writes the same
            // list object back.
            libraryPathElements.add(0, folderPath);
            libraryPathElementsField.set(classLoader, libraryPathElements);
        }

        static void resetPath(ClassLoader classLoader) throws Throwable {

        }
    }

    /**
     * Does nothing when reset is false. Otherwise it uses the same SDK dispatch and one-step
     * fallback as installNativeLibraryPath, calling resetPath in place of installPath.
     */
    public static void resetNativeLibraryPath(ClassLoader classLoader, boolean reset) throws Throwable {
        if (!reset) {
            return;
        }
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1 && Build.VERSION.PREVIEW_SDK_INT != 0) {
            try {
                NougatPathInstaller.resetPath(classLoader);
            } catch (Throwable throwable) {
                Log.e(TAG, String.format("installNativeLibraryPath, v25 fail, sdk: %d, error: %s, try to fallback to V23",
                        Build.VERSION.SDK_INT, throwable.getMessage()));
                MarshmallowPathInstaller.resetPath(classLoader);
            }
        } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
            try {
                NougatPathInstaller.resetPath(classLoader);
            } catch (Throwable throwable) {
                Log.e(TAG, String.format("installNativeLibraryPath, v25 fail, sdk: %d, error: %s, try to fallback to V23",
                        Build.VERSION.SDK_INT, throwable.getMessage()));
                MarshmallowPathInstaller.resetPath(classLoader);
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                MarshmallowPathInstaller.resetPath(classLoader);
            } catch (Throwable throwable) {
                Log.e(TAG, String.format("installNativeLibraryPath, v23 fail, sdk: %d, error: %s, try to fallback to V14",
                        Build.VERSION.SDK_INT, throwable.getMessage()));
                ArrayPathInstaller.resetPath(classLoader);
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            ArrayPathInstaller.resetPath(classLoader);
        } else {
            LegacyPathInstaller.resetPath(classLoader);
        }
    }
}
