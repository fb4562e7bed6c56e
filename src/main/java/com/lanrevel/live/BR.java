/*
 * Integer ids of bindable properties: 0 stands for all properties and 1 for click.
 */
package com.lanrevel.live;

public class BR {
  public static final int _all = 0;

  public static final int click = 1;
}
