/*
 * Stand-in for the vendor UI framework's action event (vendor library, can't be had): an action id
 * and the object it concerns, posted on the BusProvider's bus.
 */
package com.belrazo.binder.ui.eventbus;

public class ActionEvent {
    private final Object item;
    private final int id;

    public ActionEvent(Object item, int id) {
        this.item = item;
        this.id = id;
    }

    public int getId() { return id; }

    public Object getItem() { return item; }
}
