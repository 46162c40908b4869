/*
 * A named, selectable group of Command objects, with value equality over the name, the command
 * list and the selected flag.
 */
package com.zalvefen.android.databases.models;

import androidx.annotation.Keep;

import java.util.List;
import java.util.Objects;

@Keep
public class CollectionBackup {
    /**
     * Compared with List.equals, so two backups match only if their commands are equal one by one
     * and in the same order.
     */
    private List<Command> mCommands;
    private String mName;
    private boolean selected;

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        CollectionBackup that = (CollectionBackup) o;
        // The primitive selected is boxed on both sides before comparing, and a null command list
        // equals only another null list.
        return Objects.equals(mName, that.mName) && Objects.equals(mCommands, that.mCommands) && Boolean.valueOf(selected).equals(that.selected);
    }

    public List<Command> getCommands() {
        return mCommands;
    }

    public String getName() {
        return mName;
    }

    @Override
    public int hashCode() {
        return Objects.hash(mName, mCommands, selected);
    }

    public boolean isSelected() {
        return selected;
    }

    public void setCommands(List<Command> list) {
        mCommands = list;
    }

    public void setName(String str) {
        mName = str;
    }

    public void setSelected(boolean z) {
        selected = z;
    }
}
