/*
 * Immutable description of one main-screen tab, set once through the constructor and only read
 * afterwards.
 */
package com.calravo.chuchutui.main.modle;

/**
 * One tab of the main screen: its name, template, icons and page URL.
 */
public class TabInfoBean {
    private final String tabName;
    private final String template;
    /**
     * selectRes and normalRes are ints for the icon in the selected and in the unselected state;
     * the constructor sets both together.
     */
    private final int selectRes;
    private final int normalRes;
    private final String url;

    public TabInfoBean(String tabName, String template, int selectRes, int normalRes, String url) {
        this.tabName = tabName;
        this.template = template;
        this.selectRes = selectRes;
        this.normalRes = normalRes;
        this.url = url;
    }

    public String getTabName() {
        return tabName;
    }

    public String getTemplate() {
        return template;
    }

    public int getSelectRes() {
        return selectRes;
    }

    public int getNormalRes() {
        return normalRes;
    }

    public String getUrl() {
        return url;
    }
}
