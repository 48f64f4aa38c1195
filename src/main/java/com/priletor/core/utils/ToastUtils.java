/*
 * Creates toasts and swaps the handler inside each Toast's internal TN object for a ToastHandler
 * built around the original handler. The private fields are located once by reflection in the
 * static block. If the lookup or the swap fails, the exception is swallowed and the toast works
 * unwrapped.
 */
package com.priletor.core.utils;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.StringRes;
import android.widget.Toast;

import java.lang.reflect.Field;

public class ToastUtils {

	private static Field mTnField;
	private static Field mHandlerField;

	// 反射得到Toast类的参数
	static {
		try {
			mTnField = Toast.class.getDeclaredField("mTN");
			mTnField.setAccessible(true);
			// mHandler is looked up on TN's class, which is taken from the declared type of the
			// mTN field.
			mHandlerField = mTnField.getType().getDeclaredField("mHandler");
			mHandlerField.setAccessible(true);
		} catch (Exception ex) {
			// ignored
		}
	}

	/**
	 * 用ToastHandler包装Toast内部的消息handler
	 */
	private static void hookToast(Toast toast) {
		try {
			// If the static lookup failed, mTnField is null and the resulting exception is caught
			// below, so the toast keeps its original handler.
			Object tn = mTnField.get(toast);
			Handler preHandler = (Handler) mHandlerField.get(tn);
			mHandlerField.set(tn, new ToastHandler(preHandler));
		} catch (Exception ignored) {
			// ignored
		}
	}

	/**
	 * 显示toast
	 */
	public static void show(final Context context, final CharSequence text, final int duration) {
		Toast toast = Toast.makeText(context, text, duration);
		hookToast(toast);
		toast.show();
	}

	public static void show(final Context context, final CharSequence text) {
		show(context, text, Toast.LENGTH_SHORT);
	}

	public static void show(final Context context, @StringRes int resId) {
		show(context, context.getString(resId));
	}

	/**
	 * Unlike show, makeToast returns the hooked toast without showing it, so the caller must call
	 * show().
	 */
	public static Toast makeToast(Context context, CharSequence text, int duration) {
		Toast toast = Toast.makeText(context, text, duration);
		hookToast(toast);
		return toast;
	}

	public static Toast makeToast(Context context, @StringRes int resId, int duration) {
		Toast toast = Toast.makeText(context, resId, duration);
		hookToast(toast);
		return toast;
	}
}
