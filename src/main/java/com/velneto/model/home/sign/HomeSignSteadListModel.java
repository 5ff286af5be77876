package com.velneto.model.home.sign;

/**
 * 代接人列表: the server's answer carries nothing the screens read.
 */
public class HomeSignSteadListModel {
}
