/*
 * Static logging helper that forwards each call to a LogListener when one is set, and writes to
 * Android's log only while the static enabled flag is true. The single-argument overloads inspect
 * the call stack, use the caller's file name as the tag, and prefix the message with the caller's
 * method and line. The overloads that take a tag pass the tag and message straight through.
 */
package com.priletor.core.utils;

import android.util.Log;

public class LogUtils {
	public interface LogListener {
		public void onLog(int level, String tag, String msg);
	}
	
	public static boolean enabled = false;
	public static boolean isEnabled() {
		return enabled;
	}

    private static String fileName;
    private static String methodName;
    private static int lineNumber;
    private static LogListener listener = null;

    /**
     * With methodName "onCreate", lineNumber 42 and msg "hi", the result is "[onCreate:42]hi".
     */
    private static String formatMessage(String msg) {
        StringBuffer sb = new StringBuffer();
        sb.append("[");
        sb.append(methodName);
        sb.append(":");
        sb.append(lineNumber);
        sb.append("]");
        sb.append(msg);
        return sb.toString();
    }

    /**
     * 获取调用方的信息
     * 
     * @param sts
     *            当前调用堆栈
     */
    private static void updateCallerInfo(StackTraceElement[] sts) {
        // The trace is created inside the public logging method, so index 0 is that method and
        // index 1 is its caller; a trace built anywhere else would select the wrong frame.
        fileName = sts[1].getFileName();
        methodName = sts[1].getMethodName();
        lineNumber = sts[1].getLineNumber();
    }

    /**
     * 显示错误级别的log
     * 
     * @param msg
     *            信息
     */
    public static void error(String msg) {
        if (listener != null) {
            // The listener receives the raw message with the file name as tag, without the
            // [method:line] prefix.
            updateCallerInfo(new Throwable().getStackTrace());
            listener.onLog(Log.ERROR, fileName, msg);
        }
        
        // When logging is disabled the method returns here, after the listener has already been
        // notified.
        if (!isEnabled()) {
            return;
        }
        // The trace is captured again because the listener branch above may not have run.
        updateCallerInfo(new Throwable().getStackTrace());
        Log.e(fileName, formatMessage(msg));

    }

    /**
     * 显示调试级别的log
     * 
     * @param msg
     *            信息
     */
    public static void debug(String msg) {
        if (listener != null) {
            updateCallerInfo(new Throwable().getStackTrace());
            listener.onLog(Log.DEBUG, fileName, msg);
        }
        
        if (!isEnabled()) {
            return;
        }
        updateCallerInfo(new Throwable().getStackTrace());
        Log.d(fileName, formatMessage(msg));
    }

    /**
     * 显示错误级别的log
     * 
     * @param msg
     *            信息
     * @param tr
     *            异常
     */
    public static void error(String msg, Throwable tr) {
        if (listener != null) {
            updateCallerInfo(new Throwable().getStackTrace());
            listener.onLog(Log.ERROR, fileName, msg);
        }
        
        if (!isEnabled()) {
            return;
        }

        updateCallerInfo(new Throwable().getStackTrace());
        // The throwable reaches Log.e only; the listener gets just the message.
        Log.e(fileName, formatMessage(msg), tr);
    }

    /**
     * 显示调试级别的log
     * 
     * @param tag
     *            标签
     * @param msg
     *            信息
     */
    public static void debug(String tag, String msg) {
        // The listener also receives null messages, while Log.d is skipped when msg is null.
        if (listener != null) {
            listener.onLog(Log.DEBUG, tag, msg);
        }
        if (isEnabled() && msg != null) {
            Log.d(tag, msg);
        }
    }

    /**
     * 显示信息级别的log
     * 
     * @param tag
     *            标签
     * @param msg
     *            信息
     */
    public static void info(String tag, String msg) {
        if (listener != null) {
            listener.onLog(Log.INFO, tag, msg);
        }
        if (isEnabled() && msg != null) {
            Log.i(tag, msg);
        }
    }

    /**
     * 显示错误级别的log
     * 
     * @param tag
     *            标签
     * @param msg
     *            信息
     */
    public static void error(String tag, String msg) {
        if (listener != null) {
            listener.onLog(Log.ERROR, tag, msg);
        }
        if (isEnabled() && msg != null) {
            Log.e(tag, msg);
        }
    }
}
