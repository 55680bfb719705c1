/*
 * Opens the app's private internal files through the game activity. The constructor also resolves
 * a Data folder path in the app's external files directory. It falls back to an empty string when
 * that lookup throws, including when the directory comes back null.
 */
package com.AT.AndroidEnginer;

import android.content.Context;
import android.content.res.AssetManager;

import com.AT.api.FileStorage;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.OutputStream;

public final class FileIO implements FileStorage{
	AssetManager assets;
	AndroidGame game;
	String dataPath;
	
	public FileIO(AndroidGame game) {
		this.assets = game.getAssets();
		try{
			this.dataPath = game.getExternalFilesDir("Data").getAbsolutePath() + File.separator;
		}catch (Exception e){
			this.dataPath = "";
			
		}
		this.game = game;
 	}

	public final InputStream openInput(String fileName) throws FileNotFoundException{
        // Throws FileNotFoundException when no private file of that name exists.
        return game.openFileInput(fileName);
	}
	
	public final OutputStream openOutput(String fileName) throws FileNotFoundException {
        // MODE_PRIVATE replaces any existing content.
        return game.openFileOutput(fileName, Context.MODE_PRIVATE);
	}
}
