package org.noear.sited;

/**
 * Stand-in for the site engine's node factory, written from its callers in this app: every node
 * and config a Source parses is made here, so an app can plug in its own subclasses.
 */
public class NodeFactory {
    public Node createNode(Source src) {
        return new Node(src);
    }

    public ConfigNode createConfig(Source src) {
        return new ConfigNode(src);
    }
}
