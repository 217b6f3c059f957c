package org.noear.ddcat;

public final class R {
	
}
