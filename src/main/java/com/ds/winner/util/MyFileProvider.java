/*
 * Adds nothing to FileProvider; it gives the provider its own class name.
 */
package com.ds.winner.util;

import androidx.core.content.FileProvider;

public class MyFileProvider extends FileProvider {


}
