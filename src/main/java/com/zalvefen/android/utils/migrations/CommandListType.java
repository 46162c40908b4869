/*
 * Captures the generic List<Command> type so Gson can turn a JSON array into command objects.
 */
package com.zalvefen.android.utils.migrations;

import com.zalvefen.android.databases.models.Command;

import java.util.List;

import com.google.gson.reflect.TypeToken;

class CommandListType extends TypeToken<List<Command>> {
    public CommandListType() {
    }
}
