/*
 * Declares an empty final class in the launcher package.
 */
package com.zensatia.launcher;

public final class Constants {
}
