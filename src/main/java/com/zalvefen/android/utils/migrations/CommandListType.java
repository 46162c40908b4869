package com.zalvefen.android.utils.migrations;

import com.zalvefen.android.databases.models.Command;

import java.util.List;

import A4.a_2;

class CommandListType extends a_2<List<Command>> {
    public CommandListType() {
    }
}
