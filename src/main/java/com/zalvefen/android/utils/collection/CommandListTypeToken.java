package com.zalvefen.android.utils.collection;

import com.zalvefen.android.databases.models.Command;

import java.util.List;

import reflection.TypeHolder;

/**
 * Type token for deserializing a list of Command objects.
 */
class CommandListTypeToken extends TypeHolder<List<Command>> {
    public CommandListTypeToken() {}
}
