// Stand-in for ARouter's launcher: resolves a path to the manifest activity whose class carries
// @Route(path) and starts it with the postcard's extras and flags.
package com.alibaba.android.arouter.launcher;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;

import java.util.HashMap;
import java.util.Map;

public class ARouter {
    private static final String TAG = "ARouter";
    private static final ARouter INSTANCE = new ARouter();
    private static boolean logOn;
    private static boolean debug;
    private static boolean printStackTrace;
    private static Application application;
    private Map<String, Class<?>> routes;

    public static void openLog() {
        logOn = true;
    }

    public static void openDebug() {
        debug = true;
    }

    public static void printStackTrace() {
        printStackTrace = true;
    }

    public static void init(Application app) {
        // Only the application is kept here; the library's init loads its route tables, and this
        // stub instead scans the manifest on the first navigate.
        application = app;
    }

    public static ARouter getInstance() {
        // Returned even before init, while the library's getInstance throws until init has run.
        return INSTANCE;
    }

    public Postcard build(String path) {
        // An empty or null path is accepted here, while the library's build throws.
        return new Postcard(path);
    }

    /** Starts the activity routed to the postcard's path; with no context, from the application. */
    public void navigate(Context context, Postcard postcard) {
        Context from = context != null ? context : application;
        Class<?> target = from == null ? null : routes(from).get(postcard.getPath());
        if (target == null) {
            Log.w(TAG, "No route for path " + postcard.getPath() + ", nothing started");
            return;
        }
        Intent intent = new Intent(from, target);
        intent.putExtras(postcard.getExtras());
        intent.setFlags(postcard.getFlags());
        if (!(from instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (logOn) {
            Log.i(TAG, "Navigate " + postcard.getPath() + " -> " + target.getName());
        }
        from.startActivity(intent);
    }

    /** Path -> activity class, from the manifest's activities, scanned once. */
    private synchronized Map<String, Class<?>> routes(Context context) {
        if (routes != null) {
            return routes;
        }
        Map<String, Class<?>> map = new HashMap<>();
        try {
            ActivityInfo[] activities = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
            for (ActivityInfo info : activities == null ? new ActivityInfo[0] : activities) {
                try {
                    Class<?> cls = Class.forName(info.name, false, context.getClassLoader());
                    Route route = cls.getAnnotation(Route.class);
                    if (route != null) {
                        map.put(route.path(), cls);
                    }
                } catch (ClassNotFoundException | LinkageError e) {
                    if (debug) {
                        Log.w(TAG, "Manifest activity not loadable: " + info.name);
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            if (printStackTrace) {
                Log.e(TAG, "Own package not found", e);
            }
        }
        routes = map;
        return routes;
    }
}
