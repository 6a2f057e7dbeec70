/*
 * Adds no members to FileProvider, so all of its behavior is inherited.
 */
package com.torlabex.lfxctool;

import androidx.core.content.FileProvider;

public class GenericFileProvider extends FileProvider{
}
