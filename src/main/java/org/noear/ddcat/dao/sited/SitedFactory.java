/*
 * Node factory that makes the library build BookSource nodes and WebConfig configuration nodes,
 * each from the given Source.
 */
package org.noear.ddcat.dao.sited;

import org.noear.sited.ConfigNode;
import org.noear.sited.Node;
import org.noear.sited.NodeFactory;
import org.noear.sited.Source;

public final class SitedFactory extends NodeFactory {
    @Override
    public final Node createNode(Source config) {
        return new BookSource(config);
    }

    @Override
    public final ConfigNode createConfig(Source config) {
        return new WebConfig(config);
    }
}
