package org.eu.thedoc.basemodule.common;

/**
 * Base of the app's models: the numeric row id.
 */
public class BaseModel {
    public int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
