/*
 * Turns a template name into a route string; only three tab templates are routed, and the match is
 * exact and case-sensitive.
 */
package com.priletor.basebusiness.router;

/**
 * Maps a page template to the route of the screen that shows it.
 */
public class TemplateRouter {
    /**
     * HOME, CATEGORY and USER_CENTER are tabs of the main screen ("/home/"); any other template gives "".
     */
    public static String resolvePath(String template) {
        // A null template fails all three equals checks and falls through to "".
        if ("HOME".equals(template) || "CATEGORY".equals(template) || "USER_CENTER".equals(template)) {
            return "/home/";
        }
        return "";
    }
}
