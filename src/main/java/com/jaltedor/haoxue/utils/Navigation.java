package com.jaltedor.haoxue.utils;

/**
 * Opens the app's screens.
 */
public class Navigation {

    private static final Navigation INSTANCE = new Navigation();

    public static Navigation getInstance() {
        return INSTANCE;
    }
}
