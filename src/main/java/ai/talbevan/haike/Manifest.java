/*
 * Keeps the permission name strings the app refers to as string constants in a nested permission
 * class.
 */
package ai.talbevan.haike;

public final class Manifest {

  public static final class permission {
    public static final String JPUSH_MESSAGE = "ai.talbevan.haike.permission.JPUSH_MESSAGE";
    public static final String READ_LOGS = "android.permission.READ_LOGS";
    public static final String WRITE_SETTINGS = "android.permission.WRITE_SETTINGS";
  }
}
