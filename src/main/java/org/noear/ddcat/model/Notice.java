package org.noear.ddcat.model;

/**
 * The notice type HomeFragment imports; the notice it shows is a LinkInfo (message and link).
 */
public class Notice {
}
