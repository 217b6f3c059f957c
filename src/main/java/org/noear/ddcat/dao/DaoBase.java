package org.noear.ddcat.dao;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Empty final subclass of ImageLoader, so that more than one loader can exist (its constructor is
 * protected); it adds no members of its own.
 */
public final class DaoBase extends ImageLoader {
}
