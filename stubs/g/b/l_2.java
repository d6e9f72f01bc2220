// Stand-in for Realm's RealmResults: the rows a query found, as a plain list.
package g.b;

import java.util.ArrayList;
import java.util.Collection;

/** Query results, in stored order. */
public class l_2<E> extends ArrayList<E> {
    public l_2() {
    }

    public l_2(Collection<? extends E> rows) {
        super(rows);
    }
}
