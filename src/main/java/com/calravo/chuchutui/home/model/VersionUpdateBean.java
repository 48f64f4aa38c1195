/*
 * Serializable holder of one version-check result, read by the update dialog's binding. The values
 * are kept as given; nothing here parses the size, the time or the version.
 */
package com.calravo.chuchutui.home.model;

import java.io.Serializable;

/**
 * A published app version, as the update dialog shows it.
 */
public class VersionUpdateBean implements Serializable {

    private static final long serialVersionUID = 4471839020561724806L;
    private String version;
    private String app_size;
    private String up_time;
    private String up_content;
    /**
     * Defaults to false when never set, so an answer without it counts as not forced and the later
     * button stays.
     */
    private boolean is_force;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getApp_size() {
        return app_size;
    }

    public void setApp_size(String app_size) {
        this.app_size = app_size;
    }

    public String getUp_time() {
        return up_time;
    }

    public void setUp_time(String up_time) {
        this.up_time = up_time;
    }

    public String getUp_content() {
        return up_content;
    }

    public void setUp_content(String up_content) {
        this.up_content = up_content;
    }

    /**
     * The boolean getter puts "is" in front of the field's own name, giving isIs_force.
     */
    public boolean isIs_force() {
        return is_force;
    }

    public void setIs_force(boolean is_force) {
        this.is_force = is_force;
    }
}
