/*
 * Keeps plugin settings as "path:value" lines in the configuration file by way of FileManager.
 * Each getter reads the first line whose key matches the path, ignoring case, and parses the text
 * after the separator. When no line exists, the getter writes the default back, so the file gains
 * that entry. The file field is read from FileManager when this object is built, so a FileManager
 * must have been constructed first.
 */
package me.jalnevan.highjump;

import java.io.File;

public class Configuration {
	HighJump plugin;
	File file = FileManager.configurationFile;
	String separator = ":";
	
	public Configuration(HighJump instance) {
		plugin = instance;
		FileManager.loadFile(file);
	}

	public void setProperty(String path, boolean prop) {
		// For example, setProperty("op-only", true) writes "op-only:true" over any line that
		// starts with "op-only:".
		String fileOutput = path+separator+prop;
		FileManager.setValue(file, path, fileOutput);
	}
	
	public void setProperty(String path, double prop) {
		String fileOutput = path+separator+prop;
		FileManager.setValue(file, path, fileOutput);
	}
	
	public void setProperty(String path, String prop) {
		String fileOutput = path+separator+prop;
		FileManager.setValue(file, path, fileOutput);
	}
	
	public boolean getBoolean(String path, boolean def) {
		String[] line = FileManager.getValue(file, path, separator);
		if (line == null) {
			String fileOutput = path+separator+def;
			FileManager.setValue(file, path, fileOutput);
			return def;
		}
		// Any text other than "true" in any letter case, such as "yes", yields false.
		return Boolean.parseBoolean(line[1]);
	}
	
	public double getDouble(String path, double def) {
		String[] line = FileManager.getValue(file, path, separator);
		if (line == null) {
			String fileOutput = path+separator+def;
			FileManager.setValue(file, path, fileOutput);
			return def;
		}
		try {
			return Double.parseDouble(line[1]);
		} catch (NumberFormatException e) {
			plugin.log.info(plugin.name+"Value "+path+" in config has to be a number (Double)!");
			// An unparsable number yields def, and the line in the file is left as it is.
			return def;
		}
	}
	
	public String getString(String path, String def) {
		String[] line = FileManager.getValue(file, path, separator);
		if (line == null) {
			String fileOutput = path+separator+def;
			FileManager.setValue(file, path, fileOutput);
			return def;
		}
		return line[1];
	}
	
	
}
