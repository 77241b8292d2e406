/*
 * Stand-in for the app's file server (not the real server): the sign-in web page that the app's
 * login screen loads in its WebView. It asks for user and password, checks them against the users
 * file and ends by redirecting to the app's own login URL
 * <scheme>://login/user:<u>&password:<p>&server:<base url>&country:<c>&email:<e>
 * (scheme = setting login.scheme; values are passed raw, as the app splits them on '&' unescaped).
 */
package stubs.server;

import java.io.IOException;

final class LoginPage {
    final Store store;

    LoginPage(Store store) {
        this.store = store;
    }

    String redirectUrl(Req r, String user, String password) {
        String server = store.setting("server.url", r.base());
        return store.setting("login.scheme", "selbelor") + "://login/user:" + user + "&password:" + password
                + "&server:" + server + "&country:" + store.setting("country." + user, store.setting("country", "MX"))
                + "&email:" + store.email(user);
    }

    void handle(Req r) throws IOException {
        String user = r.f("user", r.f("username", ""));
        String password = r.f("password", "");
        boolean tried = r.method.equals("POST") || r.query.containsKey("password");
        String account = store.findUser(user);
        if (tried && account != null && store.checkPassword(account, password)) {
            String target = redirectUrl(r, account, password);
            String attr = Shares.esc(target);
            r.ex.getResponseHeaders().set("Cache-Control", "no-store");
            r.html(200, "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                    + "<meta http-equiv=\"refresh\" content=\"0;url=" + attr + "\"><title>Signed in</title></head>"
                    + "<body><p>Signed in as " + Shares.esc(store.displayName(account)) + ".</p>"
                    + "<p><a id=\"continue\" href=\"" + attr + "\">Continue</a></p>"
                    + "<script>window.location.href=" + Req.GSON.toJson(target) + ";</script></body></html>");
            return;
        }
        String error = tried ? "<p id=\"error\" style=\"color:#b00\">Wrong user or password.</p>" : "";
        r.html(200, "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"><title>Sign in</title></head>"
                + "<body style=\"font-family:sans-serif;max-width:24em;margin:2em auto\">"
                + "<h1>Sign in</h1>" + error
                + "<form method=\"post\" action=\"/login\">"
                + "<p><label>User or e-mail<br><input id=\"user\" name=\"user\" value=\"" + Shares.esc(user) + "\" autocomplete=\"username\"></label></p>"
                + "<p><label>Password<br><input id=\"password\" name=\"password\" type=\"password\" autocomplete=\"current-password\"></label></p>"
                + "<p><button id=\"submit\" type=\"submit\">Sign in</button></p>"
                + "</form></body></html>");
    }
}
