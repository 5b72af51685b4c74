/*
 * Subclass of Launcher with no members of its own.
 */
package com.zensatia.launcher;

import com.android.launcher3.Launcher;

public class LL extends Launcher{
}
