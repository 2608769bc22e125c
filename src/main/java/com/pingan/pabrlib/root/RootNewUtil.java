/*
 * Groups native checks that return booleans or a string with one Java helper, which starts an
 * external process and gathers its standard output into a list, line by line.
 */
package com.pingan.pabrlib.root;

import com.pingan.pabrlib.util.Log;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;

public class RootNewUtil {
	

	
	public static String LOG_TAG = "RootNewUtil";
	
	public native static boolean isRooted();
	public native static  boolean isRoot();
	public native static  boolean checkRootWhichSU();
	
		
	public native static synchronized boolean checkBusybox();
	public native static synchronized boolean checkGetRootAuth();
	public  native boolean isDeviceRooted();
	
	public native static String exec(String [] args);
	
	
	
	/* Runs the command and collects its standard output line by line; null if it cannot be started */
	public static  ArrayList<String> executeCommand(String[] command) {
		
		ArrayList<String> output = new ArrayList<String>();
		Process p;
		try {
			Log.i(LOG_TAG,"to shell exec which for find su :");
			p = Runtime.getRuntime().exec(command);
		} catch (Exception e) {
			// A start failure returns null, which differs from an empty list returned when the
			// process ran but printed nothing.
			return null;
		}
		
		
		
		 BufferedWriter os = new BufferedWriter(new OutputStreamWriter(p.getOutputStream()));
		 BufferedReader reader = new BufferedReader(new InputStreamReader(p.getInputStream()));
		 
		String rl = null;
         try{
         	// Each read blocks until a line arrives; the loop ends only when the process closes
         	// its output stream.
         	while((rl = reader.readLine())!= null)
         	{
         		Log.i(LOG_TAG,"–> Line received: " + rl);
         		output.add(rl);
         	}
         }catch (Exception e) {
			// A read error keeps the lines gathered so far, and the method still returns them.
			Log.e(e);
		}
         
		Log.i(LOG_TAG,"–> Full response was: " + output);
		
		return output;
	}
	
	
	public native static  boolean isCanExecute(String command);

}
