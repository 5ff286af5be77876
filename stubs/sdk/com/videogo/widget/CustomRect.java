/*
 * Stand-in for the EZviz open SDK (com.videogo), the camera cloud's player SDK, which no registry
 * serves: a region of the picture.
 */
package com.videogo.widget;

public class CustomRect {
}
