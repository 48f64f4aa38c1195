package com.priletor.core.common.helper;

/**
 * Core helper type that the main screen's classes declare a field of.
 */
public class AppHelper {
}
