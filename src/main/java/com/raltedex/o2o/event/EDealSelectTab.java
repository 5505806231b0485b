package com.raltedex.o2o.event;

/**
 * Asks the detail screen to switch its title tabs to the given index (2 is the comments tab).
 */
public class EDealSelectTab {
    private int tabIndex;

    public EDealSelectTab(int tabIndex) {
        this.tabIndex = tabIndex;
    }

    public int getTabIndex() {
        return tabIndex;
    }
}
