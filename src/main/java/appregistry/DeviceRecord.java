/*
 * Plain holder of four strings and two nullable integer counts.
 */
package appregistry;

public final class DeviceRecord {
   public String first;
   public String second;
   public String third;
   public String fourth;
   public Integer firstCount;
   public Integer secondCount;
}
