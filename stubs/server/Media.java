/*
 * Stand-in for the app's file server (not the real server): images and media collections.
 * Previews (a small image scaled from the stored image, also for public links and the trash),
 * avatars (uploaded, or a plain colour square), albums, places (grouped from the GPS the uploads
 * carried in their metadata) and the office-document endpoints (templates, new document, editor
 * URL, assets).
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class Media {
    final Store store;
    final Shares shares;
    final Dav dav;

    Media(Store store, Shares shares, Dav dav) {
        this.store = store;
        this.shares = shares;
        this.dav = dav;
    }

    // ---- images ----

    /** The image scaled to fit w x h (never enlarged), as JPEG or PNG; null if not an image. */
    static byte[] thumbnail(Path file, int w, int h, boolean png) throws IOException {
        BufferedImage src;
        try {
            src = ImageIO.read(file.toFile());
        } catch (IOException | RuntimeException e) {
            return null;
        }
        if (src == null) return null;
        return scaled(src, w, h, png);
    }

    static byte[] scaled(BufferedImage src, int w, int h, boolean png) throws IOException {
        w = Math.max(1, Math.min(w <= 0 ? src.getWidth() : w, 4096));
        h = Math.max(1, Math.min(h <= 0 ? src.getHeight() : h, 4096));
        double f = Math.min(1.0, Math.min(w / (double) src.getWidth(), h / (double) src.getHeight()));
        int tw = Math.max(1, (int) Math.round(src.getWidth() * f)), th = Math.max(1, (int) Math.round(src.getHeight() * f));
        BufferedImage out = new BufferedImage(tw, th, png ? BufferedImage.TYPE_INT_ARGB : BufferedImage.TYPE_INT_RGB);
        Graphics2D g = out.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
        if (!png) {
            g.setColor(Color.WHITE);
            g.fillRect(0, 0, tw, th);
        }
        g.drawImage(src, 0, 0, tw, th, null);
        g.dispose();
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        ImageIO.write(out, png ? "png" : "jpg", buf);
        return buf.toByteArray();
    }

    void sendPreview(Req r, Path file, String mime) throws IOException {
        int x = (int) Search.parseLong(r.q("x", "256"), 256), y = (int) Search.parseLong(r.q("y", "256"), 256);
        boolean png = mime.equals("image/png") || mime.equals("image/gif");
        byte[] img = mime.startsWith("image/") ? thumbnail(file, x, y, png) : null;
        if (img == null) {
            r.status(404);
            return;
        }
        r.send(200, png ? "image/png" : "image/jpeg", img);
    }

    /** O11: preview of a file the user may see, by id. */
    void preview(Req r) throws IOException {
        Store.Node n = store.byId(Search.parseLong(r.q("fileId", "-1"), -1));
        if (n == null || !shares.canSee(r.user, n) || store.isDir(n)) {
            r.status(404);
            return;
        }
        sendPreview(r, store.file(n.owner, n.path), store.mime(n));
    }

    /** O12: preview of a file inside a public link (token, file = path inside the link). */
    void publicPreview(Req r) throws IOException {
        Store.Share s = shares.byToken(r.q("token", ""));
        Store.Node root = s == null ? null : store.byId(s.fileId);
        if (root == null) {
            r.status(404);
            return;
        }
        Store.Node n = root;
        String file = r.q("file", "");
        if (store.isDir(root) && !file.isEmpty() && !file.equals("/")) {
            try {
                n = store.node(root.owner, Store.norm(root.path + Store.norm(file)));
            } catch (IllegalArgumentException e) {
                n = null;
            }
        } else if (s.massiveFiles != null && !file.isEmpty()) {
            for (long id : s.massiveFiles) {
                Store.Node m = store.byId(id);
                if (m != null && Store.name(m.path).equals(Store.name(Store.norm(file)))) n = m;
            }
        }
        if (n == null || store.isDir(n)) {
            r.status(404);
            return;
        }
        sendPreview(r, store.file(n.owner, n.path), store.mime(n));
    }

    /** D10: preview of a file in the trash, by id (file = trash name). */
    void trashPreview(Req r) throws IOException {
        long id = Search.parseLong(r.q("fileId", "-1"), -1);
        for (Store.TrashItem t : store.trash(r.user)) {
            for (Store.Node n : t.nodes) {
                if (n.id != id) continue;
                Path f = store.trashDir.resolve(r.user).resolve(t.name + n.path);
                if (Files.isRegularFile(f)) {
                    sendPreview(r, f, Store.mimeOf(t.original + n.path));
                    return;
                }
            }
        }
        r.status(404);
    }

    void avatar(Req r) throws IOException {
        if (r.method.equals("DELETE")) {
            Files.deleteIfExists(store.avatarDir.resolve(r.user + ".img"));
            JsonObject o = new JsonObject();
            o.addProperty("status", "success");
            r.ocs(o);
            return;
        }
        String[] seg = r.path.substring("/index.php/avatar/".length()).split("/");
        String who = seg[0];
        int size = seg.length > 1 ? (int) Search.parseLong(seg[1], 64) : 64;
        if (store.findUser(who) == null) {
            r.status(404);
            return;
        }
        Path up = store.avatarDir.resolve(store.findUser(who) + ".img");
        byte[] img = Files.exists(up) ? thumbnail(up, size, size, true) : null;
        if (img == null) {
            int size2 = Math.max(1, Math.min(size, 1024));
            BufferedImage b = new BufferedImage(size2, size2, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = b.createGraphics();
            g.setColor(Color.getHSBColor((who.hashCode() & 0xffff) / 65535f, 0.45f, 0.8f));
            g.fillRect(0, 0, size2, size2);
            g.dispose();
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            ImageIO.write(b, "png", buf);
            img = buf.toByteArray();
        }
        r.send(200, "image/png", img);
    }

    void uploadAvatar(Req r) throws IOException {
        byte[] data = null;
        for (Map.Entry<String, byte[]> e : r.files().entrySet()) data = e.getValue();
        if (data == null || ImageIO.read(new ByteArrayInputStream(data)) == null) {
            JsonObject o = new JsonObject();
            o.addProperty("status", "error");
            o.addProperty("message", "Unknown filetype");
            r.json(400, o);
            return;
        }
        Files.write(store.avatarDir.resolve(r.user + ".img"), data);
        JsonObject o = new JsonObject();
        o.addProperty("status", "success");
        JsonObject d = new JsonObject();
        d.addProperty("message", "Avatar uploaded");
        o.add("data", d);
        r.json(200, o);
    }

    // ---- albums ----

    Store.Album album(String user, long id) {
        synchronized (store) {
            for (Store.Album a : store.st.albums) if (a.id == id && a.owner.equals(user)) return a;
        }
        return null;
    }

    JsonObject albumJson(Req r, Store.Album a) {
        JsonObject o = new JsonObject();
        o.addProperty("id", a.id);
        o.addProperty("name", a.name);
        o.addProperty("user_id", a.owner);
        o.addProperty("mtime", a.mtime);
        o.addProperty("ctime", a.ctime);
        JsonArray files = new JsonArray();
        for (long id : a.files) if (store.byId(id) != null) files.add(id);
        o.add("files", files);
        o.addProperty("elements", files.size());
        o.addProperty("thumbnail", files.size() > 0 ? r.base() + "/ocs/v1.php/apps/amx_branding/api/v1/preview?fileId=" + files.get(0).getAsLong() : "");
        return o;
    }

    static List<Long> idList(String text) {
        List<Long> out = new ArrayList<>();
        if (text == null || text.isBlank()) return out;
        try {
            for (JsonElement e : JsonParser.parseString(text).getAsJsonArray()) out.add(e.getAsLong());
        } catch (RuntimeException e) {
            for (String s : text.replaceAll("[\\[\\]\\s]", "").split(",")) if (!s.isEmpty()) out.add(Long.parseLong(s));
        }
        return out;
    }

    void albums(Req r) throws IOException {
        String p = r.path;
        long now = System.currentTimeMillis() / 1000;
        if (p.startsWith("/apps/amx_gallery/albums/")) {
            Store.Album a = album(r.user, Search.parseLong(p.substring(p.lastIndexOf('/') + 1), -1));
            if (a == null || !r.method.equals("DELETE")) {
                r.status(a == null ? 404 : 405);
                return;
            }
            synchronized (store) {
                store.st.albums.remove(a);
                store.save();
            }
            r.json(200, r.envelope("ok", "OK", new JsonObject()));
            return;
        }
        String rest = p.substring(p.indexOf("/api/v2/albums") + "/api/v2/albums".length());
        if (rest.isEmpty() || rest.equals("/")) {
            if (r.method.equals("POST")) {
                String name = r.f("name", "").trim();
                if (name.isEmpty()) {
                    r.ocsFail(400, "Album name required");
                    return;
                }
                Store.Album a = new Store.Album();
                a.id = store.nextId();
                a.owner = r.user;
                a.name = name;
                a.ctime = a.mtime = now;
                for (long id : idList(r.f("files", "[]"))) {
                    Store.Node n = store.byId(id);
                    if (n != null && n.owner.equals(r.user) && !a.files.contains(id)) a.files.add(id);
                }
                synchronized (store) {
                    store.st.albums.add(a);
                    store.save();
                }
                r.ocs(albumJson(r, a));
            } else {
                JsonArray arr = new JsonArray();
                synchronized (store) {
                    for (Store.Album a : store.st.albums) if (a.owner.equals(r.user)) arr.add(albumJson(r, a));
                }
                JsonObject env = r.envelope("ok", "OK", arr);
                env.add("albums", arr);
                r.json(200, env);
            }
            return;
        }
        boolean deleteFiles = rest.startsWith("/delete_files/");
        Store.Album a = album(r.user, Search.parseLong(rest.substring(rest.lastIndexOf('/') + 1), -1));
        if (a == null) {
            r.ocs(404, "failure", "Album not found", new JsonObject());
            return;
        }
        if (deleteFiles) {
            JsonArray ok = new JsonArray(), missing = new JsonArray();
            synchronized (store) {
                for (long id : idList(r.f("files", "[]"))) {
                    if (a.files.remove(id)) ok.add(id);
                    else missing.add(id);
                }
                a.mtime = now;
                store.save();
            }
            JsonObject d = new JsonObject();
            d.add("success", ok);
            d.add("failed", missing);
            JsonObject msg = d.deepCopy();
            d.add("message", msg);
            r.ocs(d);
        } else if (r.method.equals("PUT")) {
            JsonObject b = r.json();
            synchronized (store) {
                if (b.has("name") && !b.get("name").getAsString().isBlank()) a.name = b.get("name").getAsString();
                if (b.has("files")) {
                    for (JsonElement e : b.getAsJsonArray("files")) {
                        Store.Node n = store.byId(e.getAsLong());
                        if (n != null && n.owner.equals(r.user) && !a.files.contains(n.id)) a.files.add(n.id);
                    }
                }
                a.mtime = now;
                store.save();
            }
            r.ocs(albumJson(r, a));
        } else if (r.method.equals("DELETE")) {
            synchronized (store) {
                store.st.albums.remove(a);
                store.save();
            }
            r.ocs(new JsonObject());
        } else {
            int limit = (int) Search.parseLong(r.q("limit", "0"), 0), offset = (int) Search.parseLong(r.q("offset", "0"), 0);
            if (limit <= 0) limit = Integer.MAX_VALUE; // 0: the whole album
            List<JsonObject> entries = new ArrayList<>();
            int i = 0;
            for (long id : a.files) {
                Store.Node n = store.byId(id);
                if (n == null) continue;
                if (i++ < offset) continue;
                if (entries.size() >= limit) break;
                entries.add(dav.entry("/remote.php/dav/files/" + n.owner + n.path, n));
            }
            JsonObject d = albumJson(r, a);
            d.add("files", Dav.list(entries));
            r.ocs(d);
        }
    }

    // ---- places ----

    static String placeOf(Store.Node n) {
        if (n.place != null && !n.place.isEmpty()) return n.place;
        return String.format(Locale.US, "%.1f, %.1f", n.lat, n.lon);
    }

    void places(Req r) throws IOException {
        String rest = r.path.substring("/apps/amx_metadata_integration/api/v1/places/".length());
        String who = rest.contains("/") ? rest.substring(0, rest.indexOf('/')) : rest;
        if (!who.equals(r.user) && !r.user.equals(store.findUser(who))) {
            r.status(403);
            return;
        }
        Map<String, List<Store.Node>> groups = new LinkedHashMap<>();
        for (Store.Node n : store.descendants(r.user, "/")) {
            if (n.lat == null || n.lon == null || store.isDir(n) || !Store.isMedia(store.mime(n))) continue;
            groups.computeIfAbsent(placeOf(n), k -> new ArrayList<>()).add(n);
        }
        JsonObject out = new JsonObject();
        out.addProperty("success", true);
        if (rest.endsWith("/files/metadata")) {
            String place = r.f("place", "");
            JsonArray result = new JsonArray();
            for (Store.Node n : groups.getOrDefault(place, List.of())) {
                JsonObject meta = new JsonObject();
                meta.addProperty("CreateDate", n.created);
                meta.addProperty("GPSLatitude", n.lat);
                meta.addProperty("GPSLongitude", n.lon);
                meta.addProperty("Address", place);
                JsonObject item = new JsonObject();
                item.addProperty("file", n.id);
                item.add("metadata", meta);
                result.add(item);
            }
            out.add("result", result);
        } else {
            JsonArray list = new JsonArray();
            for (Map.Entry<String, List<Store.Node>> e : groups.entrySet()) {
                List<Store.Node> ns = e.getValue();
                Store.Node cover = ns.get(0);
                long updated = 0;
                for (Store.Node n : ns) updated = Math.max(updated, Store.lastModified(store.file(n.owner, n.path)));
                JsonObject o = new JsonObject();
                o.addProperty("id", Long.parseLong(Store.md5(e.getKey()).substring(0, 8), 16));
                o.addProperty("name", e.getKey());
                o.addProperty("itemCount", ns.size());
                o.addProperty("coverId", cover.id);
                o.addProperty("latitude", cover.lat);
                o.addProperty("longitude", cover.lon);
                o.addProperty("updatedAt", updated);
                list.add(o);
            }
            out.add("places", list);
            out.add("result", list);
        }
        r.json(200, out);
    }

    // ---- office documents ----

    static String extensionFor(String type) {
        switch (type) {
            case "spreadsheet": return "xlsx";
            case "presentation": return "pptx";
            default: return "docx";
        }
    }

    void richDocuments(Req r) throws IOException {
        String p = r.path;
        if (p.equals("/apps/richdocuments/assets")) {
            Store.Node n;
            try {
                n = store.node(r.user, Store.norm(r.f("path", "")));
            } catch (IllegalArgumentException e) {
                n = null;
            }
            if (n == null) {
                r.status(404);
                return;
            }
            JsonObject o = new JsonObject();
            o.addProperty("url", shares.directUrl(r, n));
            r.json(200, o);
        } else if (p.endsWith("/api/v1/document")) {
            Store.Node n = store.byId(Search.parseLong(r.f("fileId", "-1"), -1));
            if (n == null || !shares.canSee(r.user, n)) {
                r.ocs(404, "failure", "File not found", new JsonObject());
                return;
            }
            JsonObject d = new JsonObject();
            d.addProperty("url", r.base() + "/apps/richdocuments/edit/" + n.id);
            r.ocs(d);
        } else if (p.contains("/api/v1/templates/new")) {
            String path;
            try {
                path = Store.norm(r.f("path", ""));
            } catch (IllegalArgumentException e) {
                r.ocsFail(400, "bad path");
                return;
            }
            long template = Search.parseLong(r.f("template", "0"), 0);
            Store.Node t = template > 0 ? store.byId(template) : null;
            Path tmp = Files.createTempFile(store.root, "new", ".part");
            if (t != null && shares.canSee(r.user, t) && !store.isDir(t)) Files.copy(store.file(t.owner, t.path), tmp, java.nio.file.StandardCopyOption.REPLACE_EXISTING);
            if (store.node(r.user, path) != null) {
                Files.deleteIfExists(tmp);
                r.ocs(409, "failure", "File already exists", new JsonObject());
                return;
            }
            int code = store.putFile(r.user, path, tmp, null);
            if (code >= 300) {
                r.ocs(code, "failure", "Cannot create file", new JsonObject());
                return;
            }
            Store.Node n = store.node(r.user, path);
            JsonObject d = new JsonObject();
            d.addProperty("url", r.base() + "/apps/richdocuments/edit/" + n.id);
            d.addProperty("id", n.id);
            d.addProperty("path", n.path);
            r.ocs(d);
        } else if (p.contains("/api/v1/templates/")) {
            String type = p.substring(p.lastIndexOf('/') + 1).toLowerCase(Locale.ROOT);
            String ext = extensionFor(type);
            JsonArray arr = new JsonArray();
            JsonObject empty = new JsonObject();
            empty.addProperty("id", 0);
            empty.addProperty("name", "Empty");
            empty.addProperty("preview", "");
            empty.addProperty("type", type);
            empty.addProperty("extension", ext);
            arr.add(empty);
            for (Store.Node n : store.children(r.user, "/Templates")) {
                if (!n.path.toLowerCase(Locale.ROOT).endsWith("." + ext)) continue;
                JsonObject o = new JsonObject();
                o.addProperty("id", n.id);
                o.addProperty("name", Store.name(n.path).replaceAll("\\.[^.]+$", ""));
                o.addProperty("preview", r.base() + "/ocs/v1.php/apps/amx_branding/api/v1/preview?fileId=" + n.id);
                o.addProperty("type", type);
                o.addProperty("extension", ext);
                arr.add(o);
            }
            r.ocs(arr);
        } else if (p.startsWith("/apps/richdocuments/edit/")) {
            Store.Node n = store.byId(Search.parseLong(p.substring(p.lastIndexOf('/') + 1), -1));
            if (n == null || !shares.canSee(r.user, n)) {
                r.html(404, "<html><body>Not found</body></html>");
                return;
            }
            r.html(200, "<html><head><title>" + Shares.esc(Store.name(n.path)) + "</title></head><body><h1>"
                    + Shares.esc(Store.name(n.path)) + "</h1><p>" + Shares.human(store.size(n)) + "</p><a href=\""
                    + shares.directUrl(r, n) + "\">Download</a></body></html>");
        } else {
            r.status(404);
        }
    }
}
