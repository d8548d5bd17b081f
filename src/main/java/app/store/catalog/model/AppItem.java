/*
 * Holds one app-store list entry's name and icon address, both public and mutable.
 */
package app.store.catalog.model;

/**
 * One entry of the app store list: a display name and the address of its icon.
 */
public class AppItem {

    public String name;
    public String iconUrl;

    public AppItem(String name, String iconUrl) {
        this.name = name;
        this.iconUrl = iconUrl;
    }
}
