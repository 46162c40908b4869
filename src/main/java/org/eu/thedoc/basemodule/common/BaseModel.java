package org.eu.thedoc.basemodule.common;

/**
 * Base of the app's models: the numeric id.
 */
public class BaseModel {
    public int id;

    public int getId() {
        return id;
    }
}
