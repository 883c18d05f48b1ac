/*
 * Process-wide singleton holding the SDK environment code and the display style, both 0 until set.
 * WalletManager writes these values and reads the style when a pay flow starts.
 */
package com.peltero.facepaysdk.manager;

public class EnvironmentManager {

    public static EnvironmentManager getInstance(){
        return SingleHolder.instance;
    }

    private static class SingleHolder{
        final static EnvironmentManager instance = new EnvironmentManager();
    }

    /**
     * Defaults to 0 and is stored as given, with no range check.
     */
    private int currentEnvironment;

    private int style=0;

    public int getCurrentEnvironment() {
        return currentEnvironment;
    }

    public void setCurrentEnvironment(int currentEnvironment) {
        this.currentEnvironment = currentEnvironment;
    }

    /** 设置显示风格，全屏／半屏
     * @param style 0是半屏，1是全屏
     */
    public void setCurrentStyle(int style) {
        this.style = style;
    }

    public int getStyle() {
        return style;
    }
}
