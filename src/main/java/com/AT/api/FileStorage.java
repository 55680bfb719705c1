/*
 * Opens named input and output streams; a name that cannot be opened may throw
 * FileNotFoundException.
 */
package com.AT.api;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.OutputStream;

public interface FileStorage {
	//Methods
	public InputStream openInput(String name) throws FileNotFoundException;
	public OutputStream openOutput(String name) throws FileNotFoundException;
}
