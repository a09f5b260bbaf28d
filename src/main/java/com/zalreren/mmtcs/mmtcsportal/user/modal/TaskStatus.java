package com.zalreren.mmtcs.mmtcsportal.user.modal;

/**
 * One choice of the task-status spinner: id is what is sent, name what the spinner shows.
 */
public class TaskStatus {

    private String id;
    private String name;

    public TaskStatus(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    /**
     * ArrayAdapter shows toString(), so this returns the name.
     */
    @Override
    public String toString() {
        return name;
    }
}
