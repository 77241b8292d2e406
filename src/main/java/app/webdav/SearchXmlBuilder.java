/*
 * Builds the XML bodies of DAV SEARCH requests (d:searchrequest wrapping d:basicsearch) and
 * returns them as strings. Each query method first makes the select, from, where and orderby
 * parts, plus an optional limit, through small element factories. It hands them to
 * buildSearchRequest, which nests them under a new root, and then serializes that with an identity
 * Transformer. All factories and the root use the static document, so the parts must come from the
 * same instance that assembles them. buildSearchRequest attaches the root to that document, and a
 * DOM document takes only one root element, so each query needs its own builder from create().
 */
package app.webdav;

import android.util.Log;

import java.io.StringWriter;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Text;

public class SearchXmlBuilder {
    public static final String TAG = SearchXmlBuilder.class.getSimpleName();
    /**
     * Shared by every instance, and each constructor call replaces it, so elements made before a
     * later construction belong to the older document and cannot be appended to the new one.
     */
    public static Document document;

    /**
     * Creates an empty DOM document; on failure the error is only logged, and the previous
     * document (or null) stays in place.
     */
    public SearchXmlBuilder() {
        try {
            document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
        } catch (Exception ex) {
            Log.e(TAG, ex.getLocalizedMessage());
        }
    }

    /**
     * Each call makes a new empty document, which is what every query method needs before it
     * builds its parts.
     */
    public static SearchXmlBuilder create() {
        return new SearchXmlBuilder();
    }

    /**
     * Nests the four required parts, always in the order select, from, where, orderby, then the
     * limit when it is non-null, inside d:basicsearch and d:searchrequest. It attaches that as the
     * document root and returns the same shared document. appendChild moves the given nodes, so
     * the parts cannot be reused for a second request.
     */
    public Document buildSearchRequest(Element SelectProperties, Element FromDocument, Element Where, Element OrderBy, Element LimitElement) {

        Element searchRequest = document.createElementNS("DAV:", "d:searchrequest");
        // The oc and cdm prefixes are declared on the root as plain attributes so that the
        // serialized text carries them for the prefixed property names below it.
        searchRequest.setAttribute("xmlns:oc", "http://owncloud.org/ns");
        searchRequest.setAttribute("xmlns:cdm", "https://www.filehost.example/ns");

        Element basicsearch = document.createElementNS("DAV:", "d:basicsearch");
        basicsearch.appendChild(SelectProperties);
        basicsearch.appendChild(FromDocument);
        basicsearch.appendChild(Where);
        basicsearch.appendChild(OrderBy);
        // A null limit simply leaves d:limit out, which is what every query except queryPhotos and
        // queryRecent passes.
        if (LimitElement != null) basicsearch.appendChild(LimitElement);

        searchRequest.appendChild(basicsearch);
        document.appendChild(searchRequest);

        return document;

    }

    /**
     * Uses a default identity Transformer, so output settings such as indentation and the XML
     * declaration are the platform defaults; any transformer error is passed on to the caller.
     */
    public String serialize(Document element) throws Exception {
        DOMSource domSource = new DOMSource(element);
        StringWriter writer = new StringWriter();
        StreamResult result = new StreamResult(writer);
        TransformerFactory tf = TransformerFactory.newInstance();
        Transformer transformer = tf.newTransformer();
        transformer.transform(domSource, result);
        return writer.toString();
    }

    /**
     * Builds d:select/d:prop listing the properties each result should carry: four DAV properties,
     * four from the owncloud namespace and createdate from the cdm namespace. Since every query
     * method calls this, adding a property here adds it to the results of all queries.
     */
    public Element selectProperties() {
        String DAV_NS = "DAV:";

        Element select = document.createElementNS(DAV_NS, "d:select");
        Element prop = document.createElementNS(DAV_NS, "d:prop");

        Element getcontenttype = document.createElementNS(DAV_NS, "d:getcontenttype");
        Element resourcetype = document.createElementNS(DAV_NS, "d:resourcetype");
        Element getlastmodified = document.createElementNS(DAV_NS, "d:getlastmodified");
        Element getetag = document.createElementNS(DAV_NS, "d:getetag");
        Element permissions = document.createElementNS("http://owncloud.org/ns", "oc:permissions");
        Element fileid = document.createElementNS("http://owncloud.org/ns", "oc:fileid");
        Element size = document.createElementNS("http://owncloud.org/ns", "oc:size");
        Element favorite = document.createElementNS("http://owncloud.org/ns", "oc:favorite");
        Element createDate = document.createElementNS("https://www.filehost.example/ns", "cdm:createdate");

        prop.appendChild(getcontenttype);
        prop.appendChild(resourcetype);
        prop.appendChild(getlastmodified);
        prop.appendChild(getetag);
        prop.appendChild(permissions);
        prop.appendChild(fileid);
        prop.appendChild(size);
        prop.appendChild(favorite);
        prop.appendChild(createDate);

        select.appendChild(prop);

        return select;
    }

    /**
     * Sorts results newest first by createdate; only queryPhotos uses it, together with
     * limitWithOffset, so its pages follow this order.
     */
    public final Element orderByCreateDate() {
        String DAV_NS = "DAV:";

        Element orderBy = document.createElementNS(DAV_NS, "d:orderby");
        Element order = document.createElementNS(DAV_NS, "d:order");
        Element prop = document.createElementNS(DAV_NS, "d:prop");
        prop.appendChild(document.createElementNS("https://www.filehost.example/ns", "cdm:createdate"));
        order.appendChild(prop);
        order.appendChild(document.createElementNS(DAV_NS, "d:descending"));
        orderBy.appendChild(order);

        return orderBy;
    }

    /**
     * Uses d:eq for an exact match: "application/pdf" matches only that type, unlike the pattern
     * match in whereContentTypeLike.
     */
    public Element whereContentTypeEquals(String contentType) {
        String DAV_NS = "DAV:";

        Element where = document.createElementNS(DAV_NS, "d:where");
        Element eq = document.createElementNS(DAV_NS, "d:eq");
        Element prop = document.createElementNS(DAV_NS, "d:prop");
        Element getcontenttype = document.createElementNS(DAV_NS, "d:getcontenttype");
        Element literal = document.createElementNS(DAV_NS, "d:literal");

        literal.setTextContent(contentType);

        prop.appendChild(getcontenttype);
        eq.appendChild(prop);
        eq.appendChild(literal);
        where.appendChild(eq);

        return where;
    }

    /**
     * Lists every favorite anywhere under rootPath, newest modification first, with no limit; the
     * query text is also logged before being returned.
     */
    public String queryFavorites(String rootPath) throws Exception {

        //    <d:where>
        //        <d:eq>
        //            <d:prop>
        //                <oc:favorite />
        //            </d:prop>
        //            <d:literal>true</d:literal>
        //        </d:eq>
        //    </d:where>

        Element select = selectProperties();
        Element fromDocument = fromFolder(rootPath);
        Element where = whereFavorite();
        Element orderBy = orderByModifiedDesc();

        Document py=buildSearchRequest(select, fromDocument, where, orderBy,null);

        String query=serialize(py);
        Log.i(TAG,"Favorites:"+query);
        return query;
    }

    public Element whereFavorite() {
        String DAV_NS = "DAV:";

        Element where = document.createElementNS(DAV_NS, "d:where");
        Element eq = document.createElementNS(DAV_NS, "d:eq");
        Element prop = document.createElementNS(DAV_NS, "d:prop");
        Element favorite = document.createElementNS("http://owncloud.org/ns", "oc:favorite");
        Element literal = document.createElementNS(DAV_NS, "d:literal");

        literal.setTextContent("true");

        prop.appendChild(favorite);
        eq.appendChild(prop);
        eq.appendChild(literal);
        where.appendChild(eq);

        return where;
    }

    /**
     * Scopes the search to "/files/" + folder at depth infinity, so all descendants are searched
     * and not just direct children. For example, "Photos" gives the href "/files/Photos". The
     * folder is concatenated exactly as given, with no slash handling.
     */
    public Element fromFolder(String folder) {
        String DAV_NS = "DAV:";

        Element from = document.createElementNS(DAV_NS, "d:from");
        Element scope = document.createElementNS(DAV_NS, "d:scope");
        Element href = document.createElementNS(DAV_NS, "d:href");
        Element depth = document.createElementNS(DAV_NS, "d:depth");

        Text text11 = document.createTextNode("/files/" + folder);
        Text text12 = document.createTextNode("infinity");

        href.appendChild(text11);
        depth.appendChild(text12);
        scope.appendChild(href);
        scope.appendChild(depth);
        from.appendChild(scope);

        return from;
    }

    /**
     * Pages through images and videos under rootPath, newest createdate first. limit is the page
     * size and offset the position of the first result, so offset 40 with limit 20 asks for 20
     * results starting at position 40.
     */
    public String queryPhotos(long offset, long limit, String rootPath) throws Exception {

        //    <d:where>
        //        <d:or>
        //            <d:like>
        //                <d:prop>
        //                    <d:getcontenttype/>
        //                </d:prop>
        //                <d:literal>image/%</d:literal>
        //            </d:like>
        //
        //            <d:like>
        //                <d:prop>
        //                    <d:getcontenttype/>
        //                </d:prop>
        //                <d:literal>video/%</d:literal>
        //            </d:like>
        //        </d:or>
        //    </d:where>
        //</d:basicsearch>
        //</d:searchrequest>

        Element select = selectProperties();
        Element fromDocument = fromFolder(rootPath);
        Element where = whereImageOrVideo();
        Element orderBy = orderByCreateDate();
        Element limitNode = limitWithOffset(offset, limit);

        Document py=buildSearchRequest(select, fromDocument, where, orderBy,limitNode);

        String query=serialize(py);

        Log.i(TAG,"Favorites:"+query);
        return query;
    }

    /**
     * ORs two d:like tests on getcontenttype. % acts as the wildcard, so "image/%" matches any
     * image subtype such as image/png.
     */
    public final Element whereImageOrVideo() {
        String DAV_NS = "DAV:";

        Element where = document.createElementNS(DAV_NS, "d:where");
        Element or = document.createElementNS(DAV_NS, "d:or");

        Element like = document.createElementNS(DAV_NS, "d:like");
        Element prop = document.createElementNS(DAV_NS, "d:prop");
        Element getcontenttype = document.createElementNS(DAV_NS, "d:getcontenttype");
        Element literal = document.createElementNS(DAV_NS, "d:literal");

        // prop is attached before it is filled; DOM nodes are live, so getcontenttype still ends
        // up inside like.
        like.appendChild(prop);
        prop.appendChild(getcontenttype);
        literal.setTextContent("image/%");
        like.appendChild(literal);

        Element like2 = document.createElementNS(DAV_NS, "d:like");
        Element prop2 = document.createElementNS(DAV_NS, "d:prop");
        Element getcontenttype2 = document.createElementNS(DAV_NS, "d:getcontenttype");
        Element literal2 = document.createElementNS(DAV_NS, "d:literal");

        like2.appendChild(prop2);
        prop2.appendChild(getcontenttype2);
        literal2.setTextContent("video/%");
        like2.appendChild(literal2);

        or.appendChild(like);
        or.appendChild(like2);

        where.appendChild(or);

        return where;
    }

    /**
     * Adds one d:eq on oc:fileid per id and ORs them, so ids 5 and 9 give "fileid = 5 or fileid =
     * 9". An empty list yields an empty d:or, and a null list throws NullPointerException at the
     * loop.
     */
    public Element whereFileIdIn(List<Long> fileIds) {
        String DAV_NS = "DAV:";

        Element where = document.createElementNS(DAV_NS, "d:where");
        Element or = document.createElementNS(DAV_NS, "d:or");

        for (Long i : fileIds) {
            Element eq = document.createElementNS(DAV_NS, "d:eq");
            Element prop = document.createElementNS(DAV_NS, "d:prop");
            Element fileid = document.createElementNS("http://owncloud.org/ns", "oc:fileid");
            Element literal = document.createElementNS(DAV_NS, "d:literal");

            prop.appendChild(fileid);
            // i + "" writes the Long in decimal; a null entry becomes the text "null".
            literal.setTextContent(i + "");

            eq.appendChild(prop);
            eq.appendChild(literal);

            or.appendChild(eq);
        }

        where.appendChild(or);

        return where;
    }

    /**
     * Orders by getlastmodified, newest first; every query method except queryPhotos uses this
     * order.
     */
    public Element orderByModifiedDesc() {
        String DAV_NS = "DAV:";

        Element orderBy = document.createElementNS(DAV_NS, "d:orderby");
        Element order = document.createElementNS(DAV_NS, "d:order");
        Element prop = document.createElement("d:prop");
        Element getlastmodified = document.createElementNS(DAV_NS, "d:getlastmodified");
        Element descending = document.createElement("d:descending");
        prop.appendChild(getlastmodified);
        order.appendChild(prop);
        order.appendChild(descending);
        orderBy.appendChild(order);

        return orderBy;
    }

    /**
     * Like whereContentTypeEquals but with d:like, so the caller supplies any wildcard, for
     * example "video/%".
     */
    public Element whereContentTypeLike(String contentType) {
        String DAV_NS = "DAV:";

        Element where = document.createElementNS(DAV_NS, "d:where");
        Element like = document.createElementNS(DAV_NS, "d:like");
        Element prop = document.createElementNS(DAV_NS, "d:prop");
        Element getcontenttype = document.createElementNS(DAV_NS, "d:getcontenttype");
        Element literal = document.createElementNS(DAV_NS, "d:literal");

        literal.setTextContent(contentType);

        prop.appendChild(getcontenttype);
        like.appendChild(prop);
        like.appendChild(literal);
        where.appendChild(like);

        return where;
    }

    /**
     * ANDs two d:like tests: the content type must match the given pattern, and the displayname
     * must start with "Screenshot". queryScreenshots passes its screenshotPath argument straight
     * through as this pattern.
     */
    public Element whereScreenshotLike(String contentType) {
        String DAV_NS = "DAV:";

        Element where = document.createElementNS(DAV_NS, "d:where");
        Element and = document.createElementNS(DAV_NS, "d:and");
        Element like = document.createElementNS(DAV_NS, "d:like");
        Element prop = document.createElementNS(DAV_NS, "d:prop");
        Element getcontenttype = document.createElementNS(DAV_NS, "d:getcontenttype");
        Element literal = document.createElementNS(DAV_NS, "d:literal");

        Element like2 = document.createElementNS(DAV_NS, "d:like");
        Element prop2 = document.createElementNS(DAV_NS, "d:prop");
        Element displayname = document.createElementNS(DAV_NS, "d:displayname");
        Element literal2 = document.createElementNS(DAV_NS, "d:literal");

        literal.setTextContent(contentType);

        prop.appendChild(getcontenttype);
        like.appendChild(prop);
        like.appendChild(literal);

        // The only % is at the end, so this is a prefix match: "Screenshot_1.png" matches but "My
        // Screenshot.png" does not.
        literal2.setTextContent("Screenshot%");
        prop2.appendChild(displayname);
        like2.appendChild(prop2);
        like2.appendChild(literal2);

        and.appendChild(like);
        and.appendChild(like2);

        where.appendChild(and);

        return where;
    }

    /**
     * Caps the result count with d:nresults alone, without an offset; queryRecent uses it with 5.
     */
    public Element limit(int limit) {
        String DAV_NS = "DAV:";

        Element limitNode = document.createElementNS(DAV_NS, "d:limit");
        Element nresults = document.createElementNS(DAV_NS, "d:nresults");

        nresults.setTextContent(limit + "");

        limitNode.appendChild(nresults);

        return limitNode;
    }

    /**
     * Adds sd:firstresult from the SearchDAV namespace next to d:nresults, which lets queryPhotos
     * ask for a later page. Both numbers are written in decimal exactly as given, with no range
     * checks.
     */
    public final Element limitWithOffset(long offset, long limit) {
        String DAV_NS = "DAV:";

        Element limitNode = document.createElementNS(DAV_NS, "d:limit");
        Element nresults = document.createElementNS(DAV_NS, "d:nresults");
        Element firstresult = document.createElementNS("https://github.com/icewind1991/SearchDAV/ns", "sd:firstresult");

        nresults.setTextContent(limit + "");
        firstresult.setTextContent(offset + "");

        limitNode.appendChild(nresults);
        limitNode.appendChild(firstresult);

        return limitNode;
    }

    /**
     * ORs one getcontenttype test per entry. An entry containing % becomes d:like and any other
     * becomes d:eq, so ["image/%", "application/pdf"] gives "like image/% or eq application/pdf".
     */
    public Element whereContentTypeIn(List<String> contentTypes) {
        String DAV_NS = "DAV:";

        Element where = document.createElementNS(DAV_NS, "d:where");
        Element or = document.createElementNS(DAV_NS, "d:or");

        for (String i : contentTypes) {
            // wildcard patterns use "like", exact types use "eq"
            Element like = i.contains("%") ? document.createElementNS(DAV_NS, "d:like") : document.createElementNS(DAV_NS, "d:eq");
            Element prop = document.createElementNS(DAV_NS, "d:prop");
            Element contenttype = document.createElementNS(DAV_NS, "d:getcontenttype");
            Element literal = document.createElementNS(DAV_NS, "d:literal");

            prop.appendChild(contenttype);
            literal.setTextContent(i + "");

            like.appendChild(prop);
            like.appendChild(literal);

            or.appendChild(like);

        }

        where.appendChild(or);

        return where;
    }

    /**
     * Wraps str in % on both sides for a substring match on displayname. For example, "cat"
     * becomes "%cat%" and also matches "concatenate.txt". A % inside str is not escaped, so it
     * acts as a wildcard too.
     */
    public Element whereDisplayNameContains(String str) {
        String DAV_NS = "DAV:";

        Element where = document.createElementNS(DAV_NS, "d:where");
        Element like = document.createElementNS(DAV_NS, "d:like");
        Element prop = document.createElementNS(DAV_NS, "d:prop");
        Element displayname = document.createElementNS(DAV_NS, "d:displayname");
        Element literal = document.createElementNS(DAV_NS, "d:literal");

        literal.setTextContent("%" + str + "%");

        prop.appendChild(displayname);
        like.appendChild(prop);
        like.appendChild(literal);
        where.appendChild(like);

        return where;
    }

    /**
     * Returns the query for the five most recently modified entries under rootPath that are not
     * folders.
     */
    public String queryRecent(String rootPath) throws Exception {

//        <d:where>
//            <d:not>
//        <d:eq>
//            <d:prop>
//            <d:getcontenttype/>
//            </d:prop>
//            <d:literal>httpd/unix-directory</d:literal>
//            </d:eq>
//            </d:not>
//        </d:where>
//        <d:orderby>
//            <d:order>
//            <d:prop>
//            <d:getlastmodified/>
//            </d:prop>
//            <d:descending/>
//            </d:order>
//            </d:orderby>
//        <d:limit>
//        <d:nresults>5</d:nresults>
//        </d:limit>

        Element select = selectProperties();
        Element fromDocument = fromFolder(rootPath);
        Element where = whereNotDirectory();
        Element orderBy = orderByModifiedDesc();
        Element limit = limit(5);

        Document py=buildSearchRequest(select, fromDocument, where, orderBy,limit);

        String query=serialize(py);

        Log.i(TAG,"Recent:"+query);
        return query;

    }

    /**
     * Excludes folders by negating an exact match on the content type "httpd/unix-directory".
     */
    public Element whereNotDirectory() {
        String DAV_NS = "DAV:";

        Element where = document.createElementNS(DAV_NS, "d:where");
        Element not = document.createElement("d:not");
        Element eq = document.createElement("d:eq");
        Element prop = document.createElement("d:prop");
        Element getcontenttype = document.createElementNS(DAV_NS, "d:getcontenttype");
        Element literal = document.createElement("d:literal");

        literal.setTextContent("httpd/unix-directory");

        prop.appendChild(getcontenttype);
        eq.appendChild(prop);
        eq.appendChild(literal);
        not.appendChild(eq);
        where.appendChild(not);

        return where;
    }

    /**
     * Despite the log label, this filters only by content type under rootPath, not by favorite,
     * and sorts newest modification first with no limit.
     */
    public String queryFavoritesByType(String contentType, String rootPath) throws Exception {

        //    <d:where>
        //        <d:like>
        //            <d:prop>
        //                <d:getcontenttype/>
        //            </d:prop>
        //            <d:literal>image/%</d:literal>
        //        </d:like>
        //    </d:where>

        Element select = selectProperties();
        Element fromDocument = fromFolder(rootPath);
        // Only "httpd/unix-directory" and "application/pdf" get an exact d:eq match. Every other
        // value goes through d:like, so callers may pass a pattern such as "image/%". A null
        // contentType throws NullPointerException here.
        Element where = (contentType.equals("httpd/unix-directory") || contentType.equals("application/pdf")) ? whereContentTypeEquals(contentType) : whereContentTypeLike(contentType);
        Element orderBy = orderByModifiedDesc();

        Document py=buildSearchRequest(select, fromDocument, where, orderBy,null);

        String query=serialize(py);
        Log.i(TAG,"Favorites:"+query);
        return query;
    }

    /**
     * The same shape as queryFavoritesByType, but each list entry picks eq or like by itself
     * through whereContentTypeIn, and nothing is logged.
     */
    public String queryContentTypes(List<String> contentType, String rootPath) throws Exception {
        return serialize(buildSearchRequest(selectProperties(), fromFolder(rootPath), whereContentTypeIn(contentType), orderByModifiedDesc(), null));
    }

    /**
     * Fetches the entries whose oc:fileid is in fileId, newest modification first.
     */
    public String queryFileIds(List<Long> fileId, String rootPath) throws Exception {

        Document py=buildSearchRequest(selectProperties(), fromFolder(rootPath), whereFileIdIn(fileId), orderByModifiedDesc(), null);

        String query=serialize(py);

        Log.i(TAG,"Favorites:"+query);
        return query;
    }

    /**
     * Searches for a displayname substring under rootPath; the query parameter is the search text,
     * and query2 holds the XML.
     */
    public String queryByName(String query, String rootPath) throws Exception {

        Document py=buildSearchRequest(selectProperties(), fromFolder(rootPath), whereDisplayNameContains(query), orderByModifiedDesc(), null);

        String query2=serialize(py);

        Log.i(TAG,"Favorites:"+query2);
        return query2;
    }

    /**
     * Lists entries under rootPath whose displayname starts with "Screenshot" and whose content
     * type matches screenshotPath as a d:like pattern.
     */
    public String queryScreenshots(String screenshotPath, String rootPath) throws Exception {

        Document py=buildSearchRequest(selectProperties(), fromFolder(rootPath), whereScreenshotLike(screenshotPath), orderByModifiedDesc(), null);

        String query=serialize(py);

        Log.i(TAG,"Favorites:"+query);
        return query;
    }
}
