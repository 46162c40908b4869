/*
 * Abstract database type adding nothing to DatabaseBase; AppDatabase_Impl fills in its hooks.
 */
package org.eu.thedoc.fonts.databases;

import roomdb.DatabaseBase;

public abstract class AppDatabase extends DatabaseBase {}
