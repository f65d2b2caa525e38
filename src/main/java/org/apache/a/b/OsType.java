package org.apache.a.b;

public class OsType {
    
    private static int osType=0;      // OS is set only once
    private static int b=0;
    
    /**
     * Result is cached after the first call: 1 when os.name starts with "win", 2 for "lin",
     * otherwise -1, ignoring case.
     */
    public static int getOsType(){
      if (osType==0){
        String name = System.getProperty("os.name");
        name = name.substring(0,3);
        osType = name.compareToIgnoreCase("win")==0  ? 1 
               : name.compareToIgnoreCase("lin")==0  ? 2 
               : -1;
      };
      return osType;
    }
}
