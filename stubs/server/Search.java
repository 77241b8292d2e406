/*
 * Stand-in for the app's file server (not the real server): WebDAV SEARCH (basicsearch). Reads the
 * scope (/files/<user><path>, depth infinity), the where-clause (eq, like, not, and, or, gt, gte,
 * lt, lte, is-collection on getcontenttype, displayname, favorite, fileid, getlastmodified,
 * createdate, size, gps), the order and the limit (nresults, firstresult) and answers the
 * matching stored files as JSON with hrefs under /remote.php/dav/files/<user>.
 */
package stubs.server;

import com.google.gson.JsonObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import javax.xml.parsers.DocumentBuilderFactory;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * handle parses the request XML without namespaces and finds elements by local name at any depth.
 * find searches depth-first, so the first match below a node wins. An unparsable body gets 400 and
 * a scope outside /files/<user> gets 403. A depth of exactly 1 lists only direct children. In the
 * root scope, copies of the shares mounted for the user are added with favorite cleared. Only the
 * first child of where is evaluated, recursively through eval. Numeric values compare as numbers
 * against the parsed literal and all other values compare case-insensitively as text. The page of
 * hits is answered with status 207.
 */
final class Search {
    final Store store;
    final Dav dav;

    Search(Store store, Dav dav) {
        this.store = store;
        this.dav = dav;
    }

    static String local(Node n) {
        String name = n.getNodeName();
        return name.contains(":") ? name.substring(name.indexOf(':') + 1) : name;
    }

    static List<Element> kids(Node n) {
        List<Element> out = new ArrayList<>();
        NodeList l = n.getChildNodes();
        for (int i = 0; i < l.getLength(); i++) if (l.item(i) instanceof Element) out.add((Element) l.item(i));
        return out;
    }

    static Element find(Node n, String localName) {
        for (Element e : kids(n)) {
            if (local(e).equals(localName)) return e;
            Element deeper = find(e, localName);
            if (deeper != null) return deeper;
        }
        return null;
    }

    void handle(Req r) throws IOException {
        Document doc;
        try {
            DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
            f.setNamespaceAware(false);
            f.setExpandEntityReferences(false);
            f.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            doc = f.newDocumentBuilder().parse(new ByteArrayInputStream(r.body()));
        } catch (Exception e) {
            r.status(400);
            return;
        }
        Element root = doc.getDocumentElement();
        Element scope = find(root, "scope");
        Element hrefEl = scope == null ? null : find(scope, "href");
        String scopeHref = hrefEl == null ? "/files/" + r.user : hrefEl.getTextContent().trim();
        String prefix = "/files/" + r.user;
        if (!scopeHref.equals(prefix) && !scopeHref.startsWith(prefix + "/")) {
            r.status(403);
            return;
        }
        String scopePath = Store.norm(scopeHref.substring(prefix.length()));
        Element depthEl = scope == null ? null : find(scope, "depth");
        boolean deep = depthEl == null || !depthEl.getTextContent().trim().equals("1");
        Element where = find(root, "where");
        Element orderBy = find(root, "orderby");
        Element limit = find(root, "limit");

        List<Store.Node> all = deep ? store.descendants(r.user, scopePath) : store.children(r.user, scopePath);
        if (scopePath.equals("/")) for (Store.Node n : dav.shares.mounted(r.user)) { // shares to the user lie in its root, not its favorites
            Store.Node c = Store.copyOf(n);
            c.favorite = false;
            all.add(c);
        }
        List<Store.Node> hits = new ArrayList<>();
        for (Store.Node n : all) {
            if (where == null || kids(where).isEmpty() || eval(kids(where).get(0), n)) hits.add(n);
        }
        if (orderBy != null) {
            List<Element> orders = kids(orderBy);
            Comparator<Store.Node> cmp = null;
            for (Element order : orders) {
                Element prop = find(order, "prop");
                if (prop == null || kids(prop).isEmpty()) continue;
                String name = local(kids(prop).get(0));
                boolean desc = find(order, "descending") != null;
                Comparator<Store.Node> c = (a, b) -> compare(value(a, name), value(b, name));
                if (desc) c = c.reversed();
                cmp = cmp == null ? c : cmp.thenComparing(c);
            }
            if (cmp != null) hits.sort(cmp);
        }
        int first = 0, max = Integer.MAX_VALUE;
        if (limit != null) {
            Element nres = find(limit, "nresults");
            Element fr = find(limit, "firstresult");
            if (nres != null) max = (int) Math.min(Integer.MAX_VALUE, parseLong(nres.getTextContent(), Integer.MAX_VALUE));
            if (fr != null) first = (int) Math.min(Integer.MAX_VALUE, parseLong(fr.getTextContent(), 0));
        }
        List<JsonObject> out = new ArrayList<>();
        String hrefBase = "/remote.php/dav/files/" + r.user;
        for (int i = first; i < hits.size() && out.size() < max; i++) {
            Store.Node n = hits.get(i);
            boolean mine = n.owner.equals(r.user);
            JsonObject e = dav.entry(hrefBase + (mine ? n.path : "/" + Store.name(n.path)), n);
            if (!mine) Dav.received(e, Integer.parseInt(dav.shares.mount(r.user, "/" + Store.name(n.path))[2]));
            out.add(e);
        }
        r.json(207, Dav.list(out));
    }

    static long parseLong(String s, long def) {
        try {
            return Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    boolean eval(Element op, Store.Node n) {
        String name = local(op);
        List<Element> k = kids(op);
        switch (name) {
            case "and":
                for (Element e : k) if (!eval(e, n)) return false;
                return true;
            case "or":
                for (Element e : k) if (eval(e, n)) return true;
                return k.isEmpty();
            case "not":
                return !k.isEmpty() && !eval(k.get(0), n);
            case "is-collection":
                return store.isDir(n);
            case "is-defined": {
                Element prop = find(op, "prop");
                return prop != null && !kids(prop).isEmpty() && value(n, local(kids(prop).get(0))) != null;
            }
            case "eq": case "like": case "gt": case "gte": case "lt": case "lte": {
                Element prop = find(op, "prop");
                Element lit = find(op, "literal");
                if (prop == null || kids(prop).isEmpty() || lit == null) return false;
                Object v = value(n, local(kids(prop).get(0)));
                String literal = lit.getTextContent();
                if (v == null) return false;
                if (name.equals("like")) {
                    return likeMatch(String.valueOf(v), literal);
                }
                int c = v instanceof Number ? compare(v, literalNumber(literal, (Number) v)) : String.valueOf(v).compareToIgnoreCase(literal);
                switch (name) {
                    case "eq": return c == 0;
                    case "gt": return c > 0;
                    case "gte": return c >= 0;
                    case "lt": return c < 0;
                    default: return c <= 0;
                }
            }
            default:
                return false;
        }
    }

    /** A literal as a number: "true" is 1, dates are read as epoch seconds or RFC 1123. */
    static Object literalNumber(String literal, Number like) {
        String t = literal.trim();
        if (t.equalsIgnoreCase("true")) return 1L;
        if (t.equalsIgnoreCase("false")) return 0L;
        try {
            return t.contains(".") ? (Object) Double.parseDouble(t) : (Object) Long.parseLong(t);
        } catch (NumberFormatException e) {
            try {
                return java.time.ZonedDateTime.parse(t, java.time.format.DateTimeFormatter.RFC_1123_DATE_TIME).toEpochSecond();
            } catch (Exception e2) {
                try {
                    return java.time.OffsetDateTime.parse(t).toEpochSecond();
                } catch (Exception e3) {
                    return Long.MIN_VALUE;
                }
            }
        }
    }

    static boolean likeMatch(String value, String pattern) {
        StringBuilder re = new StringBuilder();
        for (char ch : pattern.toCharArray()) {
            if (ch == '%') re.append(".*");
            else if (ch == '_') re.append('.');
            else re.append(Pattern.quote(String.valueOf(ch)));
        }
        return Pattern.compile(re.toString(), Pattern.CASE_INSENSITIVE | Pattern.DOTALL).matcher(value).matches();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    static int compare(Object a, Object b) {
        if (a == null && b == null) return 0;
        if (a == null) return -1;
        if (b == null) return 1;
        if (a instanceof Number && b instanceof Number) return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        return String.valueOf(a).compareToIgnoreCase(String.valueOf(b));
    }

    /** A property value of a stored file; dates in epoch seconds except createdate (ms, as sent). */
    Object value(Store.Node n, String prop) {
        switch (prop.toLowerCase(Locale.ROOT)) {
            case "getcontenttype": return store.mime(n);
            case "displayname": return Store.name(n.path);
            case "favorite": return n.favorite ? 1L : 0L;
            case "fileid": return n.id;
            case "getlastmodified": return Store.lastModified(store.file(n.owner, n.path)) / 1000;
            case "createdate": case "creationdate": return n.created;
            case "size": case "getcontentlength": return store.size(n);
            case "gpslatitude": return n.lat;
            case "gpslongitude": return n.lon;
            case "owner-id": return n.owner;
            case "resourcetype": return store.isDir(n) ? "collection" : "";
            default: return null;
        }
    }
}
