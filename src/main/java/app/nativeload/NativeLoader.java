/*
 * Chooses a 32- or 64-bit ARM library layout, copies downloaded .so files into an app-private
 * directory and loads them from there. init must run first: it sets arch, libRoot and abiLibDir,
 * the static state that copyLibraries, getTargetDir and loadLibraries read. copyLibraries fills
 * the folder that getTargetDir names, and loadLibraries loads every matching file in it.
 */
package app.nativeload;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Process;
import android.util.Log;

import com.hikvision.basic.utils.ClassLoaderUtils;
import com.hikvision.basic.utils.FileUtils;

import app.log.Logger;

import java.io.File;
import java.lang.reflect.Method;
import java.util.List;
import java.util.regex.Pattern;

public final class NativeLoader {
    private static String abiLibDir = "";
    /**
     * Stays 64-bit until init decides from is64Bit.
     */
    private static String arch = "arm64";
    public static final NativeLoader INSTANCE = new NativeLoader();
    private static String libRoot = "";

    private NativeLoader() {
    }

    /**
     * 判断当前环境是否是 arm64
     *
     * @return 是 <code>true</code> 否 <code>false</code>
     */
    @SuppressWarnings("deprecation")
    private final boolean isArm64() {
        String targetABI = null;

        // From API 23 the process bitness is asked directly; older levels fall back to the first
        // reported ABI string.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return Process.is64Bit();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (Build.SUPPORTED_ABIS.length > 0) {
                targetABI = Build.SUPPORTED_ABIS[0];
            }
        } else {
            targetABI = Build.CPU_ABI;
        }

        // A null ABI, such as from an empty SUPPORTED_ABIS array, counts as not arm64.
        return targetABI != null && targetABI.contains("arm64");
    }

    /** Builds the ABI-specific sub directory of the download path and creates it. */
    private final void prepareAbiDir(String str) {
        String str2;
        // Only the exact value "arm" selects the 32-bit folder; any other value yields the 64-bit
        // one.
        if ("arm".equals(arch)) {
            str2 = str + File.separator + "armeabi-v7a";
        } else {
            str2 = str + File.separator + "arm64-v8a";
        }
        FileUtils.createOrExistsDirByPath(str2);
        abiLibDir = str2;
    }

    /** Copies the downloaded libraries into the load directory, optionally deleting the source. */
    public final List<File> copyLibraries(boolean z) {
        File targetDir = getTargetDir();
        // The list is taken before copying, so the returned files name the source folder even when
        // z then deletes its contents.
        List<File> files = FileUtils.listFilesInDirByPath(abiLibDir);
        if (files.size() > 0) {
            FileUtils.copyByPath(abiLibDir, targetDir.getAbsolutePath());
            Log.d("Cast.J.NativeLoad", "拷贝链接库文件到: " + targetDir.getAbsolutePath());
            if (z) {
                FileUtils.deleteAllInDirByPath(abiLibDir);
            }
        }
        return files;
    }

    public final String getAbiName() {
        if ("arm".equals(arch)) {
            return "armeabi-v7a";
        }
        return "arm64-v8a";
    }

    public final String getAbiLibDir() {
        return abiLibDir;
    }

    public final File getTargetDir() {
        // Decides from abiLibDir's last path segment, not from arch, so it relies on prepareAbiDir
        // having run in init.
        if ("armeabi-v7a".equals(new File(abiLibDir).getName())) {
            return new File(libRoot, "arm");
        }
        return new File(libRoot, "arm64");
    }

    public final void init(Context context, String path) {
        arch = is64Bit(context) ? "arm64" : "arm";
        // getDir creates the app-private directory if missing; mode 0 keeps it private.
        File dir = context.getDir("libs", 0);
        String absolutePath = dir.getAbsolutePath();
        libRoot = absolutePath;
        prepareAbiDir(path);
        Log.d("Cast.J.NativeLoad", "Download path -> " + path);
        Log.d("Cast.J.NativeLoad", "System.load path -> " + libRoot);
    }

    public final void loadLibraries(Context context) {
        File targetDir = getTargetDir();
        try {
            Logger.debug("Cast.J.NativeLoad", "自定义Native路径为: " + targetDir);
            // The folder joins the class loader's native search path before loading; any
            // throwable, including a failed System.load, stops the remaining loads and is only
            // logged.
            ClassLoaderUtils.installNativeLibraryPath(context.getClassLoader(), targetDir);
            String[] list = targetDir.list();
            if (list != null) {
                String str = File.separator;
                for (String str2 : list) {
                    if (Pattern.matches("(\\S+).so", str2)) {
                        System.load(targetDir.getAbsolutePath() + str + str2);
                    }
                }
            }
        } catch (Throwable th) {
            Log.d("Cast.J.NativeLoad", String.valueOf(th.getMessage()));
        }
    }

    /**
     * 判断当前应用加载的库是 32 位还是 64 位
     * @param context
     * @return 是 64 位则为 true 反之为 false
     */
    @SuppressLint("PrivateApi")
    public final boolean is64Bit(Context context) {
        // This specific device is always treated as 64-bit
        if ("hikmeet_Android11".equals(Build.DEVICE) && "rk30board".equals(Build.HARDWARE)) {
            return true;
        }
        // Asks the class loader, by reflection on findLibrary, where it would find the art
        // library; a path containing lib64 means 64-bit.
        try {
            ClassLoader classLoader = context.getClassLoader();
            Method declaredMethod = ClassLoader.class.getDeclaredMethod("findLibrary", String.class);
            Object invoke = declaredMethod.invoke(classLoader, "art");
            if (invoke != null) {
                return ((String) invoke).contains("lib64");
            }
        } catch (Exception e) {
            // Reflection failure falls back to the build and process checks in isArm64, while a
            // null lookup result returns false.
            return isArm64();
        }
        return false;
    }
}
