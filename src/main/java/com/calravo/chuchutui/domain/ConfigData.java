/*
 * Holds the parsed config as three keyed maps and is Serializable, so it can be kept as one
 * object. Any group missing from the JSON stays null.
 */
package com.calravo.chuchutui.domain;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.Map;

/**
 * The config groups: DEFAULT and MANAGER_TEAM hold string switches and team lists, CLIENT holds
 * switches and string lists. The names keep their upper case in the stored JSON.
 */
public class ConfigData implements Serializable {

    /**
     * Changing this makes copies serialised earlier unreadable, because reading them fails with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 3514982076431285119L;
    @JSONField(name = "DEFAULT")
    private Map<String, String> DEFAULT;
    @JSONField(name = "MANAGER_TEAM")
    private Map<String, String> MANAGER_TEAM;
    /**
     * The values are typed Object, so each one has to be checked and cast before use.
     */
    @JSONField(name = "CLIENT")
    private Map<String, Object> CLIENT;

    public Map<String, String> getDEFAULT() {
        return DEFAULT;
    }

    public void setDEFAULT(Map<String, String> DEFAULT) {
        this.DEFAULT = DEFAULT;
    }

    public Map<String, String> getMANAGER_TEAM() {
        return MANAGER_TEAM;
    }

    public void setMANAGER_TEAM(Map<String, String> MANAGER_TEAM) {
        this.MANAGER_TEAM = MANAGER_TEAM;
    }

    public Map<String, Object> getCLIENT() {
        return CLIENT;
    }

    public void setCLIENT(Map<String, Object> CLIENT) {
        this.CLIENT = CLIENT;
    }
}
