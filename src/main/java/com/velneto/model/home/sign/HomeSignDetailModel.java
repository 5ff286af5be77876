package com.velneto.model.home.sign;

/**
 * 签到头信息: the server's answer carries nothing the screens read.
 */
public class HomeSignDetailModel {
}
