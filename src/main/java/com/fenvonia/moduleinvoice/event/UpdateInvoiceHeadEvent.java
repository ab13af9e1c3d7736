/*
 * Empty event type with no fields, so only its type tells subscribers anything.
 */
package com.fenvonia.moduleinvoice.event;

public class UpdateInvoiceHeadEvent {
}
