/*
 * Stand-in for the app's file server (not the real server): sharing. Shares to users (type 0),
 * e-mail (4), public links (3), "added to my account" (6) and multi-file shares (100) are kept in
 * the store; this class answers the sharing APIs (create, list by file, update, delete, shared
 * with me, shared by link, paged v4 list, multi-file content, sharee lists) and the public-link
 * endpoints (link info, direct download URL, /s/<token>/download, add to my account).
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TimeZone;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Every scan or change of store.st.shares holds the store's lock, and each change calls
 * store.save() before the reply. dav must be assigned before shareContent is served, because that
 * method builds its entries through it. handle answers only the OCS sharing paths and returns
 * false for any other path. publicDirect, direct, link and addToAccount are not reached through
 * handle. expiryMillis reads an expiration below 100000000000 as seconds and any larger value as
 * milliseconds. A token share therefore counts as expired once that instant has passed, and
 * byToken then no longer finds it.
 */
final class Shares {
    static final int USER = 0, LINK = 3, EMAIL = 4, FEDERATED = 6, MASSIVE = 100;
    static final String AMX = "/apps/amx_filesharing/api/";

    final Store store;
    /** Set once the WebDAV side exists; share content answers in its file form. */
    Dav dav;

    Shares(Store store) {
        this.store = store;
    }

    // ---- lookups ----

    List<Store.Share> sharesOf(long fileId) {
        List<Store.Share> out = new ArrayList<>();
        synchronized (store) {
            for (Store.Share s : store.st.shares) {
                if (s.fileId == fileId || (s.massiveFiles != null && s.massiveFiles.contains(fileId))) out.add(s);
            }
        }
        return out;
    }

    Store.Share byId(long id) {
        synchronized (store) {
            for (Store.Share s : store.st.shares) if (s.id == id) return s;
        }
        return null;
    }

    Store.Share byToken(String token) {
        if (token == null || token.isEmpty()) return null;
        synchronized (store) {
            for (Store.Share s : store.st.shares) {
                if (token.equals(s.token) && (s.expiration <= 0 || expiryMillis(s) > System.currentTimeMillis())) return s;
            }
        }
        return null;
    }

    static long expiryMillis(Store.Share s) {
        return s.expiration < 100000000000L ? s.expiration * 1000 : s.expiration;
    }

    boolean passwordOk(Store.Share s, String password) {
        return s.password == null || s.password.isEmpty() || s.password.equals(password);
    }

    /** Owner, or someone a share of the file or one of its folders goes to. */
    boolean canSee(String user, Store.Node n) {
        if (n.owner.equals(user)) return true;
        synchronized (store) {
            for (Store.Share s : store.st.shares) {
                if (!user.equals(s.shareWith)) continue;
                Store.Node sn = store.byId(s.fileId);
                if (sn != null && sn.owner.equals(n.owner) && (n.path.equals(sn.path) || n.path.startsWith(sn.path + "/"))) return true;
            }
        }
        return false;
    }

    /** Shares to this user that show in the user's root (user shares and links added to the account). */
    List<Store.Share> toUser(String user) {
        List<Store.Share> out = new ArrayList<>();
        synchronized (store) {
            for (Store.Share s : store.st.shares) {
                if (user.equals(s.shareWith) && !s.owner.equals(user) && (s.type == USER || s.type == FEDERATED || s.type == EMAIL)) out.add(s);
            }
        }
        return out;
    }

    List<Store.Node> mounted(String user) {
        List<Store.Node> out = new ArrayList<>();
        Set<String> names = new LinkedHashSet<>();
        for (Store.Share s : toUser(user)) {
            Store.Node n = store.byId(s.fileId);
            if (n != null && store.node(user, "/" + Store.name(n.path)) == null && names.add(Store.name(n.path))) out.add(n);
        }
        return out;
    }

    /** {owner, owner's path, permissions, shared root} when path lies in a share mounted in the user's root, else null. */
    String[] mount(String user, String path) {
        if (path.equals("/")) return null;
        String first = path.substring(1).split("/")[0];
        if (store.node(user, "/" + first) != null) return null;
        int perms = -1;
        Store.Node root = null;
        for (Store.Share s : toUser(user)) {
            Store.Node n = store.byId(s.fileId);
            if (n != null && Store.name(n.path).equals(first) && (root == null || n.id == root.id)) {
                root = n;
                perms = Math.max(perms, 0) | s.permissions;
            }
        }
        if (root == null) return null;
        return new String[]{root.owner, root.path + path.substring(1 + first.length()), String.valueOf(perms), root.path};
    }

    /** The recipient leaves a share: its shares of that file to the user are removed. */
    boolean unmount(String user, String ownerPath, String owner) {
        Store.Node n = store.node(owner, ownerPath);
        if (n == null) return false;
        synchronized (store) {
            boolean removed = store.st.shares.removeIf(s -> s.fileId == n.id && user.equals(s.shareWith));
            store.save();
            return removed;
        }
    }

    // ---- JSON shapes ----

    static String ocsDate(long millis) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date(millis));
    }

    /** One share with every key the app's share parsers read. */
    JsonObject shareJson(Req r, Store.Share s) {
        Store.Node n = store.byId(s.fileId);
        JsonObject o = new JsonObject();
        o.addProperty("share_id", String.valueOf(s.id));
        o.addProperty("id", String.valueOf(s.id));
        o.addProperty("share_type", s.type);
        o.addProperty("share_type_share", s.type);
        o.addProperty("share_time", s.stime * 1000);
        o.addProperty("stime", s.stime);
        o.addProperty("share_permissions", s.permissions);
        o.addProperty("permissions", s.permissions);
        o.addProperty("share_expiration", s.expiration);
        if (s.expiration > 0) o.addProperty("expiration", ocsDate(expiryMillis(s)));
        else o.add("expiration", null);
        String url = s.token == null ? null : r.base() + "/s/" + s.token;
        o.addProperty("share_url", url);
        o.addProperty("url", url);
        o.addProperty("token", s.token);
        o.addProperty("share_with", s.shareWith);
        o.addProperty("share_with_displayname", s.shareWith == null ? null
                : store.findUser(s.shareWith) != null ? store.displayName(store.findUser(s.shareWith)) : s.shareWith);
        o.addProperty("has_password", s.password != null && !s.password.isEmpty());
        o.addProperty("share_message", s.message == null ? "" : s.message);
        o.addProperty("uid_owner", s.owner);
        o.addProperty("displayname_owner", store.displayName(s.owner));
        o.addProperty("file_id", s.fileId);
        o.addProperty("file_source", s.fileId);
        o.addProperty("item_source", s.fileId);
        if (n != null) {
            String name = Store.name(n.path);
            o.addProperty("file_name", name);
            o.addProperty("name", name);
            o.addProperty("file_path", n.path);
            o.addProperty("path", n.path);
            o.addProperty("file_target", "/" + name);
            o.addProperty("file_mimetype", store.mime(n));
            o.addProperty("mimetype", store.mime(n));
            o.addProperty("item_type", store.isDir(n) ? "folder" : "file");
        }
        if (s.type == MASSIVE) {
            o.addProperty("massive_share_name", s.massiveName == null ? "" : s.massiveName);
            JsonArray ids = new JsonArray();
            if (s.massiveFiles != null) s.massiveFiles.forEach(ids::add);
            o.add("massive_files_id", ids);
        }
        return o;
    }

    /** A file in the OCS "file" form (recent files, share content), as its owner sees it. */
    JsonObject ocsFile(Store.Node n) {
        return ocsFile(n, 31);
    }

    /** The same, seen through a share with these permissions. */
    JsonObject ocsFile(Store.Node n, int perms) {
        Path f = store.file(n.owner, n.path);
        JsonObject o = new JsonObject();
        o.addProperty("id", n.id);
        o.addProperty("name", Store.name(n.path));
        o.addProperty("path", Store.parent(n.path));
        o.addProperty("mtime", Store.lastModified(f));
        o.addProperty("size", store.size(n));
        o.addProperty("mimetype", store.mime(n));
        o.addProperty("etag", store.etag(n));
        o.addProperty("permissions", Dav.letters(store.isDir(n), perms));
        o.addProperty("owner_id", n.owner);
        o.addProperty("favorite", n.favorite);
        o.addProperty("createdate", n.created);
        JsonArray types = new JsonArray();
        for (Store.Share s : sharesOf(n.id)) types.add(s.type);
        o.add("share_type", types);
        boolean pw = false;
        long exp = 0;
        for (Store.Share s : sharesOf(n.id)) {
            if (s.type == LINK) {
                pw |= s.password != null && !s.password.isEmpty();
                exp = Math.max(exp, s.expiration);
            }
        }
        o.addProperty("password", pw);
        o.addProperty("expiration", exp);
        return o;
    }

    JsonObject sharee(String who, int type) {
        String u = store.findUser(who);
        JsonObject o = new JsonObject();
        o.addProperty("email", u != null ? store.email(u) : who);
        o.addProperty("federation_id", u != null ? u : null);
        o.addProperty("display_name", u != null ? store.displayName(u) : who);
        o.addProperty("share_type", type);
        return o;
    }

    // ---- routing ----

    boolean handle(Req r) throws IOException {
        String p = r.path;
        int i = p.indexOf(AMX);
        if (i >= 0 && p.startsWith("/ocs/")) {
            String rest = p.substring(i + AMX.length());
            if (rest.equals("v3/shares") && r.method.equals("POST")) create(r);
            else if (rest.equals("v2/shares") && r.method.equals("GET")) listByFile(r);
            else if (rest.startsWith("v2/shares/")) one(r, rest.substring("v2/shares/".length()));
            else if (rest.equals("v2/shared_with")) sharedWith(r, -1);
            else if (rest.equals("v2/share/type")) sharesOfType(r, (int) Search.parseLong(r.q("share_type", "-1"), -1));
            else if (rest.equals("v2/share_content")) shareContent(r);
            else if (rest.equals("v2/massive_share_info")) massiveInfo(r);
            else if (rest.equals("v4/shares")) pagedList(r);
            else if (rest.equals("v2/public_share_info")) publicInfo(r);
            else return false;
            return true;
        }
        if (p.equals("/ocs/v1.php/apps/files_sharing/api/v1/shares") || p.equals("/ocs/v2.php/apps/files_sharing/api/v1/shares")) {
            if (r.query.containsKey("path")) byPath(r);
            else filesSharingList(r);
            return true;
        }
        if (p.endsWith("/apps/files_sharing/api/v1/remote_shares")) {
            remoteShares(r);
            return true;
        }
        return false;
    }

    private JsonObject shareBody(Req r) throws IOException {
        String ct = r.header("Content-Type");
        if (ct != null && ct.contains("json")) return r.json();
        JsonObject o = new JsonObject();
        for (var e : r.form().entrySet()) o.addProperty(e.getKey(), e.getValue());
        return o;
    }

    private static String str(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static long num(JsonObject o, String k, long def) {
        String v = str(o, k);
        if (v == null || v.isEmpty()) return def;
        try {
            return Long.parseLong(v.trim());
        } catch (NumberFormatException e) {
            try {
                return new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(v).getTime();
            } catch (Exception e2) {
                return def;
            }
        }
    }

    void create(Req r) throws IOException {
        JsonObject b = shareBody(r);
        int type = (int) num(b, "share_type", USER);
        int perms = (int) num(b, "share_permissions", type == LINK ? 1 : 19);
        List<Long> files = new ArrayList<>();
        if (b.has("massive_files_id")) {
            JsonElement m = b.get("massive_files_id");
            JsonArray arr = m.isJsonArray() ? m.getAsJsonArray() : JsonParser.parseString(m.getAsString()).getAsJsonArray();
            for (JsonElement e : arr) files.add(e.getAsLong());
            if (type != LINK) type = MASSIVE;
        } else {
            files.add(num(b, "file_id", -1));
        }
        for (long id : files) {
            Store.Node n = store.byId(id);
            if (n == null || !n.owner.equals(r.user)) {
                r.ocs(404, "failure", "Wrong path, file/folder doesn't exist", new JsonObject());
                return;
            }
        }
        List<String> targets = new ArrayList<>();
        String with = str(b, "share_with");
        if (type == LINK || with == null) targets.add(null);
        else for (String w : with.split("[,;]")) if (!w.isBlank()) targets.add(w.trim());
        JsonArray created = new JsonArray();
        JsonArray failed = new JsonArray();
        for (String target : targets) {
            String user = target == null ? null : store.findUser(target);
            if (target != null && (type == USER || type == MASSIVE) && (user == null || user.equals(r.user))) {
                JsonObject fail = new JsonObject();
                JsonArray emails = new JsonArray();
                emails.add(target);
                fail.add("email_error", emails);
                fail.addProperty("error_message", user == null ? "Unknown user " + target : "You cannot share with yourself");
                fail.addProperty("error_code", 404);
                failed.add(fail);
                continue;
            }
            Store.Share s = new Store.Share();
            s.id = store.nextId();
            s.owner = r.user;
            s.fileId = files.get(0);
            s.type = type;
            s.shareWith = user != null ? user : target;
            s.permissions = perms;
            s.expiration = num(b, "share_expiration", 0);
            s.password = str(b, "share_password");
            s.message = str(b, "share_message");
            s.stime = System.currentTimeMillis() / 1000;
            if (type == LINK || type == EMAIL || type == MASSIVE) s.token = store.token();
            if (files.size() > 1 || type == MASSIVE) {
                s.massiveFiles = new ArrayList<>(files);
                s.massiveName = str(b, "massive_share_name");
                if (s.massiveName == null) s.massiveName = Store.name(store.byId(files.get(0)).path);
            }
            Store.Node n = store.byId(s.fileId);
            synchronized (store) {
                store.st.shares.add(s);
                store.record(r.user, "shared", s.type == LINK ? "You shared " + Store.name(n.path) + " via link"
                        : "You shared " + Store.name(n.path) + " with " + s.shareWith, n);
                if (user != null) {
                    store.record(user, "shared", store.displayName(r.user) + " shared " + Store.name(n.path) + " with you", n);
                    store.notify(user, "files_sharing", store.displayName(r.user) + " shared " + Store.name(n.path) + " with you",
                            s.message == null ? "" : s.message, "share", String.valueOf(s.id), r.base() + "/index.php/f/" + s.fileId);
                }
                store.save();
            }
            created.add(shareJson(r, s));
        }
        JsonObject data = new JsonObject();
        data.add("share_entity", created);
        data.add("fail_entity", failed);
        if (created.size() == 0) r.ocs(200, "failure", "No share created", data);
        else r.ocs(data);
    }

    void listByFile(Req r) throws IOException {
        long id = Search.parseLong(r.q("file_id", "-1"), -1);
        Store.Node n = store.byId(id);
        if (n == null || !canSee(r.user, n)) {
            r.ocs(404, "failure", "File not found", new JsonObject());
            return;
        }
        JsonArray arr = new JsonArray();
        for (Store.Share s : sharesOf(id)) if ((s.owner.equals(r.user) && s.type != FEDERATED) || r.user.equals(s.shareWith)) arr.add(shareJson(r, s));
        JsonObject data = new JsonObject();
        data.add("shares", arr);
        data.addProperty("owner_id", n.owner);
        data.addProperty("owner_email", store.email(n.owner));
        r.ocs(data);
    }

    void one(Req r, String idText) throws IOException {
        Store.Share s = byId(Search.parseLong(idText, -1));
        if (s == null || !s.owner.equals(r.user)) {
            r.ocs(404, "failure", "Wrong share ID, share doesn't exist", new JsonObject());
            return;
        }
        if (r.method.equals("DELETE")) {
            synchronized (store) {
                store.st.shares.remove(s);
                Store.Node n = store.byId(s.fileId);
                if (n != null) store.record(r.user, "shared", "You stopped sharing " + Store.name(n.path), n);
                store.save();
            }
            r.ocs(new JsonObject());
        } else if (r.method.equals("PUT") || r.method.equals("POST")) {
            JsonObject b = shareBody(r);
            synchronized (store) {
                if (b.has("share_permissions")) s.permissions = (int) num(b, "share_permissions", s.permissions);
                if (b.has("share_expiration")) s.expiration = num(b, "share_expiration", 0);
                if (b.has("share_password")) s.password = str(b, "share_password");
                if (b.has("share_message")) s.message = str(b, "share_message");
                if (b.has("massive_share_name")) s.massiveName = str(b, "massive_share_name");
                store.save();
            }
            JsonObject data = new JsonObject();
            data.add("share_entity", shareJson(r, s));
            r.ocs(data);
        } else if (r.method.equals("GET")) {
            JsonObject data = new JsonObject();
            data.add("share_entity", shareJson(r, s));
            r.ocs(data);
        } else {
            r.status(405);
        }
    }

    /** People the user has shared with (type -1 = any), most recent first. */
    void sharedWith(Req r, int type) throws IOException {
        Set<String> seen = new LinkedHashSet<>();
        JsonArray arr = new JsonArray();
        List<Store.Share> mine = new ArrayList<>();
        synchronized (store) {
            for (Store.Share s : store.st.shares) if (s.owner.equals(r.user) && s.shareWith != null && s.type != FEDERATED) mine.add(s);
        }
        for (int i = mine.size() - 1; i >= 0; i--) {
            Store.Share s = mine.get(i);
            int t = s.type == MASSIVE ? USER : s.type;
            if (type >= 0 && t != type) continue;
            if (seen.add(s.shareWith)) arr.add(sharee(s.shareWith, t));
        }
        r.ocs(arr);
    }

    /** My shares of one type, each also carrying the recipient's sharee keys (email, federation_id, display_name). */
    void sharesOfType(Req r, int type) throws IOException {
        JsonArray arr = new JsonArray();
        List<Store.Share> mine = new ArrayList<>();
        synchronized (store) {
            for (Store.Share s : store.st.shares) if (s.owner.equals(r.user) && s.type == type) mine.add(s);
        }
        for (Store.Share s : mine) {
            JsonObject o = shareJson(r, s);
            JsonObject who = sharee(s.shareWith == null ? "" : s.shareWith, s.type);
            for (var e : who.entrySet()) if (!o.has(e.getKey())) o.add(e.getKey(), e.getValue());
            arr.add(o);
        }
        r.ocs(arr);
    }

    void shareContent(Req r) throws IOException {
        Store.Share s = byId(Search.parseLong(r.q("share_id", "-1"), -1));
        if (s == null || !(s.owner.equals(r.user) || r.user.equals(s.shareWith))) {
            r.ocs(404, "failure", "Share not found", new JsonArray());
            return;
        }
        JsonArray arr = new JsonArray();
        List<Long> ids = s.massiveFiles != null ? s.massiveFiles : List.of(s.fileId);
        int perms = s.owner.equals(r.user) ? 31 : s.permissions;
        for (long id : ids) {
            Store.Node n = store.byId(id);
            if (n != null) {
                JsonObject o = dav.entry("/remote.php/webdav" + n.path, n);
                if (!s.owner.equals(r.user)) Dav.received(o, perms);
                for (var e : ocsFile(n, perms).entrySet()) if (!o.has(e.getKey())) o.add(e.getKey(), e.getValue());
                o.addProperty("file_id", n.id);
                o.addProperty("share_id", String.valueOf(s.id));
                arr.add(o);
            }
        }
        r.ocs(arr);
    }

    /**
     * Multi-file share info: with share_id, renames or re-permissions that share; with only
     * massive_files_id, checks that every file exists and is the user's (status ok or failure).
     */
    void massiveInfo(Req r) throws IOException {
        JsonObject b = shareBody(r);
        Store.Share s = byId(num(b, "share_id", -1));
        if (s != null && s.owner.equals(r.user)) {
            synchronized (store) {
                if (b.has("massive_share_name")) s.massiveName = str(b, "massive_share_name");
                if (b.has("share_permissions")) s.permissions = (int) num(b, "share_permissions", s.permissions);
                store.save();
            }
            r.ocs(shareJson(r, s));
            return;
        }
        JsonElement m = b.get("massive_files_id");
        JsonArray ids = m == null || m.isJsonNull() ? new JsonArray()
                : m.isJsonArray() ? m.getAsJsonArray() : JsonParser.parseString(m.getAsString()).getAsJsonArray();
        JsonArray missing = new JsonArray();
        long size = 0;
        for (JsonElement e : ids) {
            Store.Node n = store.byId(e.getAsLong());
            if (n == null || !n.owner.equals(r.user)) missing.add(e.getAsLong());
            else size += store.size(n);
        }
        JsonObject d = new JsonObject();
        d.addProperty("massive_share_name", str(b, "massive_share_name"));
        d.addProperty("files", ids.size());
        d.addProperty("file_size", size);
        d.add("missing", missing);
        if (ids.size() == 0 || missing.size() > 0) r.ocs(200, "failure", "Files not found", d);
        else r.ocs(d);
    }

    /** v4 list: my shares (with_me=false) or shares to me, one entry per share, paged. */
    void pagedList(Req r) throws IOException {
        boolean withMe = Boolean.parseBoolean(r.q("with_me", "false"));
        int limit = (int) Search.parseLong(r.q("limit", "50"), 50);
        int page = (int) Search.parseLong(r.q("offset", "0"), 0);
        List<Store.Share> list = new ArrayList<>();
        synchronized (store) {
            for (Store.Share s : store.st.shares) {
                if (withMe ? r.user.equals(s.shareWith) : s.owner.equals(r.user) && s.type != FEDERATED) list.add(s);
            }
        }
        list.sort((a, b) -> Long.compare(b.stime, a.stime));
        JsonArray arr = new JsonArray();
        int from = Math.max(0, page) * Math.max(1, limit);
        for (int i = from; i < Math.min(list.size(), from + limit); i++) {
            Store.Share s = list.get(i);
            Store.Node n = store.byId(s.fileId);
            if (n == null) continue;
            JsonObject o;
            if (s.type == MASSIVE) {
                o = shareJson(r, s);
                o.addProperty("share_type_identification", "massive");
            } else {
                o = new JsonObject();
                o.addProperty("share_type_identification", s.type == FEDERATED ? "remote" : "default");
                o.addProperty("id", String.valueOf(s.id));
                o.addProperty("item_source", n.id);
                o.addProperty("path", withMe ? "/" + Store.name(n.path) : n.path);
                o.addProperty("name", Store.name(n.path));
                o.addProperty("mimetype", store.mime(n));
                o.addProperty("createdate_file", n.created);
                o.addProperty("etag", store.etag(n));
                o.addProperty("share_expiration", s.expiration);
                o.addProperty("has_password", s.password != null && !s.password.isEmpty());
                o.addProperty("lastModified_file", Store.lastModified(store.file(n.owner, n.path)));
                o.addProperty("mtime", Store.lastModified(store.file(n.owner, n.path)) / 1000);
                o.addProperty("permissions_file", store.isDir(n) ? "RGDNVCK" : "RGDNVW");
                JsonArray types = new JsonArray();
                for (Store.Share x : sharesOf(n.id)) types.add(x.type);
                o.add("share_type", types);
                o.addProperty("share_type_share", s.type);
                o.addProperty("size", store.size(n));
                JsonArray tags = new JsonArray();
                if (n.favorite && n.owner.equals(r.user)) tags.add("_$!<Favorite>!$_");
                o.add("tags", tags);
                o.addProperty("stime", s.stime);
                o.addProperty("uid_owner", s.owner);
                o.addProperty("share_with", s.shareWith);
                o.addProperty("url", s.token == null ? null : r.base() + "/s/" + s.token);
            }
            arr.add(o);
        }
        JsonObject env = r.envelope("ok", "OK", arr);
        JsonObject meta = env.getAsJsonObject("ocs").getAsJsonObject("meta");
        meta.addProperty("totalitems", String.valueOf(list.size()));
        meta.addProperty("itemsperpage", String.valueOf(limit));
        r.json(200, env);
    }

    /** files_sharing list: shares to me (shared_with_me=true) or my shares. */
    void filesSharingList(Req r) throws IOException {
        boolean withMe = Boolean.parseBoolean(r.q("shared_with_me", "false"));
        JsonArray arr = new JsonArray();
        List<Store.Share> list = new ArrayList<>();
        synchronized (store) {
            for (Store.Share s : store.st.shares) {
                if (withMe ? r.user.equals(s.shareWith) && s.type != FEDERATED : s.owner.equals(r.user) && s.type != FEDERATED) list.add(s);
            }
        }
        for (Store.Share s : list) {
            JsonObject o = shareJson(r, s);
            if (withMe) {
                Store.Node n = store.byId(s.fileId);
                if (n == null) continue;
                o.addProperty("path", "/" + Store.name(n.path));
            }
            JsonArray tags = new JsonArray();
            Store.Node n = store.byId(s.fileId);
            if (n != null && n.favorite && n.owner.equals(r.user)) tags.add("_$!<Favorite>!$_");
            o.add("tags", tags);
            arr.add(o);
        }
        r.ocs(arr);
    }

    /** Shares of the files in a folder (subfiles) or of one file. */
    void byPath(Req r) throws IOException {
        String path;
        try {
            path = Store.norm(Req.decode(r.q("path", "/")));
        } catch (IllegalArgumentException e) {
            r.ocsFail(400, "bad path");
            return;
        }
        Store.Node n = store.node(r.user, path);
        if (n == null) {
            r.ocs(404, "failure", "Wrong path, file/folder doesn't exist", new JsonArray());
            return;
        }
        List<Store.Node> targets = new ArrayList<>();
        if (store.isDir(n) && Boolean.parseBoolean(r.q("subfiles", "false"))) targets.addAll(store.children(r.user, path));
        else targets.add(n);
        JsonArray arr = new JsonArray();
        for (Store.Node t : targets) for (Store.Share s : sharesOf(t.id)) if (s.owner.equals(r.user) && s.type != FEDERATED) arr.add(shareJson(r, s));
        r.ocs(arr);
    }

    /** Links added to my account ("remote" shares): mountpoint and file id. */
    void remoteShares(Req r) throws IOException {
        JsonArray arr = new JsonArray();
        List<Store.Share> list = new ArrayList<>();
        synchronized (store) {
            for (Store.Share s : store.st.shares) if (s.type == FEDERATED && r.user.equals(s.shareWith)) list.add(s);
        }
        for (Store.Share s : list) {
            Store.Node n = store.byId(s.fileId);
            if (n == null) continue;
            JsonObject o = new JsonObject();
            o.addProperty("id", s.id);
            o.addProperty("file_id", n.id);
            o.addProperty("mountpoint", "/" + Store.name(n.path));
            o.addProperty("name", Store.name(n.path));
            o.addProperty("owner", n.owner);
            o.addProperty("mimetype", store.mime(n));
            o.addProperty("mtime", Store.lastModified(store.file(n.owner, n.path)) / 1000);
            o.addProperty("permissions", s.permissions);
            o.addProperty("accepted", 1);
            arr.add(o);
        }
        r.ocs(arr);
    }

    // ---- public links ----

    static String human(long bytes) {
        if (bytes < 1024) return bytes + " B";
        String[] u = {"KB", "MB", "GB", "TB"};
        double v = bytes;
        int i = -1;
        while (v >= 1024 && i < u.length - 1) {
            v /= 1024;
            i++;
        }
        return String.format(Locale.US, "%.1f %s", v, u[i]);
    }

    void publicInfo(Req r) throws IOException {
        String token = r.f("share_token", "");
        Store.Share s = byToken(token);
        Store.Node n = s == null ? null : store.byId(s.fileId);
        if (n == null) {
            r.ocs(404, "failure", "Share not found", new JsonObject());
            return;
        }
        String pw = r.f("password", "");
        if (s.password != null && !s.password.isEmpty()) {
            if (pw.isEmpty()) {
                r.ocs(401, "failure", "Password required", new JsonObject());
                return;
            }
            if (!s.password.equals(pw)) {
                r.ocs(403, "failure", "Wrong password", new JsonObject());
                return;
            }
        }
        JsonObject main = new JsonObject();
        main.addProperty("owner_email", store.email(n.owner));
        main.addProperty("owner", n.owner);
        boolean many = s.massiveFiles != null;
        long total = 0;
        for (long id : many ? s.massiveFiles : List.of(s.fileId)) {
            Store.Node f = store.byId(id);
            if (f != null) total += store.size(f);
        }
        if (many) main.addProperty("massive_share_name", s.massiveName);
        else main.addProperty("filename", Store.name(n.path));
        main.addProperty("permissions", s.permissions);
        main.addProperty("mimetype", many ? "httpd/unix-directory" : store.mime(n));
        main.addProperty("has_preview", !many && Store.isMedia(store.mime(n)));
        main.addProperty("mimetype_icon", "/core/img/filetypes/" + (many || store.isDir(n) ? "folder" : "file") + ".svg");
        main.addProperty("file_size", total);
        main.addProperty("file_size_human", human(total));
        main.addProperty("download_direct", r.base() + "/s/" + s.token + "/download");
        main.addProperty("share_type", s.type);
        main.addProperty("file_id", n.id);
        JsonArray files = new JsonArray();
        List<Long> ids = s.massiveFiles != null ? s.massiveFiles : List.of(s.fileId);
        for (long id : ids) {
            Store.Node f = store.byId(id);
            if (f == null) continue;
            JsonObject o = new JsonObject();
            o.addProperty("filename", Store.name(f.path));
            o.addProperty("file_size", store.size(f));
            o.addProperty("has_preview", Store.isMedia(store.mime(f)));
            o.addProperty("mimetype", store.mime(f));
            o.addProperty("file_id", f.id);
            files.add(o);
        }
        JsonObject data = new JsonObject();
        data.add("main", main);
        data.add("files", files);
        r.ocs(data);
    }

    /** Share and node named by Basic token:password (Authorization or X-AuthShare), else replies 401/404. */
    Store.Share publicShare(Req r, String token) throws IOException {
        String[] cred = r.basic("Authorization");
        if (cred == null) cred = r.basic("X-AuthShare");
        String t = token != null ? token : cred != null ? cred[0] : null;
        Store.Share s = byToken(t);
        if (s == null) {
            r.status(404);
            return null;
        }
        if (!passwordOk(s, cred == null ? "" : cred[1])) {
            r.status(401);
            return null;
        }
        return s;
    }

    /** The stored file a public share lets through, by id, else null. */
    Store.Node inShare(Store.Share s, long fileId) {
        Store.Node root = store.byId(s.fileId);
        Store.Node n = store.byId(fileId);
        if (root == null || n == null || !n.owner.equals(root.owner)) return null;
        if (s.massiveFiles != null && s.massiveFiles.contains(fileId)) return n;
        return n.path.equals(root.path) || n.path.startsWith(root.path + "/") ? n : null;
    }

    void publicDirect(Req r) throws IOException {
        Store.Share s = publicShare(r, r.f("token", null));
        if (s == null) return;
        Store.Node n = inShare(s, Search.parseLong(r.f("fileId", "-1"), -1));
        if (n == null || store.isDir(n)) {
            r.status(404);
            return;
        }
        JsonObject o = new JsonObject();
        o.addProperty("url", directUrl(r, n));
        r.json(200, o);
    }

    String directUrl(Req r, Store.Node n) {
        String t = store.token() + store.token();
        synchronized (store) {
            store.st.directLinks.put(t, n.id);
            store.save();
        }
        return r.base() + "/direct/" + t;
    }

    void direct(Req r) throws IOException {
        String t = r.path.substring("/direct/".length());
        Long id;
        synchronized (store) {
            id = store.st.directLinks.get(t);
        }
        Store.Node n = id == null ? null : store.byId(id);
        if (n == null || store.isDir(n)) {
            r.status(404);
            return;
        }
        r.ex.getResponseHeaders().set("Content-Disposition", "attachment; filename=\"" + Store.name(n.path) + "\"");
        r.sendFile(200, store.mime(n), store.file(n.owner, n.path));
    }

    /** /s/<token>[/download]: the link's web page, or its download (one file, or a zip). */
    void link(Req r) throws IOException {
        String rest = r.path.substring(3);
        String token = rest.contains("/") ? rest.substring(0, rest.indexOf('/')) : rest;
        boolean download = rest.endsWith("/download");
        if (!download) {
            Store.Share s = byToken(token);
            Store.Node n = s == null ? null : store.byId(s.fileId);
            if (n == null) {
                r.html(404, "<html><body><h1>Link not found</h1></body></html>");
                return;
            }
            r.html(200, "<html><head><title>" + esc(Store.name(n.path)) + "</title></head><body><h1>" + esc(Store.name(n.path))
                    + "</h1><p>" + esc(human(store.size(n))) + " shared by " + esc(store.displayName(n.owner))
                    + "</p><a href=\"/s/" + token + "/download\">Download</a></body></html>");
            return;
        }
        Store.Share s = publicShare(r, token);
        if (s == null) return;
        Store.Node root = store.byId(s.fileId);
        String sub = r.q("path", "/");
        List<Store.Node> picked = new ArrayList<>();
        String filesParam = r.query.get("files");
        try {
            if (s.massiveFiles != null && (filesParam == null || filesParam.isEmpty())) {
                for (long id : s.massiveFiles) if (store.byId(id) != null) picked.add(store.byId(id));
            } else {
                String base = store.isDir(root) ? Store.norm(root.path + Store.norm(sub)) : root.path;
                if (filesParam != null && !filesParam.isEmpty()) {
                    JsonArray names = JsonParser.parseString(filesParam).getAsJsonArray();
                    for (JsonElement e : names) {
                        Store.Node c = store.node(root.owner, Store.join(base, e.getAsString()));
                        if (c == null && s.massiveFiles != null) {
                            for (long id : s.massiveFiles) {
                                Store.Node m = store.byId(id);
                                if (m != null && Store.name(m.path).equals(e.getAsString())) c = m;
                            }
                        }
                        if (c != null) picked.add(c);
                    }
                } else {
                    Store.Node c = store.node(root.owner, base);
                    if (c != null) picked.add(c);
                }
            }
        } catch (RuntimeException e) {
            r.status(400);
            return;
        }
        if (picked.isEmpty()) {
            r.status(404);
            return;
        }
        if (picked.size() == 1 && !store.isDir(picked.get(0))) {
            Store.Node n = picked.get(0);
            r.ex.getResponseHeaders().set("Content-Disposition", "attachment; filename=\"" + Store.name(n.path) + "\"");
            r.sendFile(200, store.mime(n), store.file(n.owner, n.path));
            return;
        }
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(buf)) {
            for (Store.Node n : picked) {
                Path f = store.file(n.owner, n.path);
                Path parent = f.getParent();
                try (Stream<Path> w = Files.walk(f)) {
                    for (Path p : (Iterable<Path>) w::iterator) {
                        if (Files.isDirectory(p)) continue;
                        zip.putNextEntry(new ZipEntry(parent.relativize(p).toString().replace('\\', '/')));
                        Files.copy(p, zip);
                        zip.closeEntry();
                    }
                }
            }
        }
        r.ex.getResponseHeaders().set("Content-Disposition", "attachment; filename=\"download.zip\"");
        r.send(200, "application/zip", buf.toByteArray());
    }

    /** Adds a public link to the account of the user named by shareWith (name, e-mail, or user@this server). */
    void addToAccount(Req r) throws IOException {
        Store.Share s = byToken(r.f("token", ""));
        if (s == null) {
            r.status(404);
            return;
        }
        if (!passwordOk(s, r.f("password", ""))) {
            r.status(403);
            return;
        }
        String with = r.f("shareWith", ""), server = "@" + store.setting("server.url", r.base());
        if (with.endsWith(server)) with = with.substring(0, with.length() - server.length());
        String user = r.user != null ? r.user : store.findUser(with);
        if (user == null) {
            r.status(400);
            return;
        }
        Store.Share f = new Store.Share();
        f.id = store.nextId();
        f.owner = s.owner;
        f.fileId = s.fileId;
        f.type = FEDERATED;
        f.shareWith = user;
        f.permissions = s.permissions;
        f.stime = System.currentTimeMillis() / 1000;
        synchronized (store) {
            store.st.shares.add(f);
            store.save();
        }
        JsonObject o = new JsonObject();
        o.addProperty("remoteUrl", r.base() + "/s/" + s.token);
        o.addProperty("status", "ok");
        r.json(200, o);
    }

    static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
