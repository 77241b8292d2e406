/*
 * Seeds three users and their files, creates shares through the server's HTTP API, then checks the
 * three shared lists in the app. people builds the data folder. share looks up a file's id by
 * PROPFIND and posts a share for it. open goes from the main screen's More tab into a list and
 * scrolls to each expected name. Most shares are made before sign-in, and one more is made while a
 * list is open to show that scrolling brings it in.
 */
package com.brivivel.android.ui.sharewithme;

import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selbelor.android.run.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.util.List;

import okhttp3.Credentials;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The three shared lists, opened from the More tab after sign-in: shared with me (bob's two shares), with
 * others (alice's shares with people and links) and by link; scrolling past the end of a list brings
 * what was shared since.
 */
@RunWith(RobolectricTestRunner.class)
public class SharedListsTest {

    /** Alice, bob and carol, each with a paid plan, and their files. */
    public static Path people() throws Exception {
        Path data = AppDriver.testData();
        Files.writeString(data.resolve("users.properties"), "\nuser.bob=secret\nemail.bob=bob@example.com\nname.bob=Bob"
                + "\nuser.carol=secret\nemail.carol=carol@example.com\nname.carol=Carol\n", StandardOpenOption.APPEND);
        // paid edits the same users file, so it has to run after bob's and carol's entries are
        // appended.
        AppDriver.paid(data.resolve("users.properties"), "bob", "carol");
        for (String f : new String[]{"alice/Report.txt", "alice/Docs/Notes.txt", "bob/Plans.txt", "bob/Budget.txt", "bob/Trip/Itinerary.txt"}) {
            // Parents are created first because some paths, such as alice/Docs and bob/Trip, are
            // nested in folders.
            Files.createDirectories(data.resolve("files/" + f).getParent());
            // Each file's text contains its own path, so no two files have the same content.
            Files.writeString(data.resolve("files/" + f), "text of " + f);
        }
        return data;
    }

    /** A share made by the user through the server's sharing API (another person at work); its JSON. */
    public static JsonObject share(AppDriver app, String user, String path, int type, String with, int permissions, String password)
            throws Exception {
        OkHttpClient http = new OkHttpClient();
        // PROPFIND on the user's WebDAV path, with basic credentials; the reply is read as JSON
        // below.
        Request find = new Request.Builder().url(app.server + "/remote.php/webdav" + path).method("PROPFIND", null)
                .header("Authorization", Credentials.basic(user, "secret")).build();
        long id;
        try (Response r = http.newCall(find).execute()) {
            // The first response entry's oc:fileid is the id the share request needs.
            id = JsonParser.parseString(r.body().string()).getAsJsonObject().getAsJsonArray("response").get(0)
                    .getAsJsonObject().get("oc:fileid").getAsLong();
        }
        JsonObject body = new JsonObject();
        body.addProperty("file_id", id);
        body.addProperty("share_type", type);
        body.addProperty("share_with", with);
        body.addProperty("share_permissions", permissions);
        // Gson stores a null with or password as JSON null; the link shares below pass null for
        // both.
        body.addProperty("share_password", password);
        Request create = new Request.Builder().url(app.server + "/ocs/v1.php/apps/amx_filesharing/api/v3/shares?format=json")
                .post(RequestBody.create(body.toString(), MediaType.get("application/json")))
                .header("Authorization", Credentials.basic(user, "secret")).header("OCS-APIREQUEST", "true").build();
        try (Response r = http.newCall(create).execute()) {
            // Returns the first entry of ocs.data.share_entity, the share the server answered
            // with.
            return JsonParser.parseString(r.body().string()).getAsJsonObject().getAsJsonObject("ocs").getAsJsonObject("data")
                    .getAsJsonArray("share_entity").get(0).getAsJsonObject();
        }
    }

    /** Opens a list from the More tab (leaving the one on screen first) and finds each name in it. */
    private static void open(AppDriver app, String entry, List<String> shown) throws Exception {
        // Goes back at most three times until MainActivity is on screen, so open also works from a
        // list opened earlier. The cap ends the loop even if MainActivity never comes back.
        for (int i = 0; i < 3 && !app.current.getClass().getSimpleName().equals("MainActivity"); i++) app.step("back");
        app.step("tap:Más");
        app.step("tap:" + entry);
        for (String name : shown) {
            // Each name is scrolled to before it is checked, because rows beyond the screen would
            // not be among the texts.
            app.step("scroll:" + name);
            assertTrue(entry + ": " + name + " in " + app.texts(), app.texts().contains(name));
        }
    }

    @Test
    public void sharedWithMeWithOthersAndByLinkListTheirShares() throws Exception {
        Path data = people();
        AppDriver app = new AppDriver(null, data, null);
        try {
            // bob shares two items with alice, alice shares with bob and carol, and the two type-3
            // shares have no recipient. They are made before sign-in, so the first load of each
            // list holds them.
            share(app, "bob", "/Plans.txt", 0, "alice", 19, null);
            share(app, "bob", "/Trip", 0, "alice", 31, null);
            share(app, "alice", "/Report.txt", 0, "bob", 19, null);
            share(app, "alice", "/Docs", 0, "carol", 31, null);
            share(app, "alice", "/Docs/Notes.txt", 3, null, 1, null);
            share(app, "alice", "/Docs", 3, null, 1, null);
            app.signIn("alice", "secret");
            app.step("grant");
            app.step("tap:Ahora no");

            open(app, "Compartidos conmigo", List.of("Trip", "Plans.txt"));
            app.lookFor("ShareWithMeActivity", "Compartido conmigo");
            assertTrue("bar: " + app.texts(), app.texts().contains("Compartido conmigo"));
            // Made after the list has loaded, so only the scroll below can bring it in.
            share(app, "bob", "/Budget.txt", 0, "alice", 19, null);
            app.step("scroll:Budget.txt");
            assertTrue(app.texts().toString(), app.texts().contains("Budget.txt"));

            // With others lists alice's shares, both those with people and those by link.
            open(app, "Compartidos", List.of("Docs", "Report.txt", "Notes.txt"));
            app.lookFor("ShareWithOthersActivity", "Compartidos");
            assertTrue("bar: " + app.texts(), app.texts().contains("Compartidos"));
            // By link lists only alice's two type-3 shares.
            open(app, "Compartidos por enlace", List.of("Docs", "Notes.txt"));
            app.lookFor("ShareByLinkActivity", "Compartido");
            assertTrue("bar: " + app.texts(), app.texts().contains("Compartido"));
        } finally {
            app.stop();
        }
    }
}
