/*
 * Fixes CapturedType's type argument to List<String> in this subclass's generic signature.
 */
package org.eu.thedoc.gallery.screens;

import reflection.CapturedType;

import java.util.List;

class StringListTypeToken extends CapturedType<List<String>> {}
