/*
 * Gives each subclass one PayServer: it is started through Host.startServer before the class's
 * first test and stopped after its last, with the handle kept in Host.server.
 */
package com.symetor.pay;

import org.junit.AfterClass;
import org.junit.BeforeClass;

/** Base of the tests that talk to the stand-in payment server: one server for each test class. */
public abstract class ServedTest {

    @BeforeClass
    public static void serve() throws Exception {
        Host.startServer();
    }

    @AfterClass
    public static void close() {
        Host.server.stop();
    }
}
