package com.zalreren.mmtcs.mmtcsportal.admin.model;

/**
 * One spinner entry (zone, state or city): the id sent to the backend and the name shown.
 */
public class ZoneStateCityList {

    private String id;
    private String name;

    public ZoneStateCityList(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

}
