/*
 * Holds the permission name string constant for push messages.
 */
package com.velneto;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE="com.valvitia.permission.JPUSH_MESSAGE";
  }
}
