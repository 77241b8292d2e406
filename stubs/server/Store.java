/*
 * Stand-in for the app's file server (not the real server): what it stores. Real files live under
 * <data>/files/<user>/...; deleted ones under <data>/trash/<user>/; everything else (file ids and
 * metadata, shares, trash entries, comments, activities, albums, notifications) is kept in memory
 * and written to <data>/state.json after each change. Users and passwords come from the users file.
 */
package stubs.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.stream.Stream;

final class Store {

    static final class Node {
        long id;
        String owner;
        /** "/" for the user's root, else "/a/b.txt". */
        String path;
        long created;
        Double lat, lon;
        boolean favorite;
        String place;
    }

    static final class TrashItem {
        long id;
        String owner;
        /** Name in the trash folder: original name + ".d" + deletion seconds. */
        String name;
        String original;
        long deleted;
        boolean dir;
        /** Nodes of the item and everything under it, paths relative to the item ("" = the item). */
        List<Node> nodes = new ArrayList<>();
    }

    static final class Share {
        long id;
        String owner;
        long fileId;
        int type;
        String shareWith;
        int permissions;
        long expiration;
        String password;
        String token;
        String message;
        long stime;
        String massiveName;
        List<Long> massiveFiles;
    }

    static final class Comment {
        long id;
        long fileId;
        String actor;
        String message;
        long created;
    }

    static final class Activity {
        long id;
        String user;
        String affected;
        String type;
        String subject;
        long fileId;
        String path;
        long time;
    }

    static final class Album {
        long id;
        String owner;
        String name;
        long ctime, mtime;
        List<Long> files = new ArrayList<>();
    }

    static final class Notification {
        long id;
        String user;
        String app;
        String subject;
        String message;
        String objectType;
        String objectId;
        String link;
        long time;
    }

    static final class State {
        long nextId = 1;
        List<Node> nodes = new ArrayList<>();
        List<TrashItem> trash = new ArrayList<>();
        List<Share> shares = new ArrayList<>();
        List<Comment> comments = new ArrayList<>();
        List<Activity> activities = new ArrayList<>();
        List<Album> albums = new ArrayList<>();
        List<Notification> notifications = new ArrayList<>();
        Map<String, Boolean> showHidden = new HashMap<>();
        Map<String, Long> directLinks = new HashMap<>();
    }

    final Path root, filesDir, trashDir, uploadsDir, avatarDir;
    final Properties settings = new Properties();
    final Map<String, String> passwords = new LinkedHashMap<>();
    State st = new State();
    private final Map<String, Node> byPath = new HashMap<>();
    private final Map<Long, Node> byId = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    Store(Path root, Path usersFile) throws IOException {
        this.root = root;
        filesDir = root.resolve("files");
        trashDir = root.resolve("trash");
        uploadsDir = root.resolve("uploads");
        avatarDir = root.resolve("avatars");
        for (Path p : new Path[]{filesDir, trashDir, uploadsDir, avatarDir}) Files.createDirectories(p);
        if (usersFile != null && Files.exists(usersFile)) {
            try (Reader r = Files.newBufferedReader(usersFile, StandardCharsets.UTF_8)) {
                settings.load(r);
            }
        }
        for (String k : settings.stringPropertyNames()) {
            if (k.startsWith("user.")) passwords.put(k.substring(5), settings.getProperty(k));
        }
        Path state = root.resolve("state.json");
        if (Files.exists(state)) {
            try (Reader r = Files.newBufferedReader(state, StandardCharsets.UTF_8)) {
                State s = Req.GSON.fromJson(r, State.class);
                if (s != null) st = s;
            }
        }
        for (Node n : st.nodes) index(n);
        for (String u : passwords.keySet()) {
            Files.createDirectories(userDir(u));
            scan(u, userDir(u));
        }
        save();
    }

    // ---- settings ----

    String setting(String key, String def) {
        return settings.getProperty(key, def);
    }

    boolean checkPassword(String user, String password) {
        return user != null && password != null && password.equals(passwords.get(user));
    }

    String email(String user) {
        return setting("email." + user, user + "@" + setting("mail.domain", "example.com"));
    }

    String displayName(String user) {
        return setting("name." + user, user);
    }

    /** User whose name or e-mail matches, else null. */
    String findUser(String nameOrEmail) {
        if (nameOrEmail == null) return null;
        for (String u : passwords.keySet()) {
            if (u.equalsIgnoreCase(nameOrEmail) || email(u).equalsIgnoreCase(nameOrEmail)) return u;
        }
        return null;
    }

    long quota(String user) {
        return Long.parseLong(setting("quota." + user, setting("quota", String.valueOf(5L * 1024 * 1024 * 1024))));
    }

    /** The day the user's plan is paid until (expiration.NAME=YYYY-MM-DD), or null: none or unreadable. */
    LocalDate expiration(String user) {
        try {
            return LocalDate.parse(setting("expiration." + user, ""));
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** status.NAME, else "active" while the plan is paid (its expiration is today or later), else "readonly". */
    String planStatus(String user) {
        LocalDate until = expiration(user);
        return setting("status." + user, until != null && !until.isBefore(LocalDate.now()) ? "active" : "readonly");
    }

    // ---- paths and nodes ----

    Path userDir(String user) {
        return filesDir.resolve(user);
    }

    static String norm(String path) {
        if (path == null || path.isEmpty()) return "/";
        String p = path.replace('\\', '/');
        if (!p.startsWith("/")) p = "/" + p;
        while (p.contains("//")) p = p.replace("//", "/");
        if (p.length() > 1 && p.endsWith("/")) p = p.substring(0, p.length() - 1);
        for (String seg : p.split("/")) {
            if (seg.equals("..") || seg.equals(".")) throw new IllegalArgumentException("bad path");
        }
        return p;
    }

    static String parent(String path) {
        int i = path.lastIndexOf('/');
        return i <= 0 ? "/" : path.substring(0, i);
    }

    static String name(String path) {
        return path.equals("/") ? "" : path.substring(path.lastIndexOf('/') + 1);
    }

    static String join(String dir, String name) {
        return dir.equals("/") ? "/" + name : dir + "/" + name;
    }

    Path file(String user, String path) {
        String p = norm(path);
        return p.equals("/") ? userDir(user) : userDir(user).resolve(p.substring(1));
    }

    private static String key(String user, String path) {
        return user + "\u0000" + path;
    }

    private void index(Node n) {
        byPath.put(key(n.owner, n.path), n);
        byId.put(n.id, n);
    }

    private void unindex(Node n) {
        byPath.remove(key(n.owner, n.path));
        byId.remove(n.id);
    }

    /** The node of an existing file or folder; a file put there by hand gets a node on first sight. */
    synchronized Node node(String user, String path) {
        String p = norm(path);
        Path f = file(user, p);
        Node n = byPath.get(key(user, p));
        if (!Files.exists(f)) {
            if (n != null) {
                unindex(n);
                st.nodes.remove(n);
            }
            return null;
        }
        if (n == null) {
            n = new Node();
            n.id = st.nextId++;
            n.owner = user;
            n.path = p;
            n.created = lastModified(f);
            st.nodes.add(n);
            index(n);
        }
        return n;
    }

    synchronized Node byId(long id) {
        Node n = byId.get(id);
        if (n != null && !Files.exists(file(n.owner, n.path))) return null;
        return n;
    }

    private void scan(String user, Path dir) throws IOException {
        try (Stream<Path> s = Files.walk(dir)) {
            s.forEach(p -> node(user, "/" + dir.relativize(p).toString().replace('\\', '/')));
        }
    }

    /** Children of a folder, sorted by name. */
    synchronized List<Node> children(String user, String path) throws IOException {
        List<Node> out = new ArrayList<>();
        Path d = file(user, path);
        if (!Files.isDirectory(d)) return out;
        try (Stream<Path> s = Files.list(d)) {
            s.sorted().forEach(p -> {
                Node n = node(user, join(norm(path), p.getFileName().toString()));
                if (n != null && (!n.path.substring(n.path.lastIndexOf('/') + 1).startsWith(".") || showHidden(user))) out.add(n);
            });
        }
        return out;
    }

    /** Every node below path (not path itself). */
    synchronized List<Node> descendants(String user, String path) throws IOException {
        List<Node> out = new ArrayList<>();
        Path d = file(user, path);
        if (!Files.isDirectory(d)) return out;
        try (Stream<Path> s = Files.walk(d)) {
            s.filter(p -> !p.equals(d)).forEach(p -> {
                String rel = d.relativize(p).toString().replace('\\', '/');
                Node n = node(user, join(norm(path), rel));
                if (n != null) out.add(n);
            });
        }
        return out;
    }

    boolean showHidden(String user) {
        return Boolean.TRUE.equals(st.showHidden.get(user));
    }

    boolean isDir(Node n) {
        return Files.isDirectory(file(n.owner, n.path));
    }

    long size(Node n) {
        Path f = file(n.owner, n.path);
        try {
            if (!Files.isDirectory(f)) return Files.size(f);
            try (Stream<Path> s = Files.walk(f)) {
                return s.filter(Files::isRegularFile).mapToLong(p -> p.toFile().length()).sum();
            }
        } catch (IOException e) {
            return 0;
        }
    }

    static long lastModified(Path f) {
        try {
            return Files.getLastModifiedTime(f).toMillis();
        } catch (IOException e) {
            return 0;
        }
    }

    String etag(Node n) {
        Path f = file(n.owner, n.path);
        long lm = lastModified(f);
        long sz = isDir(n) ? size(n) : f.toFile().length();
        return Long.toHexString(lm ^ (sz << 20) ^ (n.id << 40));
    }

    String mime(Node n) {
        return isDir(n) ? "httpd/unix-directory" : mimeOf(n.path);
    }

    static String mimeOf(String name) {
        String ext = name.contains(".") ? name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT) : "";
        switch (ext) {
            case "jpg": case "jpeg": return "image/jpeg";
            case "png": return "image/png";
            case "gif": return "image/gif";
            case "webp": return "image/webp";
            case "heic": return "image/heic";
            case "bmp": return "image/bmp";
            case "mp4": return "video/mp4";
            case "mov": return "video/quicktime";
            case "3gp": return "video/3gpp";
            case "mkv": return "video/x-matroska";
            case "mp3": return "audio/mpeg";
            case "m4a": return "audio/mp4";
            case "ogg": return "audio/ogg";
            case "wav": return "audio/wav";
            case "txt": return "text/plain";
            case "md": return "text/markdown";
            case "html": case "htm": return "text/html";
            case "csv": return "text/csv";
            case "json": return "application/json";
            case "pdf": return "application/pdf";
            case "zip": return "application/zip";
            case "vcf": return "text/vcard";
            case "doc": return "application/msword";
            case "docx": return "application/vnd.openxmlformats-officedocument.wordprocessingml.document";
            case "xls": return "application/vnd.ms-excel";
            case "xlsx": return "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet";
            case "ppt": return "application/vnd.ms-powerpoint";
            case "pptx": return "application/vnd.openxmlformats-officedocument.presentationml.presentation";
            case "odt": return "application/vnd.oasis.opendocument.text";
            case "ods": return "application/vnd.oasis.opendocument.spreadsheet";
            case "odp": return "application/vnd.oasis.opendocument.presentation";
            default: return "application/octet-stream";
        }
    }

    static boolean isMedia(String mime) {
        return mime.startsWith("image/") || mime.startsWith("video/");
    }

    // ---- changes ----

    /**
     * 201 created, 409 parent missing. An existing path answers 200 and stays as it is: the app
     * sends MKCOL before reading any path (WebDavClient.ensureFolder) and needs a success there.
     */
    synchronized int mkdir(String user, String path) throws IOException {
        String p = norm(path);
        Path f = file(user, p);
        if (Files.exists(f)) return 200;
        if (!Files.isDirectory(f.getParent())) return 409;
        Files.createDirectory(f);
        Node n = node(user, p);
        record(user, "file_created", "You created " + name(p), n);
        save();
        return 201;
    }

    /** Stores a file from a temporary file; 201 new, 204 replaced, 409 parent missing. */
    synchronized int putFile(String user, String path, Path tmp, String metadata) throws IOException {
        String p = norm(path);
        Path f = file(user, p);
        if (!Files.isDirectory(f.getParent())) {
            Files.deleteIfExists(tmp);
            return 409;
        }
        if (Files.isDirectory(f)) {
            Files.deleteIfExists(tmp);
            return 405;
        }
        boolean existed = Files.exists(f);
        Files.move(tmp, f, StandardCopyOption.REPLACE_EXISTING);
        Node n = node(user, p);
        if (!existed) n.created = System.currentTimeMillis();
        applyMetadata(n, metadata);
        record(user, existed ? "file_changed" : "file_created", (existed ? "You changed " : "You created ") + name(p), n);
        save();
        return existed ? 204 : 201;
    }

    /** Reads the x-metadata JSON (EXIF tags) the app sends with an upload. */
    void applyMetadata(Node n, String metadata) {
        if (metadata == null || metadata.isBlank()) return;
        try {
            JsonObject o = JsonParser.parseString(metadata).getAsJsonObject();
            if (o.has("CreateDate")) {
                long v = Long.parseLong(o.get("CreateDate").getAsString().trim());
                n.created = v < 100000000000L ? v * 1000 : v;
            }
            if (o.has("GPSLatitude")) n.lat = Double.parseDouble(o.get("GPSLatitude").getAsString());
            if (o.has("GPSLongitude")) n.lon = Double.parseDouble(o.get("GPSLongitude").getAsString());
        } catch (RuntimeException ignored) {
            // not JSON or not numbers: the upload keeps its own dates
        }
    }

    /** 201/204 on success, 404 missing source, 409 no target parent, 412 exists and no overwrite. */
    synchronized int move(String user, String from, String toUser, String to, boolean overwrite, boolean copy) throws IOException {
        String a = norm(from), b = norm(to);
        Path src = file(user, a), dst = file(toUser, b);
        if (!Files.exists(src) || a.equals("/")) return 404;
        if (!Files.isDirectory(dst.getParent())) return 409;
        if (a.equals(b) && user.equals(toUser)) return 403;
        if (user.equals(toUser) && b.startsWith(a + "/")) return 409;
        boolean existed = Files.exists(dst);
        if (existed && !overwrite) return 412;
        if (existed) delete(toUser, b, true);
        Node n = node(user, a);
        if (copy) {
            copyTree(src, dst);
            Node c = node(toUser, b);
            c.created = n.created;
            c.lat = n.lat;
            c.lon = n.lon;
            record(toUser, "file_created", "You copied " + name(a) + " to " + b, c);
        } else {
            List<Node> moved = new ArrayList<>();
            moved.add(n);
            moved.addAll(descendants(user, a));
            Files.move(src, dst);
            for (Node m : moved) {
                unindex(m);
                m.owner = toUser;
                m.path = b + m.path.substring(a.length());
                index(m);
            }
            record(user, "file_changed", name(a).equals(name(b)) ? "You moved " + name(a) + " to " + parent(b) : "You renamed " + name(a) + " to " + name(b), n);
        }
        save();
        return existed ? 204 : 201;
    }

    private static void copyTree(Path src, Path dst) throws IOException {
        try (Stream<Path> s = Files.walk(src)) {
            for (Path p : (Iterable<Path>) s::iterator) {
                Path t = dst.resolve(src.relativize(p).toString());
                if (Files.isDirectory(p)) Files.createDirectories(t);
                else Files.copy(p, t, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    /** Moves a file or folder to the trash (or removes it for good). false when missing. */
    synchronized boolean delete(String user, String path, boolean forGood) throws IOException {
        String p = norm(path);
        Path f = file(user, p);
        if (p.equals("/") || !Files.exists(f)) return false;
        Node n = node(user, p);
        List<Node> sub = new ArrayList<>();
        sub.add(n);
        sub.addAll(descendants(user, p));
        if (forGood) {
            deleteTree(f);
        } else {
            long now = System.currentTimeMillis() / 1000;
            TrashItem t = new TrashItem();
            t.id = n.id;
            t.owner = user;
            t.name = name(p) + ".d" + now;
            t.original = p.substring(1);
            t.deleted = now;
            t.dir = Files.isDirectory(f);
            for (Node x : sub) {
                Node c = copyOf(x);
                c.path = x.path.substring(p.length());
                t.nodes.add(c);
            }
            Path td = trashDir.resolve(user);
            Files.createDirectories(td);
            Files.move(f, td.resolve(t.name));
            st.trash.add(t);
            record(user, "file_deleted", "You deleted " + name(p), n);
        }
        for (Node x : sub) {
            unindex(x);
            st.nodes.remove(x);
        }
        save();
        return true;
    }

    static Node copyOf(Node x) {
        Node c = new Node();
        c.id = x.id;
        c.owner = x.owner;
        c.path = x.path;
        c.created = x.created;
        c.lat = x.lat;
        c.lon = x.lon;
        c.favorite = x.favorite;
        c.place = x.place;
        return c;
    }

    static void deleteTree(Path f) throws IOException {
        if (!Files.exists(f)) return;
        try (Stream<Path> s = Files.walk(f)) {
            for (Path p : (Iterable<Path>) s.sorted(Comparator.reverseOrder())::iterator) Files.delete(p);
        }
    }

    synchronized List<TrashItem> trash(String user) {
        List<TrashItem> out = new ArrayList<>();
        for (TrashItem t : st.trash) if (t.owner.equals(user)) out.add(t);
        return out;
    }

    synchronized TrashItem trashById(String user, long id) {
        for (TrashItem t : st.trash) if (t.owner.equals(user) && t.id == id) return t;
        return null;
    }

    synchronized TrashItem trashByName(String user, String name) {
        for (TrashItem t : st.trash) if (t.owner.equals(user) && t.name.equals(name)) return t;
        return null;
    }

    /** Puts a trash item back where it was (a free name is chosen when that place is taken). */
    synchronized boolean restore(TrashItem t) throws IOException {
        String target = norm(t.original);
        Path parentDir = file(t.owner, parent(target));
        Files.createDirectories(parentDir);
        String base = name(target);
        String candidate = target;
        for (int i = 2; Files.exists(file(t.owner, candidate)); i++) {
            int dot = base.lastIndexOf('.');
            candidate = join(parent(target), dot > 0 ? base.substring(0, dot) + " (" + i + ")" + base.substring(dot) : base + " (" + i + ")");
        }
        Files.move(trashDir.resolve(t.owner).resolve(t.name), file(t.owner, candidate));
        for (Node c : t.nodes) {
            Node n = copyOf(c);
            n.path = candidate + c.path;
            st.nodes.add(n);
            index(n);
        }
        st.trash.remove(t);
        Node n = byPath.get(key(t.owner, candidate));
        record(t.owner, "file_restored", "You restored " + name(candidate), n);
        save();
        return true;
    }

    synchronized void purge(TrashItem t) throws IOException {
        deleteTree(trashDir.resolve(t.owner).resolve(t.name));
        st.trash.remove(t);
        save();
    }

    synchronized void setFavorite(Node n, boolean fav) {
        n.favorite = fav;
        record(n.owner, fav ? "favorite_added" : "favorite_removed", (fav ? "You added " : "You removed ") + name(n.path) + (fav ? " to favorites" : " from favorites"), n);
        save();
    }

    long usedBytes(String user) {
        Node rootNode = node(user, "/");
        return rootNode == null ? 0 : size(rootNode);
    }

    // ---- activities and notifications ----

    synchronized void record(String user, String type, String subject, Node n) {
        Activity a = new Activity();
        a.id = st.nextId++;
        a.user = user;
        a.affected = n != null ? n.owner : user;
        a.type = type;
        a.subject = subject;
        a.fileId = n != null ? n.id : 0;
        a.path = n != null ? n.path : "";
        a.time = System.currentTimeMillis();
        st.activities.add(a);
    }

    synchronized void notify(String user, String app, String subject, String message, String objectType, String objectId, String link) {
        Notification x = new Notification();
        x.id = st.nextId++;
        x.user = user;
        x.app = app;
        x.subject = subject;
        x.message = message;
        x.objectType = objectType;
        x.objectId = objectId;
        x.link = link;
        x.time = System.currentTimeMillis();
        st.notifications.add(x);
        save();
    }

    synchronized long nextId() {
        return st.nextId++;
    }

    String token() {
        String abc = "ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnopqrstuvwxyz23456789";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 15; i++) sb.append(abc.charAt(random.nextInt(abc.length())));
        return sb.toString();
    }

    static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            return Integer.toHexString(s.hashCode());
        }
    }

    synchronized void save() {
        Path state = root.resolve("state.json");
        try {
            Path tmp = root.resolve("state.json.tmp");
            try (Writer w = Files.newBufferedWriter(tmp, StandardCharsets.UTF_8)) {
                Req.GSON.toJson(st, w);
            }
            Files.move(tmp, state, StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            System.err.println("stand-in server: cannot save state: " + e);
        }
    }
}
