/*
 * Each get...Query method assembles one basicsearch request from a select clause, a from scope
 * under /files/, a where filter, an order-by and sometimes a limit. It hands these to
 * buildSearchRequest, which wraps them under a d:searchrequest root appended to the builder's
 * document, and toXmlString serializes the result. A DOM document accepts only one root element,
 * so a builder can produce a single request and a second get...Query call on the same instance
 * throws when its root is appended. Use create() or the constructor to get a fresh builder for
 * each query. All get...Query methods except getSearchByContentTypesQuery log the finished XML at
 * info level.
 */
package app.dav;

import java.io.StringWriter;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Text;

/**
 * Builds SearchDAV basicsearch request bodies as a DOM tree and serializes them to XML. Every
 * clause builder creates its nodes in this builder's own document, so all clauses for one query
 * must come from the same builder.
 */
public class SearchQueryBuilder {

    public static final String logTag = SearchQueryBuilder.class.getSimpleName();
    /**
     * Owned by this builder and created in its constructor. Nodes created in another builder's
     * document cannot be appended into this one.
     */
    public Document document;


    /**
     * If the factory throws, every later builder method dereferences the null document and throws
     * NullPointerException.
     */
    public SearchQueryBuilder() {


        try {
            // Criar um novo documento XML
            document = DocumentBuilderFactory.newInstance()
                    .newDocumentBuilder()
                    .newDocument();


        } catch (Exception e) {
            // On failure the document stays null.
            Logs.logger.error(logTag, "DavBuilder()", "" + e.getLocalizedMessage());
        }
    }

    /**
     * Each call returns a builder with its own empty document, which gives the
     * one-request-per-builder rule a fresh target.
     */
    public static SearchQueryBuilder create() {
        return new SearchQueryBuilder();
    }

    /**
     * Nests the clauses under d:basicsearch in the order select, from, where, orderby, then limit.
     * Only limitClause is checked for null; the other four are appended as given and must come
     * from this builder's document. Calling this a second time fails because the document already
     * has a root.
     */
    public Document buildSearchRequest(Element selectClause, Element fromClause,
                                       Element whereClause, Element orderByClause, Element limitClause) {
        // Definir o namespace
        Element searchRequest = document.createElementNS("DAV:", "d:searchrequest");
        // Declares the oc and cdm prefixes on the root, using the same URIs that the select,
        // filter and order builders pass for elements with those prefixes.
        searchRequest.setAttribute("xmlns:oc", "http://owncloud.org/ns");
        searchRequest.setAttribute("xmlns:cdm", "https://www.storage.example/ns");

        // Criar elemento basicsearch
        Element basicSearch = document.createElementNS("DAV:", "d:basicsearch");
        basicSearch.appendChild(selectClause);
        basicSearch.appendChild(fromClause);
        basicSearch.appendChild(whereClause);
        basicSearch.appendChild(orderByClause);
        if (limitClause != null) {
            basicSearch.appendChild(limitClause);
        }


        // Adicionar basicSearch ao searchRequest
        searchRequest.appendChild(basicSearch);

        // Adicionar searchRequest ao documento
        document.appendChild(searchRequest);

        // Returns this builder's document, not a copy.
        return document;
    }

    /**
     * Serializes whatever document it is given with a fresh identity Transformer and no output
     * properties set. TransformerException propagates to the get...Query callers.
     */
    public String toXmlString(Document document) throws TransformerException {
        DOMSource domSource = new DOMSource(document);
        StringWriter writer = new StringWriter();
        StreamResult result = new StreamResult(writer);
        TransformerFactory transformerFactory = TransformerFactory.newInstance();
        Transformer transformer = transformerFactory.newTransformer();
        transformer.transform(domSource, result);
        return writer.toString();
    }

    /**
     * Requests thirteen properties: four in DAV:, eight with the oc prefix and cdm:createdate.
     * Each hit therefore carries content type, resource type, dates, ETag, id, size, favorite,
     * sharing and comment data. Every get...Query method except the GPS one uses this select.
     */
    public Element buildSelectClause() {
        Element selectElement = document.createElementNS("DAV:", "d:select");

        // Criando o elemento prop
        Element propElement = document.createElementNS("DAV:", "d:prop");
        selectElement.appendChild(propElement);

        // Adicionando elementos prop específicos
        propElement.appendChild(document.createElementNS("DAV:", "d:getcontenttype"));
        propElement.appendChild(document.createElementNS("DAV:", "d:resourcetype"));
        propElement.appendChild(document.createElementNS("DAV:", "d:getlastmodified"));
        propElement.appendChild(document.createElementNS("DAV:", "d:getetag"));
        // The oc elements use the URI that buildSearchRequest declares for the oc prefix on the
        // root.
        propElement.appendChild(document.createElementNS("http://owncloud.org/ns", "oc:permissions"));
        propElement.appendChild(document.createElementNS("http://owncloud.org/ns", "oc:fileid"));
        propElement.appendChild(document.createElementNS("http://owncloud.org/ns", "oc:size"));
        propElement.appendChild(document.createElementNS("http://owncloud.org/ns", "oc:favorite"));
        propElement.appendChild(document.createElementNS("https://www.storage.example/ns", "cdm:createdate"));
        propElement.appendChild(document.createElementNS("http://owncloud.org/ns", "oc:share-types"));
        propElement.appendChild(document.createElementNS("http://owncloud.org/ns", "oc:comments-unread"));
        propElement.appendChild(document.createElementNS("http://owncloud.org/ns", "oc:password"));
        propElement.appendChild(document.createElementNS("http://owncloud.org/ns", "oc:expiration"));

        return selectElement;
    }

    /**
     * Sorts hits newest first by cdm:createdate. Only getGallerySearchQuery uses this order; the
     * other queries use buildOrderByModified.
     */
    public final Element buildOrderByCreateDate() {
        Element orderByElement = document.createElementNS("DAV:", "d:orderby");
        Element orderElement2 = document.createElementNS("DAV:", "d:order");
        Element propElement2 = document.createElementNS("DAV:", "d:prop");
        propElement2.appendChild(document.createElementNS("https://www.storage.example/ns", "cdm:createdate"));
        orderElement2.appendChild(propElement2);
        // An empty d:descending element placed after the prop sets the sort direction.
        orderElement2.appendChild(document.createElementNS("DAV:", "d:descending"));
        orderByElement.appendChild(orderElement2);
        return orderByElement;
    }

    /**
     * Exact-match filter on getcontenttype. getSearchByMimeTypeQuery uses it for directories and
     * PDF.
     */
    public Element buildContentTypeEquals(String contentType) {
        Element whereElement = document.createElementNS("DAV:", "d:where");
        Element eqElement = document.createElementNS("DAV:", "d:eq");
        Element propElement = document.createElementNS("DAV:", "d:prop");
        Element contentTypeElement = document.createElementNS("DAV:", "d:getcontenttype");
        Element literalElement = document.createElementNS("DAV:", "d:literal");

        // The value is stored as a text node, so characters such as & or < are escaped when
        // serialized instead of breaking the XML.
        literalElement.setTextContent(contentType);

        propElement.appendChild(contentTypeElement);
        eqElement.appendChild(propElement);
        eqElement.appendChild(literalElement);
        whereElement.appendChild(eqElement);

        return whereElement;
    }

    /**
     * Favorites anywhere under the scope, most recently modified first.
     */
    public String getFavoritesQuery(String file_path) throws TransformerException {
        Element selectClause = buildSelectClause();
        Element fromClause = buildFromScope(file_path);
        Element whereClause = buildFavoriteFilter();
        Element orderByClause = buildOrderByModified();
        // Passes null for the limit, so no d:limit element is written.
        String str = toXmlString(buildSearchRequest(selectClause, fromClause, whereClause, orderByClause, null));
        Logs.logger.info(logTag, "getFavoritesQuery()", str);
        return str;
    }

    /**
     * Compares oc:favorite with the literal text true.
     */
    public Element buildFavoriteFilter() {
        Element whereElement = document.createElementNS("DAV:", "d:where");
        Element eqElement = document.createElementNS("DAV:", "d:eq");
        Element propElement = document.createElementNS("DAV:", "d:prop");
        Element favoriteElement = document.createElementNS("http://owncloud.org/ns", "oc:favorite");
        Element literalElement = document.createElementNS("DAV:", "d:literal");

        literalElement.setTextContent("true");
        propElement.appendChild(favoriteElement);
        eqElement.appendChild(propElement);
        eqElement.appendChild(literalElement);
        whereElement.appendChild(eqElement);

        return whereElement;
    }

    /**
     * Writes the href as "/files/" plus file_path with no slash handling: "user1" gives
     * "/files/user1", while "/user1" gives "/files//user1".
     */
    public Element buildFromScope(String file_path) {
        Element fromElement = document.createElementNS("DAV:", "d:from");
        Element scopeElement = document.createElementNS("DAV:", "d:scope");
        Element href = document.createElementNS("DAV:", "d:href");
        Element depth = document.createElementNS("DAV:", "d:depth");

        Text hrefText = document.createTextNode("/files/" + file_path);
        // Depth infinity covers every level below the scope, not only direct children.
        Text depthText = document.createTextNode("infinity");

        href.appendChild(hrefText);
        depth.appendChild(depthText);

        scopeElement.appendChild(href);
        scopeElement.appendChild(depth);
        fromElement.appendChild(scopeElement);

        return fromElement;
    }

    /**
     * Narrow select for coordinate lookups: file id, creation date, latitude and longitude only.
     */
    public Element buildGpsSelect() {
        // Criar o elemento select
        Element params = document.createElementNS("DAV:", "d:select");

        // Criar o elemento prop
        Element prop = document.createElementNS("DAV:", "d:prop");

        // Criar os elementos filhos de prop
        Element fileidElement = document.createElementNS("http://owncloud.org/ns", "oc:fileid");
        Element createdateElement = document.createElementNS("https://www.storage.example/ns", "cdm:createdate");
        Element gpslatitudeElement = document.createElementNS("https://www.storage.example/ns", "cdm:gpslatitude");
        Element gpslongitudeElement = document.createElementNS("https://www.storage.example/ns", "cdm:gpslongitude");

        // Adicionar os elementos filhos de prop
        prop.appendChild(fileidElement);
        prop.appendChild(createdateElement);
        prop.appendChild(gpslatitudeElement);
        prop.appendChild(gpslongitudeElement);

        // Adicionar prop ao elemento params
        params.appendChild(prop);

        return params;
    }

    /**
     * Images and videos, newest creation date first, one page per call. For example, offset 40
     * with limit 20 produces firstresult 40 and nresults 20.
     */
    public String getGallerySearchQuery(long offset, long limit, String file_path) throws TransformerException {
        Element selectClause = buildSelectClause();
        Element fromClause = buildFromScope(file_path);
        Element whereClause = buildImageOrVideoFilter();
        Element orderByClause = buildOrderByCreateDate();
        Element limitClause = buildLimit(offset, limit);
        String str = toXmlString(buildSearchRequest(selectClause, fromClause, whereClause, orderByClause, limitClause));
        Logs.logger.info(logTag, "getGallerySearchQuery()", str);
        return str;
    }

    /**
     * Wraps two like conditions in d:or, so a file matches if its content type fits either
     * pattern.
     */
    public final Element buildImageOrVideoFilter() {
        Element whereElement = document.createElementNS("DAV:", "d:where");
        Element orElement = document.createElementNS("DAV:", "d:or");

        // Primeiro filtro LIKE para getcontenttype com valor image/%
        Element likeElement1 = document.createElementNS("DAV:", "d:like");
        Element propElement1 = document.createElementNS("DAV:", "d:prop");
        propElement1.appendChild(document.createElementNS("DAV:", "d:getcontenttype"));
        Element literalElement1 = document.createElementNS("DAV:", "d:literal");
        // % is the like wildcard, so this matches every content type that begins with image/.
        literalElement1.setTextContent("image/%");
        likeElement1.appendChild(propElement1);
        likeElement1.appendChild(literalElement1);

        // Segundo filtro LIKE para getcontenttype com valor video/%
        Element likeElement2 = document.createElementNS("DAV:", "d:like");
        Element propElement2 = document.createElementNS("DAV:", "d:prop");
        propElement2.appendChild(document.createElementNS("DAV:", "d:getcontenttype"));
        Element literalElement2 = document.createElementNS("DAV:", "d:literal");
        literalElement2.setTextContent("video/%");
        likeElement2.appendChild(propElement2);
        likeElement2.appendChild(literalElement2);

        // Adicionar os dois filtros LIKE ao elemento OR
        orElement.appendChild(likeElement1);
        orElement.appendChild(likeElement2);
        whereElement.appendChild(orElement);

        return whereElement;
    }

    /**
     * Builds one d:eq on oc:fileid per entry inside a single d:or. An empty list leaves the d:or
     * with no children.
     */
    public Element buildFileIdFilter(List fileIds) {
        Element whereClause = document.createElementNS("DAV:", "d:where");
        Element orOperator = document.createElementNS("DAV:", "d:or");

        for (Object fileId : fileIds) {
            Element eqElement = document.createElementNS("DAV:", "d:eq");
            Element propElement = document.createElementNS("DAV:", "d:prop");
            Element fileIdElement = document.createElementNS("http://owncloud.org/ns", "oc:fileid");
            Element literalElement = document.createElementNS("DAV:", "d:literal");

            // Concatenation renders each entry with String.valueOf, so a Long 42 becomes "42" and
            // a null entry becomes "null".
            literalElement.setTextContent(fileId + "");
            propElement.appendChild(fileIdElement);
            eqElement.appendChild(propElement);
            eqElement.appendChild(literalElement);
            orOperator.appendChild(eqElement);
        }

        whereClause.appendChild(orOperator);
        return whereClause;
    }

    /**
     * Sorts newest first by getlastmodified. Every get...Query method except the gallery one uses
     * this order.
     */
    public Element buildOrderByModified() {
        Element orderByClause = document.createElementNS("DAV:", "d:orderby");
        Element orderElement = document.createElementNS("DAV:", "d:order");
        Element propElement = document.createElement("d:prop");
        propElement.appendChild(document.createElementNS("DAV:", "d:getlastmodified"));
        Element descendingElement = document.createElement("d:descending");
        orderElement.appendChild(propElement);
        orderElement.appendChild(descendingElement);
        orderByClause.appendChild(orderElement);

        return orderByClause;
    }

    /**
     * Uses the caller's text as the like pattern exactly as given, so any % wildcard must already
     * be in contentType.
     */
    public Element buildContentTypeLike(String contentType) {
        Element whereElement = document.createElementNS("DAV:", "d:where");
        Element likeElement = document.createElementNS("DAV:", "d:like");
        Element propElement = document.createElementNS("DAV:", "d:prop");
        Element contentTypeElement = document.createElementNS("DAV:", "d:getcontenttype");
        Element literalElement = document.createElementNS("DAV:", "d:literal");

        literalElement.setTextContent(contentType);

        propElement.appendChild(contentTypeElement);
        likeElement.appendChild(propElement);
        likeElement.appendChild(literalElement);
        whereElement.appendChild(likeElement);

        return whereElement;
    }

    /**
     * Joins two like conditions with d:and: the content type must match the given pattern and the
     * display name must start with Screenshot.
     */
    public Element buildScreenshotFilter(String contentType) {
        Element whereElement = document.createElementNS("DAV:", "d:where");
        Element andElement = document.createElementNS("DAV:", "d:and");

        // Primeiro LIKE
        Element likeElement1 = document.createElementNS("DAV:", "d:like");
        Element propElement1 = document.createElementNS("DAV:", "d:prop");
        Element contentTypeElement1 = document.createElementNS("DAV:", "d:getcontenttype");
        Element literalElement1 = document.createElementNS("DAV:", "d:literal");

        // Segundo LIKE
        Element likeElement2 = document.createElementNS("DAV:", "d:like");
        Element propElement2 = document.createElementNS("DAV:", "d:prop");
        Element displaynameElement2 = document.createElementNS("DAV:", "d:displayname");
        Element literalElement2 = document.createElementNS("DAV:", "d:literal");

        literalElement1.setTextContent(contentType);
        propElement1.appendChild(contentTypeElement1);
        likeElement1.appendChild(propElement1);
        likeElement1.appendChild(literalElement1);

        // The trailing % lets any display name that begins with Screenshot match, whatever follows
        // it.
        literalElement2.setTextContent("Screenshot%");
        propElement2.appendChild(displaynameElement2);
        likeElement2.appendChild(propElement2);
        likeElement2.appendChild(literalElement2);

        andElement.appendChild(likeElement1);
        andElement.appendChild(likeElement2);
        whereElement.appendChild(andElement);

        return whereElement;
    }

    /**
     * skip becomes sd:firstresult and nresults becomes d:nresults, and d:nresults is written
     * first, so buildLimit(40, 20) emits nresults 20 and then firstresult 40.
     */
    public final Element buildLimit(long skip, long nresults) {
        // Criando o elemento limit
        Element limitElement = document.createElementNS("DAV:", "d:limit");

        // Adicionando os elementos nresults e firstresult ao limit
        Element nresultsElement = document.createElementNS("DAV:", "d:nresults");
        nresultsElement.setTextContent(nresults + "");

        // Of all the elements built here, only firstresult uses this namespace instead of DAV:.
        Element firstResultElement = document.createElementNS("https://github.com/icewind1991/SearchDAV/ns", "sd:firstresult");
        firstResultElement.setTextContent(skip + "");

        limitElement.appendChild(nresultsElement);
        limitElement.appendChild(firstResultElement);

        return limitElement;
    }

    /**
     * Puts one comparison per entry inside a single d:or and picks the operator from each entry's
     * toString. A null entry throws NullPointerException.
     */
    public Element buildContentTypeFilter(List contentTypes) {
        Element whereClause = document.createElementNS("DAV:", "d:where");
        Element orOperator = document.createElementNS("DAV:", "d:or");

        for (Object contentType : contentTypes) {
            Element operator;
            // For example, ["image/%", "application/pdf"] yields a d:like for the first entry and
            // a d:eq for the second.
            if (contentType.toString().contains("%")) {
                operator = document.createElementNS("DAV:", "d:like");
            } else {
                operator = document.createElementNS("DAV:", "d:eq");
            }
            Element propElement = document.createElementNS("DAV:", "d:prop");
            Element contentTypeElement = document.createElementNS("DAV:", "d:getcontenttype");
            Element literalElement = document.createElementNS("DAV:", "d:literal");

            literalElement.setTextContent("" + contentType);
            propElement.appendChild(contentTypeElement);
            operator.appendChild(propElement);
            operator.appendChild(literalElement);
            orOperator.appendChild(operator);
        }

        whereClause.appendChild(orOperator);
        return whereClause;
    }

    /**
     * Substring search on the display name, because the input is wrapped in % on both sides.
     */
    public Element buildDisplayNameLike(String displayName) {
        Element whereElement = document.createElementNS("DAV:", "d:where");
        Element likeElement = document.createElementNS("DAV:", "d:like");
        Element propElement = document.createElementNS("DAV:", "d:prop");
        Element displayNameElement = document.createElementNS("DAV:", "d:displayname");
        Element literalElement = document.createElementNS("DAV:", "d:literal");

        // "report" becomes the pattern "%report%". An empty string becomes "%%".
        literalElement.setTextContent("%" + displayName + "%");

        propElement.appendChild(displayNameElement);
        likeElement.appendChild(propElement);
        likeElement.appendChild(literalElement);
        whereElement.appendChild(likeElement);

        return whereElement;
    }

    /**
     * Picks the where clause by comparing mime with two fixed types; a null mime throws at equals.
     */
    public String getSearchByMimeTypeQuery(String mime, String file_path) throws TransformerException {

        Element selectClause = buildSelectClause();
        Element fromClause = buildFromScope(file_path);
        Element whereClause;
        // Only these two types get exact matching. Any other value, such as "image/%", goes to
        // buildContentTypeLike as a pattern.
        if (mime.equals("httpd/unix-directory") || mime.equals("application/pdf")) {
            whereClause = buildContentTypeEquals(mime);
        } else {
            whereClause = buildContentTypeLike(mime);
        }
        Element orderByClause = buildOrderByModified();

        String str = toXmlString(buildSearchRequest(selectClause, fromClause, whereClause, orderByClause, null));
        Logs.logger.info(logTag, "getSearchByContentTypeQuery()", str);
        return str;
    }

    /**
     * Same shape as getSearchByMimeTypeQuery but with a filter built from a list of types. It
     * writes no limit and returns the XML without logging it.
     */
    public String getSearchByContentTypesQuery(List contentTypes, String file_path) throws TransformerException {
        Element selectClause = buildSelectClause();
        Element fromClause = buildFromScope(file_path);
        Element whereClause = buildContentTypeFilter(contentTypes);
        Element orderByClause = buildOrderByModified();
        Element limitClause = null;
        return toXmlString(buildSearchRequest(selectClause, fromClause, whereClause, orderByClause, limitClause));
    }

    /**
     * Looks up the listed file ids under the scope, returning the full select set, most recently
     * modified first.
     */
    public String getSearchByIdQuery(List fileIds, String file_path) throws TransformerException {
        Element selectClause = buildSelectClause();
        Element fromClause = buildFromScope(file_path);
        Element whereClause = buildFileIdFilter(fileIds);
        Element orderByClause = buildOrderByModified();
        String str = toXmlString(buildSearchRequest(selectClause, fromClause, whereClause, orderByClause, null));
        Logs.logger.info(logTag, "getSearchByIdQuery()", str);
        return str;
    }

    /**
     * Display-name substring search under the scope, most recently modified first.
     */
    public String getSearchByNameQuery(String query, String file_path) throws TransformerException {
        Element selectClause = buildSelectClause();
        Element fromClause = buildFromScope(file_path);
        Element whereClause = buildDisplayNameLike(query);
        Element orderByClause = buildOrderByModified();
        String str = toXmlString(buildSearchRequest(selectClause, fromClause, whereClause, orderByClause, null));
        Logs.logger.info(logTag, "getSearchByNameQuery()", str);
        return str;
    }

    /**
     * Uses mime as a like pattern together with the Screenshot% display-name match.
     */
    public String getScreenshotQuery(String mime, String file_path) throws TransformerException {

        Element selectClause = buildSelectClause();
        Element fromClause = buildFromScope(file_path);
        Element whereClause = buildScreenshotFilter(mime);
        Element orderByClause = buildOrderByModified();

        String str = toXmlString(buildSearchRequest(selectClause, fromClause, whereClause, orderByClause, null));
        Logs.logger.info(logTag, "getSearchByContentTypeQuery()", str);
        return str;
    }

    /**
     * Uses the same id filter as getSearchByIdQuery but with the narrow GPS select, so results
     * carry coordinates instead of the full property set.
     */
    public String getSearchGPSCoordinatesByIdQuery(List fileIds, String file_path) throws TransformerException {

        Element selectClause = buildGpsSelect();
        Element fromClause = buildFromScope(file_path);
        Element whereClause = buildFileIdFilter(fileIds);
        Element orderByClause = buildOrderByModified();

        String str = toXmlString(buildSearchRequest(selectClause, fromClause, whereClause, orderByClause, null));
        Logs.logger.info(logTag, "getSearchGPSCoordinatesByIdQuery()", str);
        return str;
    }

}
