package com.brivivel.android.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.brivivel.android.ui.preview.media.CommonPreviewActivity;
import com.selbelor.android.run.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.nio.file.Path;

/** The recent-files widget: a tap on a row of the placed widget opens that file's preview. */
@RunWith(RobolectricTestRunner.class)
public class RecentFilesWidgetTest {

    @Test
    public void rowTapOpensItsPreview() throws Exception {
        Path data = AppDriver.testData();
        Files.writeString(data.resolve("files/alice/Plan.txt"), "plan of the week");
        Files.writeString(data.resolve("files/alice/Report.txt"), "numbers");
        AppDriver app = new AppDriver(null, data, null);
        try {
            app.signIn("alice", "secret");
            app.lookFor("MainActivity", "Plan.txt", "Report.txt"); // the widget lists the files the main list has stored
            app.step("widget:RecentFilesWidget");
            // the row that is not first: a tap that opened the first row whatever was tapped shows the other name
            String tapped = app.widgetRows.get(1).contains("Plan.txt") ? "Plan.txt" : "Report.txt";
            String other = tapped.equals("Plan.txt") ? "Report.txt" : "Plan.txt";
            app.step("widgettap:" + tapped);
            app.lookFor("CommonPreviewActivity", tapped);
            assertEquals(CommonPreviewActivity.class, app.current.getClass());
            assertTrue(app.texts().toString(), app.texts().contains(tapped) && !app.texts().contains(other));
        } finally {
            app.stop();
        }
    }
}
