/*
 * Puts two PNGs, a PDF and a text file in alice's server folder, signs in, and opens moon.png,
 * swiping to sun.png, then Docs/Guide.pdf, swiping to Notes.txt. It checks that each opened image
 * or PDF left a byte-identical local copy, found by walking the app's storage, that
 * FreeUpSpaceTest counts the two image copies, and that the bar still gives the text file's title
 * some width. write sets content and modification time, titleWidth searches the view tree, and
 * localCopy searches three storage roots.
 */
package com.brivivel.android.ui.preview.media;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.brivivel.android.ui.wipe.FreeUpSpaceTest;
import com.selbelor.android.run.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.FileTime;
import java.util.Base64;
import java.util.List;
import java.util.stream.Stream;

/**
 * The preview from the main screen's lists, from sign-in: an image, swiped to the next one; a PDF, swiped to a text
 * file, which the preview shows by name for opening with another app, its name also on the bar beside its buttons. Each
 * image or PDF page fetches a local copy.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PreviewTest {

    /**
     * One image's bytes, decoded once and written as both pictures, so each local copy can be
     * compared byte for byte against this array.
     */
    private static final byte[] PNG = Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAEAAAABACAIAAAAlC+aJAAAAeklEQVR4nO3PUQkAIBTAwJfOYGYyoCH8OITBAtxm7fN1wwUNaEEDWtCAFjSgBQ1oQQNa0IAWNKAFDWhBA1rQgBY0oAUNaEEDWtCAFjSgBQ1oQQNa0IAWNKAFDWhBA1rQgBY0oAUNaEEDWtCAFjSgBQ1oQQNa0IAWPHYB5E7BWgv4ozIAAAAASUVORK5CYII=");

    @Test
    public void imagesAndAPdfSwipedThroughAndATextShownByName() throws Exception {
        Path data = AppDriver.testData();
        Path files = data.resolve("files/alice");
        Files.createDirectories(files.resolve("Docs"));
        // Each file is a minute older than the one before, so in a newest-first order moon.png
        // precedes sun.png and Guide.pdf precedes Notes.txt, the neighbours each swipe expects.
        long now = System.currentTimeMillis();
        write(files.resolve("moon.png"), PNG, now);
        write(files.resolve("sun.png"), PNG, now - 60_000);
        write(files.resolve("Docs/Guide.pdf"), "%PDF-1.4 a guide".getBytes(), now - 120_000);
        write(files.resolve("Docs/Notes.txt"), "some notes".getBytes(), now - 180_000);
        AppDriver app = new AppDriver(null, data, null);
        try {
            app.signIn("alice", "secret");
            app.step("grant");
            app.step("tap:Ahora no");

            app.step("scroll:moon.png");
            app.step("tap:moon.png");
            app.step("tapid:ivPreview");
            app.lookFor("CommonPreviewActivity", "moon.png");
            assertEquals(CommonPreviewActivity.class, app.current.getClass());
            assertTrue(app.texts().toString(), app.texts().contains("moon.png"));
            app.step("swipe:left");
            app.lookFor(null, "sun.png");
            assertTrue(app.texts().toString(), app.texts().contains("sun.png"));
            assertArrayEquals(PNG, localCopy("sun.png"));
            // Index 0 of knownCopies must be 2 here: moon.png's and sun.png's copies, made before
            // the PDF is opened.
            assertEquals(2, FreeUpSpaceTest.knownCopies()[0]); // both copies are known, for freeing space

            app.step("menu:home");
            app.step("tap:Docs");
            app.step("tap:Guide.pdf");
            // The PDF's copy must match the bytes written on the server, as the images' copies do.
            assertArrayEquals(Files.readAllBytes(files.resolve("Docs/Guide.pdf")), localCopy("Guide.pdf"));
            app.step("swipe:left");
            app.lookFor(null, "Notes.txt", "Este archivo no se puede ver aquí. Toca el ícono para abrirlo con otra app.");
            assertTrue(app.texts().toString(), app.texts().containsAll(List.of("Notes.txt",
                    "Este archivo no se puede ver aquí. Toca el ícono para abrirlo con otra app.")));
            app.step("tapid:top");
            // A result of 0 means no Toolbar title showed Notes.txt or its buttons left it no
            // room.
            assertTrue(titleWidth(app.current.getWindow().getDecorView(), "Notes.txt") > 0);
        } finally {
            app.stop();
        }
    }

    /**
     * The time is set after the write, since writing the file would otherwise give it the current
     * time.
     */
    private static void write(Path file, byte[] bytes, long modified) throws IOException {
        Files.write(file, bytes);
        Files.setLastModifiedTime(file, FileTime.fromMillis(modified));
    }

    /** The width the bar gives to a title (0 when its buttons leave it no room). */
    private static int titleWidth(View view, String title) {
        // Only a TextView that is a direct child of a Toolbar and whose text equals the title
        // counts; contentEquals compares any CharSequence, styled text included.
        if (view instanceof TextView && view.getParent() instanceof Toolbar && title.contentEquals(((TextView) view).getText())) {
            return view.getWidth();
        }
        int width = 0;
        // The instanceof check in the condition makes a leaf view return 0; taking the maximum
        // means several matching titles yield the widest.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            width = Math.max(width, titleWidth(((ViewGroup) view).getChildAt(i), title));
        }
        return width;
    }

    /** The local copy the preview made of a file, found in the app's storage. */
    private static byte[] localCopy(String name) throws IOException {
        Context app = RuntimeEnvironment.getApplication();
        // The data directory and the external files and cache directories are searched in that
        // order; an external directory that is unavailable comes back null and is skipped.
        for (java.io.File root : new java.io.File[]{app.getDataDir(), app.getExternalFilesDir(null), app.getExternalCacheDir()}) {
            if (root == null) continue;
            try (Stream<Path> walk = Files.walk(root.toPath())) {
                // The first file whose name matches, in walk order, is taken, so a same-named file
                // elsewhere in storage could be read instead.
                Path copy = walk.filter(p -> p.getFileName().toString().equals(name)).findFirst().orElse(null);
                if (copy != null) return Files.readAllBytes(copy);
            }
        }
        // An empty array when nothing matches makes assertArrayEquals fail on content rather than
        // throw.
        return new byte[0];
    }
}
