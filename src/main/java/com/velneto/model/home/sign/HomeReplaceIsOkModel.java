package com.velneto.model.home.sign;

/**
 * 代接确认: the server's answer carries nothing the screen reads.
 */
public class HomeReplaceIsOkModel {
}
