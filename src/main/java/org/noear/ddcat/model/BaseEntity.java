package org.noear.ddcat.model;

/**
 * Common base of the list-page models and of the stored book.
 */
public class BaseEntity {
}
