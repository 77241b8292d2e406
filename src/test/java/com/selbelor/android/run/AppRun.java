package com.selbelor.android.run;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.file.Path;

/**
 * Runs the app under Robolectric (see {@link AppDriver}): the launcher, then the steps of -Drun.steps,
 * separated by ';' (tap:TEXT, type:TEXT, back, wait:MILLIS, view:URI, web:user=alice&password=secret).
 * -Drun.server=URL names a running stand-in server; without it one is started on a free port.
 * Not a test: run it with {@code mvn -o test -Dtest=AppRun -Drun.steps="..."}.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppRun {

    @Test
    public void run() throws Exception {
        AppDriver driver = new AppDriver(System.getProperty("run.server"), Path.of("target/run/server-data"), new File("target/run"));
        try {
            driver.launch();
            for (String step : System.getProperty("run.steps", "").split(";")) {
                if (!step.isBlank()) driver.step(step);
            }
        } finally {
            driver.stop();
        }
    }
}
