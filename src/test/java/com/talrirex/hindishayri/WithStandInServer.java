package com.talrirex.hindishayri;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;

/**
 * Tests that run against the stand-in server: it serves for the whole class, and each test opens
 * the app from its launcher with the settings pointing at it.
 */
public abstract class WithStandInServer {
    protected MainActivity home;

    @BeforeClass
    public static void startServer() throws Exception {
        Device.startServer();
    }

    @AfterClass
    public static void stopServer() {
        Device.stopServer();
    }

    @Before
    public void launch() {
        Device.prepare(Device.url, Device.url);
        home = Device.launch();
    }
}
