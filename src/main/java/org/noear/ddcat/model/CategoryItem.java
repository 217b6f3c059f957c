package org.noear.ddcat.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A choice of a picker list (a language): its id, name, author and whether it is available.
 */
public class CategoryItem {
    public int id;
    public String name;
    public String author;
    public boolean active;

    /**
     * The languages the app's resources hold: only the default one, id 0.
     */
    public static List<CategoryItem> languages() {
        // The list always holds exactly one item, id 0, marked active.
        List<CategoryItem> list = new ArrayList<>();
        CategoryItem item = new CategoryItem();
        item.id = 0;
        item.name = "English";
        item.active = true;
        list.add(item);
        return list;
    }
}
