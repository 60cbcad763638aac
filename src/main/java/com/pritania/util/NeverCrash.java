package com.pritania.util;

import android.app.Application;
import android.os.Looper;

/**
 * Hands an uncaught exception to the main handler (main thread) or the uncaught handler (any other
 * thread) instead of the system's crash dialog. In debug mode the system's handling stays.
 */
public class NeverCrash {

    public interface CrashHandler {
        void uncaughtException(Thread t, Throwable e);
    }

    private static final NeverCrash INSTANCE = new NeverCrash();
    private boolean debugMode;
    private CrashHandler mainCrashHandler;
    private CrashHandler uncaughtCrashHandler;

    public static NeverCrash getInstance() {
        return INSTANCE;
    }

    public NeverCrash setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
        return this;
    }

    public NeverCrash setMainCrashHandler(CrashHandler handler) {
        this.mainCrashHandler = handler;
        return this;
    }

    public NeverCrash setUncaughtCrashHandler(CrashHandler handler) {
        this.uncaughtCrashHandler = handler;
        return this;
    }

    public void register(Application application) {
        if (debugMode) {
            return;
        }
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> {
            CrashHandler handler = t == Looper.getMainLooper().getThread() ? mainCrashHandler : uncaughtCrashHandler;
            if (handler != null) {
                handler.uncaughtException(t, e);
            }
        });
    }
}
