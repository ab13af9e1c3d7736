/*
 * Carries a select-all flag and a per-item list of boolean selection states, both stored exactly
 * as given.
 */
package com.fenvonia.moduleinvoice.event;

import java.util.List;

public class SelectAllInvoiceEvent {

    public boolean selectedAll;
    public List<Boolean> booleanList;

    public SelectAllInvoiceEvent(boolean selectedAll, List<Boolean> booleanList) {
        this.selectedAll = selectedAll;
        this.booleanList = booleanList;
    }
}
