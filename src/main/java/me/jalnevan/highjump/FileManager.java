/*
 * Reads and rewrites small line-based text files in the plugin's data folder, where each line is a
 * key, a separator and a value. The constructor sets the shared static plugin reference and both
 * file paths, so it must run before any static method here. The writing methods read every line
 * into memory, change, drop or add lines, and then rewrite the whole file from the start. getValue
 * compares the first field ignoring case, while setValue matches a case-sensitive prefix and
 * removeValue a case-sensitive substring. Each IOException is logged through the plugin's logger
 * and not rethrown.
 */
package me.jalnevan.highjump;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;

public class FileManager
{
	/**
	 * Shared by every static method for its logger, name prefix and data folder; set by the
	 * constructor.
	 */
	public static HighJump plugin;
	public static final String csvSeparator = ";";
	/**
	 * Both paths stay null until a FileManager is constructed.
	 */
	static File factorFile;
	static File configurationFile;
	
	public FileManager(HighJump instance)
	{
		plugin = instance;
	    
	    factorFile = new File(plugin.getDataFolder() + File.separator + "PlayerJumpFactors.csv");
	    configurationFile = new File(plugin.getDataFolder() + File.separator + "Configuration.yml");
	}
	
	public static void loadAllFiles()
	{
		// The folder must exist first, because createNewFile throws IOException when the parent
		// directory is missing. Only the factor file is created here; Configuration's constructor
		// creates its own file.
		plugin.getDataFolder().mkdirs();
		loadFile(factorFile);
	}
	
	public static void loadFile(File file)
	{
		// An existing file is left untouched. If creation fails, the method only logs, and later
		// reads report the file as not found.
		if(!file.exists())
		{
			try 
			{
				file.createNewFile();
			} 
			catch (IOException e) 
			{
				plugin.log.info(plugin.name+"Cannot create file "+file.getPath()+File.separator+file.getName()+", IOException.");
			}
		}
	}
	
	/**
	 * Appends fileOutput as a new last line without looking for an existing key, by reading every
	 * line and then rewriting the whole file.
	 */
	public static void addValue(File file, String fileOutput)
	{
		loadFile(file);
		FileReader fileReader = null;
		try
		{
			fileReader = new FileReader(file);
		}
		catch(FileNotFoundException e)
		{
			plugin.log.info(plugin.name+"Couldn't find file "+file.getName());
		}
		BufferedReader bufferedReader = new BufferedReader(fileReader);
		ArrayList<String> filetext = new ArrayList<String>();
		String line = "";
		try
	    {
	        while((line = bufferedReader.readLine()) != null)
	        {
	        	filetext.add(line);
	        }	
	        
	        filetext.add(fileOutput);
	        bufferedReader.close();
	        
	        // FileWriter truncates the file, so every kept line is written back; the reader is
	        // closed just before this.
	        FileWriter fileWriter = new FileWriter(file);
	        BufferedWriter bufferedWriter = new BufferedWriter(fileWriter);
	        
	        for(int x = 0; x < filetext.size(); x++)
	        {
	        	bufferedWriter.write(filetext.get(x));
	        	bufferedWriter.newLine();
	        }
	        bufferedWriter.close();
		}
	    catch(IOException e)
	    {
	    	plugin.log.info(plugin.name+"Unable to set price in "+file.getName()+", IOException on writing.");
	    	e.printStackTrace();
	    }	
	}
	
	/**
	 * Returns the first line whose first field equals column, ignoring case, split on splitter.
	 * splitter is a regular expression. For example, "Steve;2.5" split on ";" gives
	 * ["Steve","2.5"], and "Steve;" gives ["Steve",""]. Returns null when no line matches, on a
	 * read error, or when the file cannot be opened.
	 */
	public static String[] getValue(File file, String column, String splitter)
	{
		FileReader fileReader;
		try
		{
			fileReader = new FileReader(file);
		}
		catch(FileNotFoundException e)
		{
			plugin.log.info(plugin.name+"Couldn't find file "+file.getName());
			e.printStackTrace();
			return null;
		}
		BufferedReader bufferedReader = new BufferedReader(fileReader);
		String line = "";
	    try
	    {
	    	 while((line = bufferedReader.readLine()) != null)
	         {
	             String[] split = line.split(splitter, -1);
	             if(split[0].equalsIgnoreCase(column))
	                 return split;
	         }	 
	         // The finally block still closes the reader whether a line matched or none did.
	         return null;
	    }
	    catch(IOException e)
	    {
	    	plugin.log.info(plugin.name+"Unable to get column "+column+" in "+file.getName()+", IOException on reading.");
	    	e.printStackTrace();
	    }
	    finally
	    {
	    	try
	    	{
	    		bufferedReader.close();
	    	}
	    	catch(IOException e) {}
	    }
	    // Reached only after an IOException while reading.
	    return null;
	}
	
	
	/**
	 * Drops each line that contains column anywhere in it, using a case-sensitive substring test,
	 * and rewrites the rest. Returns whether any line was dropped, even when the rewrite then
	 * fails.
	 */
	public static boolean removeValue(File file, String column)
	{
		loadFile(file);
		FileReader fileReader = null;
		try
		{
			fileReader = new FileReader(file);
		}
		catch(FileNotFoundException e)
		{
			plugin.log.info(plugin.name+"Could not find file "+file.getName());
		}
		BufferedReader bufferedReader = new BufferedReader(fileReader);
		boolean found = false;
		ArrayList<String> filetext = new ArrayList<String>();
		String line = "";
		try
		{
			while((line = bufferedReader.readLine()) != null)
			{
				if(!line.contains(column))
				{
					filetext.add(line);
					continue;
				}
				found = true;
			}
			bufferedReader.close();
			FileWriter fileWriter = new FileWriter(file);
		    BufferedWriter bufferedWriter = new BufferedWriter(fileWriter);
		    for(int x = 0; x < filetext.size(); x++)
		    {
		    	bufferedWriter.write(filetext.get(x));
		        bufferedWriter.newLine();
		    }
		    bufferedWriter.close();
		    return found;
		}
	    catch(IOException e)
	    {
	    	plugin.log.info(plugin.name+"Unable to set column "+column+" in "+file.getName());
	        e.printStackTrace();
	    }
		return found;
	}
	
	/**
	 * Replaces every line whose first field is column with fileOutput, which starts with column and
	 * a separator, or appends fileOutput when no line matched. Returns false only on an IOException.
	 */
	public static boolean setValue(File file, String column, String fileOutput)
	{
		// Creates the file if absent, so a first write on an empty folder still has something to
		// read.
		loadFile(file);
	    FileReader fileReader = null;
	    try
	    {
	        fileReader = new FileReader(file);
	    }
	    catch(FileNotFoundException e)
	    {
	        plugin.log.info(plugin.name+"Could not find file "+file.getName());
	    }
	     
	    BufferedReader bufferedReader = new BufferedReader(fileReader);
	    boolean found = false;
	     
	    ArrayList<String> filetext = new ArrayList<String>();
	    String line = "";
	     
	    try
	    {
	        while((line = bufferedReader.readLine()) != null)
	        {
	        	// A line matches when it starts with column and the separator that fileOutput puts after it.
	        	if(line.startsWith(fileOutput.substring(0, column.length() + 1)))
	        	{
	        		// For column "Steve" and fileOutput "Steve;2.5", the prefix is "Steve;", so
	        		// "Steve;1.0" becomes "Steve;2.5" while "Steven;3" is kept.
	        		line = fileOutput;
	        		found = true; 
	        	}
	        	filetext.add(line);
	        }
	        bufferedReader.close();
	        
	        FileWriter fileWriter = new FileWriter(file);
	        BufferedWriter bufferedWriter = new BufferedWriter(fileWriter);
	        for(int x = 0; x < filetext.size(); x++)
	        {
	        	bufferedWriter.write(filetext.get(x));
	        	bufferedWriter.newLine();
	        }
	        // With no match, fileOutput is added after all the existing lines.
	        if(!found)
	        {
	        	bufferedWriter.write(fileOutput);
	        	bufferedWriter.newLine();
	        }
	        bufferedWriter.close();
	    }
	    catch(IOException e)
	    {
	    	plugin.log.info(plugin.name+"Unable to set column "+column+" in "+file.getName());
	        e.printStackTrace();
	        return false;
	    }
	    return true;
	}
	
}
