package com.ur.urcap.ethernetip;

import java.util.HashMap;
import java.util.Map;

/**
 * Ids 0 to 2 follow declaration order. generateScript writes the lowercased name into the watchdog
 * script call, e.g. PAUSE becomes "pause".
 */
public enum WatchdogAction {
    IGNORE(0), PAUSE(1), STOP(2);
    
    /** Cache mapping each identifier to its item */
    private static final Map<Integer, WatchdogAction> idCache = new HashMap<Integer, WatchdogAction>();

    /** The id representing the item */
    private int id;

    /**
     * Constructor for the enum items
     * @param id Identifying number
     */
    private WatchdogAction(int id) {
        this.id = id;
    }

    /**
     * Returns the identifier for the enum item
     * @return the identifier
     */
    public int getId() {
        return id;
    }

    /**
     * Obtains the item by its corresponding identifier
     * @param id Identifier to search for
     * @return the corresponding item, or the first item if the identifier is unknown
     */
    public static WatchdogAction byId(int id) {
        if (idCache.isEmpty()){
            buildCache();
        }
        if (idCache.containsKey(id)) {
            return idCache.get(id);
        }
        System.err.println("No ErrorCode with id " + id + " supported!");
        // An unknown id is logged and answered with IGNORE, the first item, never null.
        return WatchdogAction.values()[0];
    }

    /**
     * Fills the cache with all items, keyed by their identifier
     */
    private static void buildCache() {
        for (WatchdogAction each : WatchdogAction.values()) {
            idCache.put(each.getId(), each);
        }
    }
}
