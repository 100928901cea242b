package com.apps.athena.programminglanguages;

import org.junit.Before;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;

/**
 * Starts each test as a fresh install: the app opens its database once a run.
 */
public abstract class FreshInstall {

    @Before
    public void startApp () throws Exception {
        Field dbInstance = DatabaseHandler.class.getDeclaredField ("dbInstance");
        dbInstance.setAccessible (true);
        dbInstance.set (null, null);
        Robolectric.buildActivity (MainActivity.class).setup ();
    }
}
