/*
 * Orders ParseNode objects by ascending bits, using their difference; the SymbolTables argument is
 * ignored.
 */
package app.parser;

import java.util.Comparator;

public class CostComparator implements Comparator {
    public CostComparator(SymbolTables s) {
    }

    public int compare(Object o1, Object o2) {
        ParseNode p1, p2;

        p1 = (ParseNode)o1;
        p2 = (ParseNode)o2;

        return (int)(p1.bits - p2.bits);
    }
}
