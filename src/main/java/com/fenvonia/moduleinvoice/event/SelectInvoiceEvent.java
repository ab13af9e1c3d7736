/*
 * Empty marker event that FillInvoiceFragment posts on the Otto bus when the server rejects a
 * submitted invoice record.
 */
package com.fenvonia.moduleinvoice.event;

public class SelectInvoiceEvent {
}
