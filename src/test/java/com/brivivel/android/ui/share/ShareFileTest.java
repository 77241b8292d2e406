/*
 * Drives the share screen of Report.txt through the UI and checks each effect against the server's
 * state.json. setUp appends bob and carol to the users file, writes the file, signs alice in and
 * opens the share screen from the file's options, so every test starts on that screen. tearDown
 * stops the driver. The shares helper reads state.json afresh on each call, so every assertion
 * sees the server's state right after the step before it.
 */
package com.brivivel.android.ui.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selbelor.android.run.AppDriver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;


/**
 * Sharing a file from its actions, from sign-in: its public link with options that are kept and shown
 * again, then switched off (an empty password passes the keyboard's Done, as it passes Accept); and two
 * people added (an empty add refused; one through the keyboard's Done, which leaves only its chip), one
 * with edit permission and an expiry, listed among the people with access, where one is removed.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareFileTest {
    private Path data;
    private AppDriver app;

    @Before
    public void setUp() throws Exception {
        data = AppDriver.testData();
        // A leading newline puts the first new entry on its own line, whatever the existing file
        // ends with.
        Files.writeString(data.resolve("users.properties"), "\nuser.bob=secret\nemail.bob=bob@example.com\nname.bob=Bob"
                + "\nuser.carol=secret\nemail.carol=carol@example.com\nname.carol=Carol\n", StandardOpenOption.APPEND);
        Files.writeString(data.resolve("files/alice/Report.txt"), "quarterly numbers");
        app = new AppDriver(null, data, null);
        app.signIn("alice", "secret");
        app.step("grant");
        // Declines the prompt that follows the grant, so the file list can be reached.
        app.step("tap:Ahora no");
        app.step("tapin:Report.txt/Opciones");
        app.step("tap:Compartir");
    }

    @After
    public void tearDown() {
        app.stop();
    }

    /** The server's shares whose type (or recipient) is the given one. */
    private List<JsonObject> shares(Object typeOrUser) throws Exception {
        // An Integer argument is matched against each share's type, and anything else against its
        // shareWith. A JSON null shareWith becomes null, so it never equals a user name. Example:
        // shares("bob") keeps only the entries shared with bob, and shares(3) keeps those whose
        // type is 3.
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : JsonParser.parseString(Files.readString(data.resolve("state.json"))).getAsJsonObject().getAsJsonArray("shares")) {
            JsonObject s = e.getAsJsonObject();
            if (typeOrUser.equals(typeOrUser instanceof Integer ? s.get("type").getAsInt() : s.get("shareWith").isJsonNull() ? null : s.get("shareWith").getAsString())) found.add(s);
        }
        return found;
    }

    @Test
    public void publicLinkKeepsItsOptionsAndGoesOff() throws Exception {
        app.step("tapid:swShareEnableShareLink");
        app.step("tap:Opciones avanzadas");
        app.step("typeid:tietShareSectionPassword=secret123");
        app.step("tap:Seleccionar vigencia");
        app.step("date:2030-06-15");
        app.step("tap:Aceptar");
        // The link the switch created is the first type-3 share, and its stored password must be
        // the one typed.
        JsonObject link = shares(3).get(0);
        assertEquals("secret123", link.get("password").getAsString());

        app.step("tap:Opciones avanzadas");
        app.lookFor(null, "15/06/2030");
        assertTrue(app.texts().toString(), app.texts().contains("15/06/2030"));
        app.step("tap:Aceptar");
        // Reopening the options and accepting without changes must leave the share unchanged, so
        // the whole JSON object is compared, not only its password.
        assertEquals(List.of(link), shares(3));

        app.step("tapid:swShareEnableShareLink");
        // Switching the link off removes its share from the server, leaving no type-3 entry.
        assertEquals(0, shares(3).size());
    }

    @Test
    public void emptyLinkPasswordTakesTheKeyboardsDone() throws Exception {
        app.step("tapid:swShareEnableShareLink");
        app.step("tap:Opciones avanzadas");
        app.step("tapid:tietShareSectionPassword");
        app.step("enter");
        // The minimum-length message must not appear for an empty password, and Accept then still
        // creates exactly one link.
        assertFalse(app.texts().toString(), app.texts().contains("La contraseña debe tener al menos 8 caracteres"));
        app.step("tap:Aceptar");
        assertEquals(1, shares(3).size());
    }

    @Test
    public void twoPeopleAddedOneWithEditAndExpiryThenOneRemoved() throws Exception {
        app.step("tap:Agregar personas");
        app.step("tap:Agregar");
        // Tapping Agregar with no recipient shows this toast, and the next line checks that
        // neither user got a share.
        assertEquals("No hay nadie para agregar", AppDriver.toast());
        assertEquals(0, shares("bob").size() + shares("carol").size());
        app.step("typeid:chipsInputAddPeople=bob@example.com");
        app.step("enter");
        // After Done the address must appear exactly once, as its chip, so the input no longer
        // holds it as text.
        assertEquals(app.texts().toString(), 1, Collections.frequency(app.texts(), "bob@example.com"));
        app.step("tap:Agregar");
        app.step("typeid:chipsInputAddPeople=carol@example.com ");
        app.step("tapid:ibAddPeopleEditPermissions");
        app.step("tap:Puede editar");
        app.step("tap:Seleccionar vigencia");
        app.step("date:2030-06-15");
        app.step("tap:Guardar");
        app.step("tap:Agregar");
        app.step("tap:Administrar personas#2");
        app.lookFor(null, "bob", "carol");
        assertTrue(app.texts().toString(), app.texts().containsAll(List.of("bob", "carol")));

        // bob was added without options and carol with edit permission and a chosen date.
        JsonObject bob = shares("bob").get(0), carol = shares("carol").get(0);
        // bob's expiration is 0, carol's permissions are 3 after Puede editar, and her expiration
        // is positive after the date was chosen.
        assertEquals(0, bob.get("expiration").getAsLong());
        assertEquals(3, carol.get("permissions").getAsInt());
        assertTrue(carol.get("expiration").getAsLong() > 0);

        app.step("tapin:bob/tvPersonsDetailItemRemove");
        // Removing bob deletes only his share; carol's stays on the server.
        assertEquals(0, shares("bob").size());
        assertEquals(1, shares("carol").size());
        // The ! form is used before asserting absence, here that bob's row has left the list.
        app.lookFor(null, "!bob");
        assertFalse(app.texts().toString(), app.texts().contains("bob"));
    }
}
