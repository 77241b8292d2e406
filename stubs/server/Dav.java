/*
 * Stand-in for the app's file server (not the real server): the WebDAV side. PROPFIND, SEARCH and
 * REPORT answer JSON ({"response":[{href, "d:…", "oc:…", "nc:…", "cd:…"}]}), since the app reads
 * JSON only. Serves /remote.php/webdav, /remote.php/dav/files, chunked uploads under
 * /remote.php/dav/uploads, the trash bin, file comments and the public-link WebDAV.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

final class Dav {
    static final DateTimeFormatter HTTP_DATE =
            DateTimeFormatter.ofPattern("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US).withZone(ZoneOffset.UTC);

    final Store store;
    final Shares shares;

    Dav(Store store, Shares shares) {
        this.store = store;
        this.shares = shares;
    }

    static String httpDate(long millis) {
        return HTTP_DATE.format(Instant.ofEpochMilli(millis));
    }

    /** One file or folder as the app's WebDAV deserializers read it. */
    JsonObject entry(String href, Store.Node n) {
        Path f = store.file(n.owner, n.path);
        boolean dir = Files.isDirectory(f);
        JsonObject o = new JsonObject();
        o.addProperty("href", href);
        o.addProperty("d:displayname", n.path.equals("/") ? n.owner : Store.name(n.path));
        o.addProperty("d:getlastmodified", httpDate(Store.lastModified(f)));
        o.addProperty("d:getetag", "\"" + store.etag(n) + "\"");
        if (dir) {
            o.addProperty("d:resourcetype", "collection");
        } else {
            o.addProperty("d:getcontenttype", store.mime(n));
            o.addProperty("d:getcontentlength", f.toFile().length());
        }
        o.addProperty("oc:fileid", n.id);
        o.addProperty("oc:permissions", letters(dir, 31));
        o.addProperty("oc:size", store.size(n));
        o.addProperty("oc:favorite", n.favorite ? 1 : 0);
        o.addProperty("oc:owner-id", n.owner);
        // Unread comments are not tracked, so this is always false, as is oc:isUnread on each
        // comment below; the real server reports how many unread comments a file has for the user.
        o.addProperty("oc:comments-unread", false);
        JsonArray types = new JsonArray();
        for (Store.Share s : shares.sharesOf(n.id)) if (!contains(types, s.type)) types.add(s.type);
        o.add("oc:share-types", types);
        o.addProperty("cd:createdate", n.created);
        if (n.lat != null && n.lon != null) {
            o.addProperty("cd:gpslatitude", n.lat);
            o.addProperty("cd:gpslongitude", n.lon);
        }
        o.addProperty("nc:has-preview", !dir && Store.isMedia(store.mime(n)));
        o.addProperty("nc:mount-type", "");
        o.addProperty("nc:is-encrypted", 0);
        return o;
    }

    /** An entry seen through a share with these permissions: S (shared with the user), then the share's bits' letters; no favorite (the owner's). */
    static JsonObject received(JsonObject e, int perms) {
        e.addProperty("oc:permissions", "S" + letters(!e.has("d:getcontenttype"), perms));
        e.addProperty("oc:favorite", 0);
        return e;
    }

    /** The permission letters of a file or folder under share bits (31: the owner's own): R share it on (16), G read,
     *  D delete (8), NV rename and move (2), W write a file (2), CK create in a folder (4). */
    static String letters(boolean dir, int perms) {
        // The letter M, which the real server sends for mounted storage, never appears here, and
        // nc:mount-type in entries is always empty.
        return ((perms & 16) != 0 ? "R" : "") + "G" + ((perms & 8) != 0 ? "D" : "") + ((perms & 2) != 0 ? "NV" : "")
                + (dir ? ((perms & 4) != 0 ? "CK" : "") : ((perms & 2) != 0 ? "W" : ""));
    }

    private static boolean contains(JsonArray a, int v) {
        for (int i = 0; i < a.size(); i++) if (a.get(i).getAsInt() == v) return true;
        return false;
    }

    static JsonObject list(List<JsonObject> items) {
        JsonArray a = new JsonArray();
        items.forEach(a::add);
        JsonObject o = new JsonObject();
        o.add("response", a);
        return o;
    }

    // ---- routing ----

    void handle(Req r) throws IOException {
        String p = r.path;
        if (p.equals("/remote.php/dav") || p.equals("/remote.php/dav/")) {
            if (r.method.equals("SEARCH")) {
                new Search(store, this).handle(r);
            } else if (r.method.equals("PROPFIND")) {
                // A PROPFIND on the DAV root answers an empty list, where the real server lists
                // its collections.
                r.json(207, list(new ArrayList<>()));
            } else {
                r.status(405);
            }
        } else if (p.startsWith("/remote.php/webdav")) {
            files(r, r.user, p.substring("/remote.php/webdav".length()), "/remote.php/webdav");
        } else if (p.startsWith("/remote.php/dav/files/")) {
            String rest = p.substring("/remote.php/dav/files/".length());
            String u = rest.contains("/") ? rest.substring(0, rest.indexOf('/')) : rest;
            if (!u.equals(r.user)) {
                r.status(403);
                return;
            }
            files(r, u, rest.substring(u.length()), "/remote.php/dav/files/" + u);
        } else if (p.startsWith("/remote.php/dav/uploads/")) {
            uploads(r, p.substring("/remote.php/dav/uploads/".length()));
        } else if (p.startsWith("/remote.php/dav/trashbin/")) {
            trash(r, p.substring("/remote.php/dav/trashbin/".length()));
        } else if (p.startsWith("/remote.php/dav/comments/files/")) {
            comments(r, p.substring("/remote.php/dav/comments/files/".length()));
        } else {
            r.status(404);
        }
    }

    /** Path of a Destination header, decoded, without scheme and host. */
    static String destinationPath(Req r) {
        String d = r.header("Destination");
        if (d == null) return null;
        try {
            URI u = URI.create(d.replace(" ", "%20"));
            String raw = u.getRawPath();
            return Req.decode(raw == null ? d : raw);
        } catch (IllegalArgumentException e) {
            return Req.decode(d);
        }
    }

    /** The user and path that a destination names inside the user's own files, else null. */
    static String[] ownTarget(String dest, String user) {
        if (dest == null) return null;
        if (dest.startsWith("/remote.php/webdav")) return new String[]{user, dest.substring("/remote.php/webdav".length())};
        String pre = "/remote.php/dav/files/" + user;
        if (dest.startsWith(pre)) return new String[]{user, dest.substring(pre.length())};
        return null;
    }

    // ---- user files ----

    void files(Req r, String user, String rawPath, String hrefBase) throws IOException {
        String path;
        try {
            path = Store.norm(rawPath);
        } catch (IllegalArgumentException e) {
            r.status(400);
            return;
        }
        // a share to this user shows up in the user's root under its own name
        String owner = user, opath = path;
        int perms = 31;
        String[] m = shares.mount(user, path);
        if (m != null) {
            owner = m[0];
            opath = m[1];
            perms = Integer.parseInt(m[2]);
        }
        // Write access here means the update (2) or create (4) bit of the share. The delete bit
        // (8) of share permissions is never consulted, so DELETE below is gated by this same test.
        boolean canWrite = (perms & (2 | 4)) != 0;
        switch (r.method) {
            case "PROPFIND": {
                Store.Node n = store.node(owner, opath);
                if (n == null) {
                    r.status(404);
                    return;
                }
                List<JsonObject> out = new ArrayList<>();
                JsonObject self = entry(hrefBase + (path.equals("/") ? "/" : path), n);
                out.add(m == null ? self : received(self, perms));
                // Any Depth other than "0" lists just one level, including "infinity" or no Depth
                // header at all. Standard WebDAV treats a PROPFIND without a Depth header as
                // infinity and would recurse.
                if (!"0".equals(r.header("Depth")) && store.isDir(n)) {
                    for (Store.Node c : store.children(owner, opath)) {
                        JsonObject e = entry(hrefBase + Store.join(path, Store.name(c.path)), c);
                        out.add(m == null ? e : received(e, perms));
                    }
                    if (m == null && path.equals("/")) {
                        for (Store.Node c : shares.mounted(user)) out.add(received(entry(hrefBase + "/" + Store.name(c.path), c),
                                Integer.parseInt(shares.mount(user, "/" + Store.name(c.path))[2])));
                    }
                }
                r.json(207, list(out));
                return;
            }
            case "GET":
            case "HEAD": {
                Store.Node n = store.node(owner, opath);
                if (n == null) {
                    r.status(404);
                    return;
                }
                r.ex.getResponseHeaders().set("ETag", "\"" + store.etag(n) + "\"");
                r.ex.getResponseHeaders().set("OC-FileId", String.valueOf(n.id));
                r.ex.getResponseHeaders().set("Last-Modified", httpDate(Store.lastModified(store.file(owner, opath))));
                if (store.isDir(n)) {
                    r.send(200, "httpd/unix-directory", new byte[0]);
                } else {
                    r.sendFile(200, store.mime(n), store.file(owner, opath));
                }
                return;
            }
            case "PUT": {
                if (!canWrite) {
                    r.status(403);
                    return;
                }
                Path tmp = Files.createTempFile(store.root, "put", ".part");
                long got = r.bodyTo(tmp);
                String total = r.header("OC-Total-Length");
                if (total != null && !total.isEmpty() && Long.parseLong(total.trim()) != got) {
                    Files.deleteIfExists(tmp);
                    r.status(400);
                    return;
                }
                if (got > store.quota(owner) - store.usedBytes(owner)) {
                    Files.deleteIfExists(tmp);
                    r.status(507);
                    return;
                }
                int code = store.putFile(owner, opath, tmp, r.header("x-metadata"));
                Store.Node n = store.node(owner, opath);
                if (n != null) {
                    r.ex.getResponseHeaders().set("ETag", "\"" + store.etag(n) + "\"");
                    r.ex.getResponseHeaders().set("OC-FileId", String.valueOf(n.id));
                }
                r.status(code);
                return;
            }
            case "MKCOL":
                r.status(canWrite ? store.mkdir(owner, opath) : 403);
                return;
            case "DELETE":
                if (m != null && opath.equals(m[3])) {
                    r.status(shares.unmount(user, opath, owner) ? 204 : 404);
                    return;
                }
                r.status(canWrite && store.delete(owner, opath, false) ? 204 : canWrite ? 404 : 403);
                return;
            case "MOVE":
            case "COPY": {
                String[] t = ownTarget(destinationPath(r), user);
                if (t == null) {
                    r.status(502);
                    return;
                }
                String tOwner = t[0], tPath;
                try {
                    tPath = Store.norm(t[1]);
                } catch (IllegalArgumentException e) {
                    r.status(400);
                    return;
                }
                String[] tm = shares.mount(user, tPath);
                if (tm != null) {
                    tOwner = tm[0];
                    tPath = tm[1];
                    if ((Integer.parseInt(tm[2]) & 4) == 0) {
                        r.status(403);
                        return;
                    }
                }
                if ((!canWrite && r.method.equals("MOVE")) || (m != null && opath.equals(m[3]) && r.method.equals("MOVE"))) {
                    r.status(403);
                    return;
                }
                boolean overwrite = !"F".equalsIgnoreCase(r.header("Overwrite"));
                r.status(store.move(owner, opath, tOwner, tPath, overwrite, r.method.equals("COPY")));
                return;
            }
            case "PROPPATCH": {
                Store.Node n = store.node(owner, opath);
                if (n == null) {
                    r.status(404);
                    return;
                }
                // Only the favorite property is honoured, and it is found by a regular expression
                // rather than by parsing the XML. Other properties in the body are ignored, and no
                // per-property status comes back as in a standard PROPPATCH multistatus.
                Matcher mm = Pattern.compile("favorite[^>]*>\\s*(\\d)").matcher(r.bodyText());
                if (mm.find() && n.owner.equals(user)) store.setFavorite(n, mm.group(1).equals("1"));
                r.json(207, list(List.of(entry(hrefBase + path, n))));
                return;
            }
            default:
                r.status(405);
        }
    }

    // ---- chunked upload: MKCOL folder, PROPFIND chunks, PUT chunks, MOVE .file, DELETE ----

    void uploads(Req r, String rest) throws IOException {
        String[] seg = rest.split("/", 3);
        if (seg.length < 2 || !seg[0].equals(r.user) || seg[1].isEmpty() || seg[1].contains("..")) {
            r.status(seg.length > 0 && !seg[0].equals(r.user) ? 403 : 404);
            return;
        }
        Path dir = store.uploadsDir.resolve(seg[0]).resolve(seg[1]);
        String chunk = seg.length > 2 ? seg[2] : "";
        if (chunk.contains("/") || chunk.contains("..")) {
            r.status(400);
            return;
        }
        String href = "/remote.php/dav/uploads/" + seg[0] + "/" + seg[1];
        switch (r.method) {
            case "MKCOL":
                if (Files.isDirectory(dir)) {
                    r.status(200);
                    return;
                }
                Files.createDirectories(dir);
                r.status(201);
                return;
            case "PROPFIND": {
                if (!Files.isDirectory(dir)) {
                    r.status(404);
                    return;
                }
                List<JsonObject> out = new ArrayList<>();
                JsonObject self = new JsonObject();
                self.addProperty("href", href);
                self.addProperty("d:resourcetype", "collection");
                out.add(self);
                for (Path c : chunks(dir)) {
                    JsonObject o = new JsonObject();
                    o.addProperty("href", href + "/" + c.getFileName());
                    o.addProperty("d:getcontentlength", c.toFile().length());
                    o.addProperty("d:getlastmodified", httpDate(Store.lastModified(c)));
                    out.add(o);
                }
                r.json(207, list(out));
                return;
            }
            case "PUT": {
                if (!Files.isDirectory(dir) || chunk.isEmpty()) {
                    r.status(409);
                    return;
                }
                r.bodyTo(dir.resolve(chunk));
                String meta = r.header("x-metadata");
                if (meta != null && !meta.isEmpty()) Files.writeString(dir.resolve(".metadata"), meta);
                r.status(201);
                return;
            }
            case "MOVE": {
                if (!chunk.equals(".file") || !Files.isDirectory(dir)) {
                    r.status(404);
                    return;
                }
                String[] t = ownTarget(destinationPath(r), r.user);
                if (t == null) {
                    r.status(502);
                    return;
                }
                Path tmp = Files.createTempFile(store.root, "chunks", ".part");
                try (var out = Files.newOutputStream(tmp)) {
                    for (Path c : chunks(dir)) Files.copy(c, out);
                }
                Path metaFile = dir.resolve(".metadata");
                String meta = Files.exists(metaFile) ? Files.readString(metaFile) : null;
                int code = store.putFile(t[0], t[1], tmp, meta);
                if (code < 300) Store.deleteTree(dir);
                r.status(code);
                return;
            }
            case "DELETE":
                if (!Files.exists(dir)) {
                    r.status(404);
                    return;
                }
                if (chunk.isEmpty()) Store.deleteTree(dir);
                else Files.deleteIfExists(dir.resolve(chunk));
                r.status(204);
                return;
            default:
                r.status(405);
        }
    }

    /** Chunk files named "<start>-<end>", in the order of their first byte. */
    private static List<Path> chunks(Path dir) throws IOException {
        try (Stream<Path> s = Files.list(dir)) {
            List<Path> out = new ArrayList<>();
            s.filter(c -> c.getFileName().toString().matches("\\d+-\\d+")).forEach(out::add);
            out.sort(Comparator.comparingLong(c -> Long.parseLong(c.getFileName().toString().split("-")[0])));
            return out;
        }
    }

    // ---- trash bin ----

    JsonObject trashEntry(String href, Store.TrashItem t, Store.Node inner, Path f) {
        JsonObject o = new JsonObject();
        o.addProperty("href", href);
        o.addProperty("d:getlastmodified", httpDate(Store.lastModified(f)));
        boolean dir = Files.isDirectory(f);
        long size = 0;
        try (Stream<Path> s = Files.walk(f)) {
            size = s.filter(Files::isRegularFile).mapToLong(p -> p.toFile().length()).sum();
        } catch (IOException ignored) {
        }
        if (dir) {
            o.addProperty("d:resourcetype", "collection");
        } else {
            o.addProperty("d:getcontenttype", Store.mimeOf(f.getFileName().toString().replaceAll("\\.d\\d+$", "")));
            o.addProperty("d:getcontentlength", size);
        }
        o.addProperty("oc:size", size);
        o.addProperty("oc:fileid", inner != null ? inner.id : t.id);
        String original = inner == null || inner.path.isEmpty() ? t.original : t.original + inner.path;
        o.addProperty("nc:trashbin-filename", original.substring(original.lastIndexOf('/') + 1));
        o.addProperty("nc:trashbin-original-location", original);
        o.addProperty("nc:trashbin-deletion-time", t.deleted);
        return o;
    }

    void trash(Req r, String rest) throws IOException {
        String[] seg = rest.split("/", 3);
        if (seg.length < 2 || !seg[0].equals(r.user)) {
            r.status(403);
            return;
        }
        String user = seg[0];
        String base = "/remote.php/dav/trashbin/" + user + "/" + seg[1];
        String sub = seg.length > 2 ? Store.norm(seg[2]) : "/";
        Path tdir = store.trashDir.resolve(user);
        Files.createDirectories(tdir);
        if (seg[1].equals("restore")) {
            r.status(r.method.equals("PROPFIND") ? 207 : 405);
            return;
        }
        if (!seg[1].equals("trash")) {
            r.status(404);
            return;
        }
        String top = sub.equals("/") ? null : sub.substring(1).split("/")[0];
        Store.TrashItem item = top == null ? null : store.trashByName(user, top);
        if (top != null && item == null) {
            r.status(404);
            return;
        }
        switch (r.method) {
            case "PROPFIND": {
                List<JsonObject> out = new ArrayList<>();
                if (item == null) {
                    // the trash root lists its items only (the app shows every entry it gets as a row)
                    for (Store.TrashItem t : store.trash(user)) {
                        out.add(trashEntry(base + "/" + t.name, t, null, tdir.resolve(t.name)));
                    }
                } else {
                    String inner = sub.substring(1 + top.length());
                    Path f = tdir.resolve(top + inner);
                    if (!Files.exists(f)) {
                        r.status(404);
                        return;
                    }
                    out.add(trashEntry(base + sub, item, innerNode(item, inner), f));
                    if (Files.isDirectory(f) && !"0".equals(r.header("Depth"))) {
                        try (Stream<Path> s = Files.list(f)) {
                            for (Path c : (Iterable<Path>) s.sorted()::iterator) {
                                String rel = inner + "/" + c.getFileName();
                                out.add(trashEntry(base + "/" + top + rel, item, innerNode(item, rel), c));
                            }
                        }
                    }
                }
                r.json(207, list(out));
                return;
            }
            case "DELETE":
                if (item == null) {
                    for (Store.TrashItem t : store.trash(user)) store.purge(t);
                } else {
                    store.purge(item);
                }
                r.status(204);
                return;
            case "MOVE":
                if (item == null) {
                    r.status(404);
                    return;
                }
                // The Destination header of this MOVE is not read; the real trash bin expects it
                // to name a path under restore/.
                store.restore(item);
                r.status(201);
                return;
            case "GET":
                if (item == null) {
                    r.status(404);
                    return;
                }
                Path f = tdir.resolve(top + sub.substring(1 + top.length()));
                if (!Files.isRegularFile(f)) {
                    r.status(404);
                    return;
                }
                r.sendFile(200, Store.mimeOf(item.original), f);
                return;
            default:
                r.status(405);
        }
    }

    static Store.Node innerNode(Store.TrashItem t, String rel) {
        for (Store.Node n : t.nodes) if (n.path.equals(rel)) return n;
        return null;
    }

    // ---- comments ----

    void comments(Req r, String rest) throws IOException {
        String[] seg = rest.split("/");
        long fileId;
        try {
            fileId = Long.parseLong(seg[0]);
        } catch (NumberFormatException e) {
            r.status(404);
            return;
        }
        Store.Node n = store.byId(fileId);
        if (n == null || !shares.canSee(r.user, n)) {
            r.status(404);
            return;
        }
        String href = "/remote.php/dav/comments/files/" + fileId;
        if (seg.length == 1) {
            if (r.method.equals("REPORT") || r.method.equals("PROPFIND")) {
                String body = r.bodyText();
                // Only limit and offset are read, each from the first tag ending in that name
                // followed by a number; any other filter in the report body is ignored.
                int limit = intTag(body, "limit", 20);
                int offset = intTag(body, "offset", 0);
                List<Store.Comment> all = new ArrayList<>();
                synchronized (store) {
                    for (Store.Comment c : store.st.comments) if (c.fileId == fileId) all.add(c);
                }
                all.sort(Comparator.comparingLong((Store.Comment c) -> c.created).reversed());
                List<JsonObject> out = new ArrayList<>();
                for (int i = offset; i < Math.min(all.size(), offset + limit); i++) out.add(comment(href, all.get(i)));
                r.json(207, list(out));
            } else if (r.method.equals("POST")) {
                var body = r.json();
                String msg = body.has("message") ? body.get("message").getAsString() : "";
                if (msg.isEmpty()) {
                    r.status(400);
                    return;
                }
                Store.Comment c = new Store.Comment();
                c.id = store.nextId();
                c.fileId = fileId;
                c.actor = r.user;
                c.message = msg;
                c.created = System.currentTimeMillis();
                synchronized (store) {
                    store.st.comments.add(c);
                    store.record(r.user, "comments", "You commented on " + Store.name(n.path), n);
                    store.save();
                }
                r.ex.getResponseHeaders().set("Content-Location", href + "/" + c.id);
                r.status(201);
            } else {
                r.status(405);
            }
            return;
        }
        long commentId = Long.parseLong(seg[1]);
        Store.Comment c = null;
        synchronized (store) {
            for (Store.Comment x : store.st.comments) if (x.id == commentId && x.fileId == fileId) c = x;
        }
        if (c == null) {
            r.status(404);
            return;
        }
        if (!c.actor.equals(r.user)) {
            r.status(403);
            return;
        }
        if (r.method.equals("DELETE")) {
            synchronized (store) {
                store.st.comments.remove(c);
                store.save();
            }
            r.status(204);
        } else if (r.method.equals("PROPPATCH")) {
            Matcher m = Pattern.compile("<oc:message>(.*?)</oc:message>", Pattern.DOTALL).matcher(r.bodyText());
            if (!m.find()) {
                r.status(400);
                return;
            }
            synchronized (store) {
                c.message = unescapeXml(m.group(1));
                store.save();
            }
            r.json(207, list(List.of(comment(href, c))));
        } else {
            r.status(405);
        }
    }

    JsonObject comment(String href, Store.Comment c) {
        JsonObject o = new JsonObject();
        o.addProperty("href", href + "/" + c.id);
        o.addProperty("oc:id", c.id);
        o.addProperty("oc:message", c.message);
        o.addProperty("oc:verb", "comment");
        o.addProperty("oc:actorType", "users");
        o.addProperty("oc:actorId", c.actor);
        o.addProperty("oc:actorDisplayName", store.displayName(c.actor));
        o.addProperty("oc:objectType", "files");
        o.addProperty("oc:objectId", c.fileId);
        o.addProperty("oc:creationDateTime", c.created);
        o.addProperty("oc:isUnread", false);
        // Mentions are always empty because @-names in the message are not parsed, as the real
        // server does.
        o.add("oc:mentions", new JsonArray());
        return o;
    }

    static int intTag(String body, String tag, int def) {
        Matcher m = Pattern.compile(tag + ">\\s*(\\d+)").matcher(body);
        return m.find() ? Integer.parseInt(m.group(1)) : def;
    }

    static String unescapeXml(String s) {
        return s.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&#39;", "'").replace("&apos;", "'").replace("&amp;", "&");
    }

    // ---- public link WebDAV (Basic token:password) ----

    /** A multi-file link: a read-only folder holding the shared files by name. */
    void massivePublic(Req r, Store.Share s, String rel) throws IOException {
        List<Store.Node> files = new ArrayList<>();
        for (long id : s.massiveFiles) {
            Store.Node n = store.byId(id);
            if (n != null) files.add(n);
        }
        Store.Node picked = null;
        for (Store.Node n : files) if (rel.equals("/" + Store.name(n.path))) picked = n;
        if (!rel.equals("/") && picked == null) {
            r.status(404);
            return;
        }
        if (r.method.equals("PROPFIND")) {
            List<JsonObject> out = new ArrayList<>();
            if (picked != null) {
                out.add(publicEntry("/public.php/webdav" + rel, picked));
            } else {
                JsonObject self = new JsonObject();
                self.addProperty("href", "/public.php/webdav/");
                self.addProperty("d:displayname", s.massiveName == null ? "" : s.massiveName);
                self.addProperty("d:resourcetype", "collection");
                self.addProperty("d:getlastmodified", httpDate(s.stime * 1000));
                self.addProperty("oc:permissions", "R");
                long size = 0;
                for (Store.Node n : files) size += store.size(n);
                self.addProperty("oc:size", size);
                out.add(self);
                if (!"0".equals(r.header("Depth"))) for (Store.Node n : files) out.add(publicEntry("/public.php/webdav/" + Store.name(n.path), n));
            }
            r.json(207, list(out));
        } else if ((r.method.equals("GET") || r.method.equals("HEAD")) && picked != null && !store.isDir(picked)) {
            r.sendFile(200, store.mime(picked), store.file(picked.owner, picked.path));
        } else {
            r.status(picked == null ? 405 : 403);
        }
    }

    /** An entry of the public-link WebDAV: a file's resourcetype is empty, as the search sends it. */
    JsonObject publicEntry(String href, Store.Node n) {
        JsonObject o = entry(href, n);
        if (!o.has("d:resourcetype")) o.addProperty("d:resourcetype", "");
        return o;
    }

    void publicDav(Req r) throws IOException {
        String[] cred = r.basic("Authorization");
        Store.Share s = cred == null ? null : shares.byToken(cred[0]);
        if (s == null || !shares.passwordOk(s, cred[1])) {
            r.ex.getResponseHeaders().set("WWW-Authenticate", "Basic realm=\"public\"");
            r.status(401);
            return;
        }
        Store.Node shared = store.byId(s.fileId);
        if (shared == null) {
            r.status(404);
            return;
        }
        String rel;
        try {
            rel = Store.norm(r.path.substring("/public.php/webdav".length()));
        } catch (IllegalArgumentException e) {
            r.status(400);
            return;
        }
        if (s.massiveFiles != null) {
            massivePublic(r, s, rel);
            return;
        }
        boolean isFolder = store.isDir(shared);
        String full = isFolder ? (rel.equals("/") ? shared.path : Store.norm(shared.path + rel)) : shared.path;
        if (!isFolder && !rel.equals("/") && !rel.equals("/" + Store.name(shared.path))) {
            r.status(404);
            return;
        }
        String owner = shared.owner;
        boolean canWrite = (s.permissions & (2 | 4)) != 0;
        switch (r.method) {
            case "PROPFIND": {
                Store.Node n = store.node(owner, full);
                if (n == null) {
                    r.status(404);
                    return;
                }
                List<JsonObject> out = new ArrayList<>();
                out.add(publicEntry("/public.php/webdav" + (rel.equals("/") ? "/" : rel), n));
                if (store.isDir(n) && !"0".equals(r.header("Depth"))) {
                    for (Store.Node c : store.children(owner, full)) {
                        out.add(publicEntry("/public.php/webdav" + (rel.equals("/") ? "" : rel) + "/" + Store.name(c.path), c));
                    }
                }
                r.json(207, list(out));
                return;
            }
            case "GET":
            case "HEAD": {
                Store.Node n = store.node(owner, full);
                if (n == null || store.isDir(n)) {
                    r.status(n == null ? 404 : 405);
                    return;
                }
                r.sendFile(200, store.mime(n), store.file(owner, full));
                return;
            }
            case "PUT": {
                if (!canWrite || !isFolder) {
                    r.status(403);
                    return;
                }
                Path tmp = Files.createTempFile(store.root, "put", ".part");
                r.bodyTo(tmp);
                r.status(store.putFile(owner, full, tmp, r.header("x-metadata")));
                return;
            }
            case "MKCOL":
                r.status(canWrite && isFolder ? store.mkdir(owner, full) : 403);
                return;
            case "MOVE": {
                String dest = destinationPath(r);
                if (!canWrite || !isFolder || dest == null || !dest.startsWith("/public.php/webdav")) {
                    r.status(403);
                    return;
                }
                String to = Store.norm(shared.path + Store.norm(dest.substring("/public.php/webdav".length())));
                r.status(store.move(owner, full, owner, to, !"F".equalsIgnoreCase(r.header("Overwrite")), false));
                return;
            }
            case "DELETE":
                r.status(canWrite && isFolder && !rel.equals("/") && store.delete(owner, full, false) ? 204 : 403);
                return;
            default:
                r.status(405);
        }
    }
}
