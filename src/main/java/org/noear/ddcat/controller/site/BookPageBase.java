/*
 * Base page holding the book record, its resolved site and a flag; confirmBackPress asks the site
 * whether to stay and goes back when it answers no, unless noExitPrompt is set.
 */
package org.noear.ddcat.controller.site;

import org.noear.ddcat.controller.BaseFragment;
import org.noear.ddcat.dao.database.Book;

/*
 --作为图书页面的基类
*/
public class BookPageBase extends BaseFragment{
    public Book book;
    public org.noear.ddcat.dao.sited.Book site;
    public boolean noExitPrompt;

    protected final void confirmBackPress() {
        if (site != null && noExitPrompt == false) {
            site.checkExit(host, (ok) -> {
                if (!ok) {
                    host.onBackPressed();
                }
            });
        }
    }
}
