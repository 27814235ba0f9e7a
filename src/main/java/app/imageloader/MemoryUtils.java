package app.imageloader;

public class MemoryUtils
{
  // Requests a collection only on VMs whose version starts below 2, or whose version can't be read.
  public static void gc()
  {
    // A null or empty property throws inside the try, which also requests a collection.
    String vmVersion = System.getProperty("java.vm.version");
    try
    {
      if (Integer.valueOf(vmVersion.substring(0, 1)).intValue() < 2) {
        System.gc();
      }
      return;
    }
    catch (Exception e)
    {
      System.gc();
    }
  }
}
