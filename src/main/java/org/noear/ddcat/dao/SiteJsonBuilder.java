/*
 * Serializes site details into a JSON string, with field t fixed at 12 alongside name, url, logo
 * and dtype.
 */
package org.noear.ddcat.dao;

import app.json.JsonNode;

public final class SiteJsonBuilder {
    public static String buildSiteJson(String nameFilled, String siteUrl, String logoFilled, int dtype) {
        JsonNode node = new JsonNode();
        node.set("t", 12);
        node.set("name", nameFilled);
        node.set("url", siteUrl);
        node.set("logo", logoFilled);
        node.set("dtype", dtype);

        return node.toJson();
    }
}
