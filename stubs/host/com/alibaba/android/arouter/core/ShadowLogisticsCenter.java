package com.alibaba.android.arouter.core;

import android.app.Activity;
import android.app.Service;
import android.content.Context;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;

import org.objectweb.asm.AnnotationVisitor;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.Opcodes;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.stream.Stream;

/**
 * Stand-in for ARouter's route discovery, which scans the APK's dex files and so can't run on the
 * JVM. It scans the compiled classes folder instead: ARouter's own generated route classes are
 * registered as the library registers them, and each class carrying {@code @Route} (CLASS
 * retention, read with ASM) is entered into the route table under its path and group.
 */
@Implements(LogisticsCenter.class)
public class ShadowLogisticsCenter {

    private static final String ROUTES = "com/alibaba/android/arouter/routes/";
    private static final String ROUTE_DESC = "Lcom/alibaba/android/arouter/facade/annotation/Route;";

    @Implementation
    protected static synchronized void init(Context context, ThreadPoolExecutor executor) {
        ReflectionHelpers.setStaticField(LogisticsCenter.class, "mContext", context);
        ReflectionHelpers.setStaticField(LogisticsCenter.class, "executor", executor);
        URL url = LogisticsCenter.class.getClassLoader().getResource(ROUTES);
        if (url == null) {
            return;
        }
        try {
            // ARouter lists route classes from the APK's dex files or a set cached in
            // SharedPreferences; this walks the compiled classes folder holding the routes package
            // instead.
            Path root = Paths.get(url.toURI()).getParent().getParent().getParent().getParent().getParent();
            try (Stream<Path> files = Files.walk(root)) {
                files.filter(p -> p.toString().endsWith(".class")).forEach(p -> scan(root, p));
            }
        } catch (IOException | URISyntaxException e) {
            throw new IllegalStateException("route scan failed", e);
        }
    }

    private static void scan(Path root, Path file) {
        String name = root.relativize(file).toString().replace(File.separatorChar, '/');
        String className = name.substring(0, name.length() - 6).replace('/', '.');
        if (name.startsWith(ROUTES)) {
            ReflectionHelpers.callStaticMethod(LogisticsCenter.class, "register",
                    ReflectionHelpers.ClassParameter.from(String.class, className));
            return;
        }
        if (!name.startsWith("com/hikvision/")) {
            return;
        }
        try {
            String[] route = new String[2];
            new ClassReader(Files.readAllBytes(file)).accept(new ClassVisitor(Opcodes.ASM9) {
                @Override
                public AnnotationVisitor visitAnnotation(String descriptor, boolean visible) {
                    if (!ROUTE_DESC.equals(descriptor)) {
                        return null;
                    }
                    return new AnnotationVisitor(Opcodes.ASM9) {
                        @Override
                        public void visit(String key, Object value) {
                            if ("path".equals(key)) {
                                route[0] = (String) value;
                            } else if ("group".equals(key)) {
                                route[1] = (String) value;
                            }
                        }
                    };
                }
            }, ClassReader.SKIP_CODE);
            if (route[0] == null) {
                return;
            }
            Class<?> destination = Class.forName(className, false, LogisticsCenter.class.getClassLoader());
            String group = route[1] != null && !route[1].isEmpty() ? route[1] : route[0].split("/")[1];
            // ARouter's init fills only the group index and loads a group's routes into
            // Warehouse.routes on first navigation; here every route goes in at once, and the
            // annotation's priority and extras are ignored in favour of their defaults.
            Warehouse.routes.put(route[0], RouteMeta.build(typeOf(destination), destination, route[0], group, -1, Integer.MIN_VALUE));
        } catch (IOException | ClassNotFoundException e) {
            throw new IllegalStateException("route scan failed: " + className, e);
        }
    }

    private static RouteType typeOf(Class<?> destination) {
        if (Activity.class.isAssignableFrom(destination)) {
            return RouteType.ACTIVITY;
        }
        if (Service.class.isAssignableFrom(destination)) {
            return RouteType.SERVICE;
        }
        // ARouter gives IProvider implementations the type PROVIDER; here any class that is
        // neither an Activity nor a Service gets FRAGMENT.
        return RouteType.FRAGMENT;
    }
}
