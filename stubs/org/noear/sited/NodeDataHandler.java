package org.noear.sited;

/**
 * Stand-in for the site engine's data handler, written from its callers in this app. A loaded node
 * hands its static items (loadByConfig) or the JSON its parse script made (loadByJson).
 */
public interface NodeDataHandler {
    void loadByConfig(Node node);

    void loadByJson(Node node, String... json);
}
