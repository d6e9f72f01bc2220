// Stand-in for Realm's RealmResults: the rows a query found, as a plain list.
package io.realm;

import java.util.ArrayList;
import java.util.Collection;

/** Query results, in stored order. */
public class RealmResults<E> extends ArrayList<E> {
    public RealmResults() {
    }

    public RealmResults(Collection<? extends E> rows) {
        super(rows);
    }
}
