package org.eu.thedoc.fonts.utils;

import reflection.CapturedType;

import java.util.List;

/**
 * A concrete subclass keeps the full List<Object> type argument in its class signature.
 */
class ObjectListTypeToken extends CapturedType<List<Object>> {}
