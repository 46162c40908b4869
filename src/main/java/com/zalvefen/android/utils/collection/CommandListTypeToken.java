package com.zalvefen.android.utils.collection;

import com.zalvefen.android.databases.models.Command;

import java.util.List;

import com.google.gson.reflect.TypeToken;

/**
 * Type token for deserializing a list of Command objects.
 */
class CommandListTypeToken extends TypeToken<List<Command>> {
    public CommandListTypeToken() {}
}
