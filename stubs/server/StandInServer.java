/*
 * Stand-in for the app's file server (not the real server), for local runs and tests.
 * Listens on 127.0.0.1 (setting bind.address to change), keeps real files in a data folder and
 * reads users/passwords and settings from a small properties file:
 *
 *   user.alice=secret          # one line per user (name=password)
 *   email.alice=alice@example.com
 *   name.alice=Alice
 *   quota=5368709120           # bytes, or quota.alice=...
 *   login.scheme=selbelor      # must equal the app's R.string.login_data_own_scheme
 *   server.url=http://127.0.0.1:8080  # base URL put into the login redirect (default: as reached)
 *   country=MX
 *
 * Start: java stubs.server.StandInServer <port|0> <data folder> <users file>
 * Tests: int port = StandInServer.start(0, dataDir, usersFile); ... StandInServer.stop(port);
 */
package stubs.server;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StandInServer {
    private static final Map<Integer, HttpServer> RUNNING = new ConcurrentHashMap<>();

    final Store store;
    final Shares shares;
    final Dav dav;
    final Ocs ocs;
    final Media media;
    final LoginPage login;

    private StandInServer(Store store) {
        this.store = store;
        this.shares = new Shares(store);
        this.dav = new Dav(store, shares);
        shares.dav = dav;
        this.ocs = new Ocs(store, shares);
        this.media = new Media(store, shares, dav);
        this.login = new LoginPage(store);
    }

    /** Starts a server; port 0 takes a free port. Returns the bound port. */
    public static int start(int port, Path dataDir, Path usersFile) throws IOException {
        System.setProperty("java.awt.headless", "true");
        Files.createDirectories(dataDir);
        Store store = new Store(dataDir, usersFile);
        StandInServer app = new StandInServer(store);
        String bind = store.setting("bind.address", "127.0.0.1");
        HttpServer http = HttpServer.create(new InetSocketAddress(bind, port), 50);
        ExecutorService pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", ex -> {
            Req r = new Req(ex);
            try {
                app.route(r);
            } catch (Exception e) {
                StringWriter sw = new StringWriter();
                e.printStackTrace(new PrintWriter(sw));
                System.err.println("stand-in server: " + r.method + " " + r.path + ": " + sw);
                try {
                    r.text(500, "Internal error: " + e);
                } catch (IOException ignored) {
                    // the client has gone
                }
            } finally {
                ex.close();
            }
        });
        http.start();
        int bound = http.getAddress().getPort();
        RUNNING.put(bound, http);
        return bound;
    }

    /** Stops the server started on that port. */
    public static void stop(int port) {
        HttpServer http = RUNNING.remove(port);
        if (http != null) http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Path data = Path.of(args.length > 1 ? args[1] : "standin-data");
        Path users = args.length > 2 ? Path.of(args[2]) : data.resolve("users.properties");
        if (!Files.exists(users)) {
            System.err.println("stand-in server: no users file at " + users + " (lines like user.alice=secret)");
        }
        int bound = start(port, data, users);
        System.out.println("stand-in server listening on http://127.0.0.1:" + bound + " (data " + data.toAbsolutePath() + ")");
    }

    private static boolean isPublic(String p) {
        return p.equals("/") || p.equals("/login") || p.startsWith("/index.php/login") || p.startsWith("/s/")
                || p.startsWith("/public.php/") || p.startsWith("/direct/")
                || p.endsWith("/public_share_info") || p.endsWith("/public_direct_share") || p.endsWith("/public_preview")
                || p.equals("/apps/federatedfilesharing/createFederatedShare") || p.startsWith("/external/")
                || p.equals("/favicon.ico");
    }

    void route(Req r) throws IOException {
        String p = r.path;
        String[] cred = r.basic("Authorization");
        if (cred != null) {
            String account = store.findUser(cred[0]);
            if (account != null && store.checkPassword(account, cred[1])) r.user = account;
        }
        if (r.user == null && !isPublic(p)) {
            r.ex.getResponseHeaders().set("WWW-Authenticate", "Basic realm=\"stand-in\"");
            if (p.startsWith("/ocs/")) r.ocs(401, "failure", "Current user is not logged in", new com.google.gson.JsonObject());
            else r.status(401);
            return;
        }
        if (p.equals("/") || p.equals("/login") || p.startsWith("/index.php/login")) login.handle(r);
        else if (p.startsWith("/remote.php/")) dav.handle(r);
        else if (p.startsWith("/public.php/webdav")) dav.publicDav(r);
        else if (p.startsWith("/s/")) shares.link(r);
        else if (p.startsWith("/direct/")) shares.direct(r);
        else if (p.endsWith("/public_direct_share")) shares.publicDirect(r);
        else if (p.equals("/apps/federatedfilesharing/createFederatedShare")) shares.addToAccount(r);
        else if (p.endsWith("/apps/amx_branding/api/v1/public_preview")) media.publicPreview(r);
        else if (p.endsWith("/apps/amx_branding/api/v1/preview")) media.preview(r);
        else if (p.equals("/apps/files_trashbin/preview")) media.trashPreview(r);
        else if (p.contains("/apps/amx_gallery/api/v2/albums") || p.startsWith("/apps/amx_gallery/albums/")) media.albums(r);
        else if (p.startsWith("/apps/amx_metadata_integration/api/v1/places/")) media.places(r);
        else if (p.contains("/apps/richdocuments/")) media.richDocuments(r);
        else if (p.equals("/apps/files/api/v1/showhidden")) Ocs.showHidden(store, r);
        else if (p.equals("/apps/amx_branding/avatar")) media.uploadAvatar(r);
        else if (p.startsWith("/index.php/avatar/")) media.avatar(r);
        else if (p.startsWith("/external/")) r.html(200, "<html><body><h1>" + Shares.esc(p.substring(10)) + "</h1></body></html>");
        else if (p.startsWith("/ocs/") && (shares.handle(r) || ocs.handle(r))) return;
        else r.status(404);
    }
}
