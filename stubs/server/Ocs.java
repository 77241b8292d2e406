/*
 * Stand-in for the app's file server (not the real server): the OCS and custom-app APIs that are
 * not about sharing or images. User info, ping (account and plan), quota (from the stored sizes),
 * notifications, external links, activities (recorded from what was done), gallery updates,
 * maintenance status, recent files, file operations by id (favorites, delete, move, copy), trash
 * recover/delete by id, direct download URLs and the hidden-files switch.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

final class Ocs {
    final Store store;
    final Shares shares;

    Ocs(Store store, Shares shares) {
        this.store = store;
        this.shares = shares;
    }

    boolean handle(Req r) throws IOException {
        String p = r.path;
        if (p.endsWith("/cloud/user")) user(r);
        else if (p.endsWith("/apps/amx_ping_middleware/api/v1/ping")) ping(r);
        else if (p.contains("/apps/amx_payment_profile_page/api/") && p.contains("getUserQuota")) quota(r);
        else if (p.contains("/apps/notifications/api/v1/notifications")) notifications(r);
        else if (p.endsWith("/apps/external/api/v1")) external(r);
        else if (p.contains("/apps/activity/api/v2/activity")) activities(r, p.substring(p.lastIndexOf('/') + 1));
        else if (p.endsWith("/apps/amx_gallery/api/v1/check_updates")) checkUpdates(r);
        else if (p.endsWith("/apps/amx_fake_user_backend/v1/status")) status(r);
        else if (p.endsWith("/apps/amx_files/api/v1/recent")) recent(r);
        else if (p.contains("/apps/amx_branding/api/v1/files/")) fileOp(r, p.substring(p.lastIndexOf('/') + 1));
        else if (p.contains("/apps/amx_branding/api/v1/trashbin/")) trashOp(r, p.substring(p.lastIndexOf('/') + 1));
        else if (p.endsWith("/apps/dav/api/v1/direct")) direct(r);
        else return false;
        return true;
    }

    static JsonArray ids(JsonObject body) {
        JsonElement e = body.get("files");
        if (e == null || e.isJsonNull()) return new JsonArray();
        if (e.isJsonArray()) return e.getAsJsonArray();
        try {
            return com.google.gson.JsonParser.parseString(e.getAsString()).getAsJsonArray();
        } catch (RuntimeException ex) {
            JsonArray a = new JsonArray();
            for (String s : e.getAsString().split(",")) if (!s.isBlank()) a.add(Long.parseLong(s.trim()));
            return a;
        }
    }

    JsonObject body(Req r) throws IOException {
        String ct = r.header("Content-Type");
        if (ct != null && ct.contains("json")) return r.json();
        JsonObject o = new JsonObject();
        for (var e : r.form().entrySet()) o.addProperty(e.getKey(), e.getValue());
        return o;
    }

    // ---- account ----

    void user(Req r) throws IOException {
        long used = store.usedBytes(r.user), total = store.quota(r.user);
        JsonObject q = new JsonObject();
        q.addProperty("free", Math.max(0, total - used));
        q.addProperty("used", used);
        q.addProperty("total", total);
        q.addProperty("relative", total == 0 ? 0 : Math.round(used * 10000.0 / total) / 100.0);
        q.addProperty("quota", total);
        JsonObject d = new JsonObject();
        d.addProperty("id", r.user);
        d.addProperty("enabled", true);
        d.addProperty("display-name", store.displayName(r.user));
        d.addProperty("displayname", store.displayName(r.user));
        d.addProperty("email", store.email(r.user));
        d.add("quota", q);
        d.addProperty("phone", store.setting("phone." + r.user, ""));
        // The address, webpage and twitter fields are always empty strings in this stub, while
        // Nextcloud's user endpoint returns whatever the user has stored in those profile fields.
        d.addProperty("address", "");
        d.addProperty("webpage", "");
        d.addProperty("twitter", "");
        // The language comes from one server-wide setting, defaulting to "en", and is shared by
        // all users here, whereas Nextcloud reports each user's own language preference.
        d.addProperty("language", store.setting("language", "en"));
        r.ocs(d);
    }

    /** The plan from the users file: status, payment method (payway.NAME=1), expiration.NAME, cancelling.NAME=1. */
    void ping(Req r) throws IOException {
        long used = store.usedBytes(r.user), total = store.quota(r.user);
        String status = store.planStatus(r.user);
        boolean payway = "1".equals(store.setting("payway." + r.user, ""));
        LocalDate until = store.expiration(r.user);
        JsonObject user = new JsonObject();
        user.addProperty("status", status);
        user.addProperty("country_code", store.setting("country", "MX"));
        user.addProperty("id", r.user);
        user.addProperty("selbelorId", r.user);
        user.addProperty("provider", store.setting("provider", "stand-in"));
        user.addProperty("hasValidPayway", payway ? 1 : 0);
        user.addProperty("region", store.setting("region", ""));
        JsonObject purchase = new JsonObject();
        purchase.addProperty("in_process_cancelled", "1".equals(store.setting("cancelling." + r.user, "")) ? 1 : 0);
        purchase.addProperty("expiration", until == null ? null : until.format(DateTimeFormatter.ofPattern("dd/MM/yyyy")) + " 23:59:59");
        JsonObject account = new JsonObject();
        account.addProperty("account", store.email(r.user));
        account.addProperty("status", payway ? "VALID" : "INVALID");
        JsonObject method = new JsonObject();
        method.addProperty("gateway", store.setting("gateway", "stand-in"));
        method.add("account_data", account);
        JsonArray methods = new JsonArray();
        methods.add(method);
        JsonObject product = new JsonObject();
        product.add("purchase_data", purchase);
        product.add("payment_methods", methods);
        product.addProperty("plan_quota", total / (1024L * 1024 * 1024));
        product.addProperty("usedQuota", used / (1024L * 1024));
        JsonObject userStatus = new JsonObject();
        userStatus.addProperty("status", status);
        userStatus.addProperty("last_active_date", until == null ? store.setting("created." + r.user, null) : until.toString());
        userStatus.add("termination_origin", null);
        JsonObject sub = new JsonObject();
        sub.add("product", product);
        sub.add("user_status", userStatus);
        JsonObject extra = new JsonObject();
        extra.addProperty("hidden_files", store.showHidden(r.user));
        JsonObject data = new JsonObject();
        data.addProperty("free", total - used <= 0 ? "0" : "1");
        data.addProperty("seo_partner", store.setting("seo_partner." + r.user, store.setting("seo_partner", "")));
        data.add("user", user);
        data.add("subscription", sub);
        data.add("extraInfo", extra);
        JsonObject outer = new JsonObject();
        outer.add("data", data);
        r.ocs(outer);
    }

    /** Usage per kind of file plus totals, from the stored sizes. */
    void quota(Req r) throws IOException {
        long text = 0, image = 0, video = 0, audio = 0, other = 0;
        Store.Node root = store.node(r.user, "/");
        for (Store.Node n : store.descendants(r.user, "/")) {
            if (store.isDir(n)) continue;
            long s = store.size(n);
            String m = store.mime(n);
            if (m.startsWith("image/")) image += s;
            else if (m.startsWith("video/")) video += s;
            else if (m.startsWith("audio/")) audio += s;
            else if (m.startsWith("text/") || m.contains("document") || m.contains("pdf") || m.contains("msword") || m.contains("sheet") || m.contains("presentation")) text += s;
            else other += s;
        }
        long used = root == null ? 0 : store.size(root), total = store.quota(r.user);
        JsonObject d = new JsonObject();
        d.addProperty("text", text);
        d.addProperty("image", image);
        d.addProperty("video", video);
        d.addProperty("audio", audio);
        d.addProperty("other", other);
        d.addProperty("usage", String.format(Locale.US, "%.2f", used / (1024.0 * 1024 * 1024)));
        d.addProperty("total_space", String.valueOf(total / (1024L * 1024 * 1024)));
        d.addProperty("usage_relative", String.format(Locale.US, "%.2f", total == 0 ? 0 : used * 100.0 / total));
        d.addProperty("quota", String.valueOf(total));
        d.addProperty("unlimited", "false");
        d.addProperty("used_bytes", used);
        d.addProperty("total_bytes", total);
        JsonObject env = r.envelope("ok", "OK", d);
        for (String k : d.keySet()) env.add(k, d.get(k));
        r.json(200, env);
    }

    void notifications(Req r) throws IOException {
        String p = r.path;
        String tail = p.substring(p.indexOf("/notifications") + "/notifications".length());
        if (r.method.equals("DELETE")) {
            long id = Search.parseLong(tail.replace("/", ""), -1);
            synchronized (store) {
                store.st.notifications.removeIf(n -> n.user.equals(r.user) && (id < 0 || n.id == id));
                store.save();
            }
            r.ocs(new JsonArray());
            return;
        }
        JsonArray arr = new JsonArray();
        synchronized (store) {
            for (int i = store.st.notifications.size() - 1; i >= 0; i--) {
                Store.Notification n = store.st.notifications.get(i);
                if (!n.user.equals(r.user)) continue;
                JsonObject o = new JsonObject();
                o.addProperty("notification_id", n.id);
                o.addProperty("app", n.app);
                o.addProperty("user", n.user);
                o.addProperty("datetime", iso(n.time));
                o.addProperty("object_type", n.objectType);
                o.addProperty("object_id", n.objectId);
                o.addProperty("subject", n.subject);
                o.addProperty("message", n.message);
                o.addProperty("link", n.link);
                arr.add(o);
            }
        }
        r.ocs(arr);
    }

    /** The external pages from the settings, one per line external.N=type|name|url (a url starting with / is on this server). */
    void external(Req r) throws IOException {
        JsonArray arr = new JsonArray();
        for (int id = 1; store.setting("external." + id, null) != null; id++) {
            String[] s = store.setting("external." + id, "").split("\\|", 3);
            JsonObject o = new JsonObject();
            o.addProperty("id", id);
            o.addProperty("name", s[1]);
            o.addProperty("url", s[2].startsWith("/") ? r.base() + s[2] : s[2]);
            o.addProperty("lang", "");
            o.addProperty("type", s[0]);
            o.addProperty("icon", r.base() + "/external/" + id + ".svg");
            arr.add(o);
        }
        r.ocs(arr);
    }

    static String iso(long millis) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date(millis));
    }

    /** Activities recorded for this user: all, self, by (others), files, files_favorites, files_sharing, filter. */
    void activities(Req r, String filter) throws IOException {
        int limit = (int) Search.parseLong(r.q("limit", "40"), 40);
        long since = Search.parseLong(r.q("since", "0"), 0);
        long objectId = Search.parseLong(r.q("object_id", "-1"), -1);
        List<Store.Activity> list = new ArrayList<>();
        synchronized (store) {
            for (Store.Activity a : store.st.activities) {
                if (!a.user.equals(r.user)) continue;
                // Whether the user did an activity is judged only by the subject text starting
                // with "You ", unlike Nextcloud, which decides the self and by filters from the
                // recorded actor of the activity.
                boolean byMe = a.subject.startsWith("You ");
                boolean ok;
                switch (filter) {
                    case "self": ok = byMe; break;
                    case "by": ok = !byMe; break;
                    case "files": ok = a.type.startsWith("file_"); break;
                    case "files_favorites": ok = a.type.startsWith("favorite"); break;
                    case "files_sharing": ok = a.type.equals("shared"); break;
                    case "filter": ok = a.fileId == objectId; break;
                    default: ok = true;
                }
                if (ok && (since <= 0 || a.id < since)) list.add(a);
            }
        }
        JsonArray arr = new JsonArray();
        for (int i = list.size() - 1; i >= 0 && arr.size() < limit; i--) {
            Store.Activity a = list.get(i);
            JsonObject o = new JsonObject();
            o.addProperty("activity_id", a.id);
            o.addProperty("app", a.type.equals("shared") ? "files_sharing" : a.type.equals("comments") ? "comments" : "files");
            o.addProperty("type", a.type);
            o.addProperty("user", a.user);
            o.addProperty("affecteduser", a.affected);
            o.addProperty("subject", a.subject);
            o.addProperty("message", "");
            o.addProperty("object_type", "files");
            o.addProperty("object_id", a.fileId);
            o.addProperty("object_name", a.path);
            o.addProperty("link", r.base() + "/index.php/f/" + a.fileId);
            o.addProperty("icon", r.base() + "/core/img/actions/" + a.type + ".svg");
            o.addProperty("datetime", iso(a.time));
            JsonObject file = new JsonObject();
            file.addProperty("type", "file");
            file.addProperty("id", String.valueOf(a.fileId));
            file.addProperty("name", Store.name(a.path));
            file.addProperty("path", a.path);
            file.addProperty("link", r.base() + "/index.php/f/" + a.fileId);
            JsonObject params = new JsonObject();
            params.add("file", file);
            JsonArray rich = new JsonArray();
            String name = Store.name(a.path);
            int at = name.isEmpty() ? -1 : a.subject.lastIndexOf(name);
            rich.add(at < 0 ? a.subject : a.subject.substring(0, at) + "{file}" + a.subject.substring(at + name.length()));
            rich.add(params);
            o.add("subject_rich", rich);
            arr.add(o);
        }
        if (!list.isEmpty()) r.ex.getResponseHeaders().set("X-Activity-Last-Given", String.valueOf(list.get(0).id));
        // When no activity matches, this stub still answers 200 with an empty list, whereas
        // Nextcloud's activity API answers 304 Not Modified when there are no activities to give.
        r.ocs(arr);
    }

    /** Gallery state: every image/video id -> "mtime seconds|etag"; updated when the etag differs. */
    void checkUpdates(Req r) throws IOException {
        JsonObject files = new JsonObject();
        for (Store.Node n : store.descendants(r.user, "/")) {
            if (store.isDir(n) || !Store.isMedia(store.mime(n))) continue;
            files.addProperty(String.valueOf(n.id), (Store.lastModified(store.file(n.owner, n.path)) / 1000) + "|" + store.etag(n));
        }
        String etag = Store.md5(files.toString());
        boolean updated = !etag.equals(r.q("etag", ""));
        JsonObject o = r.envelope("ok", "OK", new JsonObject());
        o.addProperty("etag", etag);
        o.addProperty("updated", updated);
        o.add("files", updated ? files : new JsonObject());
        o.addProperty("work", updated);
        r.json(200, o);
    }

    void status(Req r) throws IOException {
        boolean disabled = Boolean.parseBoolean(store.setting("maintenance", "false"));
        JsonObject user = new JsonObject();
        user.addProperty("status", disabled ? "disabled" : store.planStatus(r.user));
        JsonObject d = new JsonObject();
        d.add("user", user);
        d.addProperty("isDisable", disabled);
        r.ocs(d);
    }

    void recent(Req r) throws IOException {
        List<Store.Node> files = new ArrayList<>();
        for (Store.Node n : store.descendants(r.user, "/")) if (!store.isDir(n)) files.add(n);
        files.sort((a, b) -> Long.compare(Store.lastModified(store.file(b.owner, b.path)), Store.lastModified(store.file(a.owner, a.path))));
        int limit = (int) Search.parseLong(r.q("limit", "50"), 50);
        JsonArray arr = new JsonArray();
        for (int i = 0; i < Math.min(limit, files.size()); i++) arr.add(shares.ocsFile(files.get(i)));
        r.ocs(arr);
    }

    // ---- file operations by id ----

    private static JsonObject result(String okKey, JsonArray ok, JsonArray missing, JsonArray existing) {
        JsonObject message = new JsonObject();
        message.add(okKey, ok);
        message.add("missing", missing);
        if (existing != null) message.add("existing", existing);
        JsonObject data = new JsonObject();
        data.add(okKey, ok);
        data.add("missing", missing);
        if (existing != null) data.add("existing", existing);
        data.add("message", message);
        return data;
    }

    void fileOp(Req r, String op) throws IOException {
        JsonObject b = body(r);
        JsonArray ids = ids(b);
        JsonArray ok = new JsonArray(), missing = new JsonArray(), existing = new JsonArray();
        switch (op) {
            case "favorites": {
                boolean fav = !b.has("favorite") || b.get("favorite").getAsBoolean();
                for (JsonElement e : ids) {
                    Store.Node n = store.byId(e.getAsLong());
                    if (n == null || !n.owner.equals(r.user)) missing.add(e.getAsLong());
                    else {
                        store.setFavorite(n, fav);
                        ok.add(n.id);
                    }
                }
                r.ocs(result("updated", ok, missing, null));
                return;
            }
            case "delete":
                for (JsonElement e : ids) {
                    Store.Node n = store.byId(e.getAsLong());
                    if (n == null || !n.owner.equals(r.user) || !store.delete(r.user, n.path, false)) missing.add(e.getAsLong());
                    else ok.add(e.getAsLong());
                }
                r.ocs(result("deleted", ok, missing, null));
                return;
            case "move":
            case "copy": {
                String target = b.has("target") && !b.get("target").isJsonNull() ? b.get("target").getAsString() : "/";
                Store.Node dir = store.byId(Search.parseLong(target, -1));
                String targetPath;
                try {
                    targetPath = dir != null && dir.owner.equals(r.user) ? dir.path : Store.norm(target);
                } catch (IllegalArgumentException ex) {
                    r.ocsFail(400, "bad target");
                    return;
                }
                boolean overwrite = b.has("overwrite") && b.get("overwrite").getAsBoolean();
                for (JsonElement e : ids) {
                    Store.Node n = store.byId(e.getAsLong());
                    if (n == null || !n.owner.equals(r.user)) {
                        missing.add(e.getAsLong());
                        continue;
                    }
                    String to = Store.join(targetPath, Store.name(n.path));
                    int code = store.move(r.user, n.path, r.user, to, overwrite, op.equals("copy"));
                    if (code == 412) existing.add(n.id);
                    else if (code >= 300) missing.add(n.id);
                    else ok.add(op.equals("copy") ? store.node(r.user, to).id : n.id);
                }
                r.ocs(result(op.equals("copy") ? "copied" : "moved", ok, missing, existing));
                return;
            }
            default:
                r.ocsFail(404, "unknown operation");
        }
    }

    void trashOp(Req r, String op) throws IOException {
        JsonArray ids = ids(body(r));
        JsonArray ok = new JsonArray(), missing = new JsonArray();
        boolean all = ids.size() == 0 && op.equals("delete");
        List<Store.TrashItem> targets = new ArrayList<>();
        if (all) targets.addAll(store.trash(r.user));
        for (JsonElement e : ids) {
            Store.TrashItem t = store.trashById(r.user, e.getAsLong());
            if (t == null) missing.add(e.getAsLong());
            else targets.add(t);
        }
        for (Store.TrashItem t : targets) {
            if (op.equals("recover")) store.restore(t);
            else store.purge(t);
            ok.add(t.id);
        }
        r.ocs(result(op.equals("recover") ? "restored" : "deleted", ok, missing, null));
    }

    void direct(Req r) throws IOException {
        long id = Search.parseLong(r.f("fileId", "-1"), -1);
        Store.Node n = store.byId(id);
        if (n == null || !shares.canSee(r.user, n) || store.isDir(n)) {
            r.ocs(404, "failure", "File not found", new JsonObject());
            return;
        }
        String url = shares.directUrl(r, n);
        JsonObject d = new JsonObject();
        d.addProperty("url", url);
        JsonObject env = r.envelope("ok", "OK", d);
        env.addProperty("url", url);
        r.json(200, env);
    }

    static void showHidden(Store store, Req r) throws IOException {
        boolean show = Boolean.parseBoolean(r.f("show", "false")) || "1".equals(r.f("show", "0"));
        synchronized (store) {
            store.st.showHidden.put(r.user, show);
            store.save();
        }
        JsonObject o = new JsonObject();
        o.addProperty("status", "ok");
        o.addProperty("show", show);
        r.json(200, o);
    }
}
