package com.selbelor.android.run;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.file.Path;
import java.util.List;

/**
 * Runs the app under Robolectric (see {@link AppDriver}): the launcher, then the steps of -Drun.steps,
 * separated by ';' (the README lists them). Steps that set up the device (lowram, storage:, picture:, contact:)
 * given before any other are done before the launcher starts the app. -Drun.server=URL names a running
 * stand-in server; without it one is started on a free port, its users from -Drun.users=FILE or the shipped file.
 * Not a test: run it with {@code mvn -o test -Dtest=AppRun -Drun.steps="..."}.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppRun {

    @Test
    public void run() throws Exception {
        AppDriver driver = new AppDriver(System.getProperty("run.server"), Path.of("target/run/server-data"), new File("target/run"));
        driver.strict = false;
        try {
            boolean launched = false;
            for (String step : System.getProperty("run.steps", "").split(";")) {
                if (step.isBlank()) continue;
                if (!launched && !List.of("lowram", "storage", "picture", "contact").contains(step.split(":")[0].trim())) {
                    driver.launch();
                    launched = true;
                }
                driver.step(step);
            }
            if (!launched) driver.launch();
        } finally {
            driver.stop();
        }
    }
}
