package com.velneto.model.home.mail;

/**
 * 回复或删除回复成功 (made by the presenter, the reply is not parsed).
 */
public class HomeMailAddModel {
}
